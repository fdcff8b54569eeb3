/*
 * Sets the three injected fields of BaseFragment: the interceptor, the streaming manager and the
 * main view model factory. injectMembers takes one value from each provider in that order and
 * writes it through a public static setter. SettingsRecorderFragment_MembersInjector calls these
 * same setters for the fields its fragment inherits, then sets its own field.
 */
package com.obteria.tvfellow.utils;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  private final Provider<MobileViewModelFactory> mainViewModelFactoryProvider;

  public BaseFragment_MembersInjector(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryProvider) {
    return new BaseFragment_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Each get() happens just before its own write. A provider that throws therefore leaves the
    // fields after it unset.
    injectMInterceptor(instance, mInterceptorProvider.get());
    injectStreamingManager(instance, streamingManagerProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
  }

  public static void injectMInterceptor(BaseFragment instance, CustomInterceptor mInterceptor) {
    // The setters follow the field names on BaseFragment, including the m prefix of mInterceptor.
    // Renaming a field there means renaming its setter here and in the subclass injectors that
    // call it.
    instance.mInterceptor = mInterceptor;
  }

  public static void injectStreamingManager(BaseFragment instance,
      StreamingManager streamingManager) {
    instance.streamingManager = streamingManager;
  }

  public static void injectMainViewModelFactory(BaseFragment instance,
      MobileViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }
}
