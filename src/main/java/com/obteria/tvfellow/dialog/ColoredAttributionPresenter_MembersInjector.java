/*
 * Fills the interceptor, streaming manager and view model factory on a ColoredAttributionPresenter
 * through Dagger's MembersInjector contract. The three providers are captured once at
 * construction, and each injectMembers call draws a value from each of them.
 */
package com.obteria.tvfellow.dialog;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColoredAttributionPresenter_MembersInjector implements MembersInjector<ColoredAttributionPresenter> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  private final Provider<MobileViewModelFactory> mainViewModelFactoryProvider;

  public ColoredAttributionPresenter_MembersInjector(
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  /**
   * The static factory takes the same three providers in the same order as the constructor.
   */
  public static MembersInjector<ColoredAttributionPresenter> create(
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryProvider) {
    return new ColoredAttributionPresenter_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryProvider);
  }

  /**
   * All three fields are set through BaseFragment_MembersInjector's static setters, so this class
   * declares no setters of its own. get() is called once per field on every injection.
   */
  @Override
  public void injectMembers(ColoredAttributionPresenter instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, mInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, streamingManagerProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
  }
}
