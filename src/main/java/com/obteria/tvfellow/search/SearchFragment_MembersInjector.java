/*
 * Fills the injected fields of a SearchFragment from three providers held since construction.
 * injectMembers hands the interceptor, the streaming manager and a main view-model factory to
 * BaseFragment_MembersInjector's static helpers, then writes two fragment fields, viewModelFactory
 * and programViewModelFactory. All three factory values come from one provider, each through its
 * own get() call, so the factory provider is asked three times per injection.
 */
package com.obteria.tvfellow.search;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  /**
   * Single source for three targets; they share one instance only if the binding's scope makes
   * get() return the same object.
   */
  private final Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers, and a null provider fails
   * there with a NullPointerException.
   */
  public SearchFragment_MembersInjector(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider = mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider) {
    return new SearchFragment_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, mInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, streamingManagerProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider.get());
    injectViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider.get());
    // Runs last, after viewModelFactory, though neither write reads the other.
    injectProgramViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryAndProgramViewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SearchFragment instance,
      MobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same shape as injectViewModelFactory but targets programViewModelFactory; both writes are
   * direct, so both fields must be non-private.
   */
  public static void injectProgramViewModelFactory(SearchFragment instance,
      MobileViewModelFactory programViewModelFactory) {
    instance.programViewModelFactory = programViewModelFactory;
  }
}
