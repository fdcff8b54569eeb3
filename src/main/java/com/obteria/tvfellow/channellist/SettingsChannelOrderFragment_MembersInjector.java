/*
 * Fills the fields of a SettingsChannelOrderFragment. First come the three fields it inherits, set
 * through BaseFragment_MembersInjector, then its own cache and viewModelFactory. One provider
 * serves both the inherited mainViewModelFactory and the fragment's viewModelFactory, and get is
 * called once for each.
 */
package com.obteria.tvfellow.channellist;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Cache;

public final class SettingsChannelOrderFragment_MembersInjector implements MembersInjector<SettingsChannelOrderFragment> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  /**
   * Feeds two fields, mainViewModelFactory and viewModelFactory.
   */
  private final Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider;

  private final Provider<Cache> cacheProvider;

  public SettingsChannelOrderFragment_MembersInjector(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider,
      Provider<Cache> cacheProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mainViewModelFactoryAndViewModelFactoryProvider = mainViewModelFactoryAndViewModelFactoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<SettingsChannelOrderFragment> create(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> mainViewModelFactoryAndViewModelFactoryProvider,
      Provider<Cache> cacheProvider) {
    return new SettingsChannelOrderFragment_MembersInjector(mInterceptorProvider, streamingManagerProvider, mainViewModelFactoryAndViewModelFactoryProvider, cacheProvider);
  }

  @Override
  public void injectMembers(SettingsChannelOrderFragment instance) {
    // Inherited fields are set before the fragment's own, and each provider is asked at this
    // point, so the values are the ones the providers give at injection time.
    BaseFragment_MembersInjector.injectMInterceptor(instance, mInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, streamingManagerProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
    injectCache(instance, cacheProvider.get());
    // This is the second get on the same provider, so the two factory fields hold one object only
    // if the provider returns the same instance each time.
    injectViewModelFactory(instance, mainViewModelFactoryAndViewModelFactoryProvider.get());
  }

  /**
   * The static setters let a caller set one field directly, without a provider.
   */
  public static void injectCache(SettingsChannelOrderFragment instance, Cache cache) {
    instance.cache = cache;
  }

  public static void injectViewModelFactory(SettingsChannelOrderFragment instance,
      MobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
