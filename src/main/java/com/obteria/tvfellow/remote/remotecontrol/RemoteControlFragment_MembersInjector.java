/*
 * Provides a RemoteControlFragment's injected dependencies from three stored providers. Injection
 * happens only in injectMembers: the interceptor, the streaming manager and a main view-model
 * factory are passed to BaseFragment_MembersInjector's static helpers, then a second get() on the
 * factory provider fills viewModelFactory. The constructor and create never call the providers.
 */
package com.obteria.tvfellow.remote.remotecontrol;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteControlFragment_MembersInjector implements MembersInjector<RemoteControlFragment> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  /**
   * Backs two targets at once; with an unscoped binding, the main factory and viewModelFactory may
   * be distinct instances.
   */
  private final Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider;

  public RemoteControlFragment_MembersInjector(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryAndViewModelFactoryProvider = mainViewModelFactoryAndViewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor but returns the MembersInjector interface.
   */
  public static MembersInjector<RemoteControlFragment> create(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider) {
    return new RemoteControlFragment_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryAndViewModelFactoryProvider);
  }

  /**
   * The helper calls come first and the subclass field is written last in every injection.
   */
  @Override
  public void injectMembers(RemoteControlFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, mInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, streamingManagerProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
    injectViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so RemoteControlFragment must declare viewModelFactory without
   * private access; the factory is stored exactly as passed.
   */
  public static void injectViewModelFactory(RemoteControlFragment instance,
      MobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
