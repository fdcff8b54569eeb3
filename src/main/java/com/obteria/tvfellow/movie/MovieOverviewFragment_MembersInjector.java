/*
 * Injects a MovieOverviewFragment in the same way as MovieFragment. An interceptor, a streaming
 * manager and a factory are set through BaseFragment_MembersInjector, and then the same factory
 * provider fills the fragment's own viewModelFactory field. Providers are kept from construction
 * and read on each injectMembers call.
 */
package com.obteria.tvfellow.movie;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieOverviewFragment_MembersInjector implements MembersInjector<MovieOverviewFragment> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  /**
   * This provider supplies two fields: the factory held by the base class and this fragment's
   * viewModelFactory.
   */
  private final Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider;

  public MovieOverviewFragment_MembersInjector(
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryAndViewModelFactoryProvider = mainViewModelFactoryAndViewModelFactoryProvider;
  }

  public static MembersInjector<MovieOverviewFragment> create(
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider) {
    return new MovieOverviewFragment_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryAndViewModelFactoryProvider);
  }

  /**
   * The base setters run before this class's own setter, in the order interceptor, streaming
   * manager, base factory, viewModelFactory.
   */
  @Override
  public void injectMembers(MovieOverviewFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, mInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, streamingManagerProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
    // A second get() on the same provider means the two factory fields share one instance only if
    // the provider returns the same object each time.
    injectViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can also be set without building an injector instance.
   */
  public static void injectViewModelFactory(MovieOverviewFragment instance,
      MobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
