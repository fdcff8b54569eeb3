/*
 * Fills the injected fields of a RecordingOverviewFragment. injectMembers draws from the three
 * stored providers in a fixed sequence: interceptor, streaming manager, then the factory provider
 * twice, first for BaseFragment_MembersInjector's main factory helper and then for the fragment's
 * own viewModelFactory field. The constructor performs no provider calls, so dependency creation
 * waits until injection time.
 */
package com.obteria.tvfellow.recording;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordingOverviewFragment_MembersInjector implements MembersInjector<RecordingOverviewFragment> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  /**
   * Feeds both the main factory helper and viewModelFactory; whether they share an instance
   * follows the binding's scope.
   */
  private final Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider;

  /**
   * Providers are kept as passed; a null one is only noticed, as a NullPointerException, when
   * injectMembers reaches its get() call.
   */
  public RecordingOverviewFragment_MembersInjector(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryAndViewModelFactoryProvider = mainViewModelFactoryAndViewModelFactoryProvider;
  }

  public static MembersInjector<RecordingOverviewFragment> create(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider) {
    return new RecordingOverviewFragment_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryAndViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecordingOverviewFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, mInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, streamingManagerProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
    injectViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly and stores the given factory unchanged.
   */
  public static void injectViewModelFactory(RecordingOverviewFragment instance,
      MobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
