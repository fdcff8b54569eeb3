/*
 * Injects an ImageCarouselFragment. injectMembers first hands the interceptor, StreamingManager
 * and a MobileViewModelFactory to the BaseFragment_MembersInjector methods, then sets
 * programViewModelFactory from the same factory provider. The constructor and create only keep the
 * three providers; values are fetched when injectMembers runs, and again on every further call.
 */
package com.obteria.tvfellow.programoverview;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageCarouselFragment_MembersInjector implements MembersInjector<ImageCarouselFragment> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  /**
   * Used for both the base-class factory and programViewModelFactory, with one get() per field.
   * The two are one object only if the provider returns the same instance each time.
   */
  private final Provider<MobileViewModelFactory> mainViewModelFactoryAndProgramViewModelFactoryProvider;

  public ImageCarouselFragment_MembersInjector(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndProgramViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryAndProgramViewModelFactoryProvider = mainViewModelFactoryAndProgramViewModelFactoryProvider;
  }

  public static MembersInjector<ImageCarouselFragment> create(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndProgramViewModelFactoryProvider) {
    return new ImageCarouselFragment_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryAndProgramViewModelFactoryProvider);
  }

  /**
   * Superclass fields are written before the subclass field, and an exception from any get() ends
   * injection there.
   */
  @Override
  public void injectMembers(ImageCarouselFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, mInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, streamingManagerProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryAndProgramViewModelFactoryProvider.get());
    injectProgramViewModelFactory(instance, mainViewModelFactoryAndProgramViewModelFactoryProvider.get());
  }

  /**
   * Field write with no validation: a null factory is kept, and a null instance throws
   * NullPointerException.
   */
  public static void injectProgramViewModelFactory(ImageCarouselFragment instance,
      MobileViewModelFactory programViewModelFactory) {
    instance.programViewModelFactory = programViewModelFactory;
  }
}
