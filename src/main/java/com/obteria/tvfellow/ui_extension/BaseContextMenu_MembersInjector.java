/*
 * Writes the two @Inject fields declared by BaseContextMenu, each from its own provider.
 * injectMembers asks each provider once, factory first, and passes the results to the two public
 * static setters. The setters can also be called directly with any instance and value.
 */
package com.obteria.tvfellow.ui_extension;

import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Shared by ContextMenu and ContextActionMenu, which both extend BaseContextMenu: writes its public
 * viewModelFactory and streamingManager fields.
 */
public final class BaseContextMenu_MembersInjector implements MembersInjector<BaseContextMenu> {
  private final Provider<MobileViewModelFactory> viewModelFactoryProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  public BaseContextMenu_MembersInjector(Provider<MobileViewModelFactory> viewModelFactoryProvider,
      Provider<StreamingManager> streamingManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.streamingManagerProvider = streamingManagerProvider;
  }

  public static MembersInjector<BaseContextMenu> create(Provider<MobileViewModelFactory> viewModelFactoryProvider,
      Provider<StreamingManager> streamingManagerProvider) {
    return new BaseContextMenu_MembersInjector(viewModelFactoryProvider, streamingManagerProvider);
  }

  @Override
  public void injectMembers(BaseContextMenu instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStreamingManager(instance, streamingManagerProvider.get());
  }

  public static void injectViewModelFactory(BaseContextMenu instance,
      MobileViewModelFactory viewModelFactory) {
    // Assigns the backing field of the Kotlin lateinit property. Until this runs, reading
    // viewModelFactory throws UninitializedPropertyAccessException.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStreamingManager(BaseContextMenu instance,
      StreamingManager streamingManager) {
    // ContextMenu and ContextActionMenu call graph.inject before super.onCreate, so
    // BaseContextMenu's own onCreate runs after that injection.
    instance.streamingManager = streamingManager;
  }
}
