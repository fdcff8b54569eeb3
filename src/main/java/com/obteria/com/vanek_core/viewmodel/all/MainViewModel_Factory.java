/*
 * Builds MainViewModel instances from six providers: the Application, the rights, channel-data,
 * user and provider repositories, and a UIManager. Each get reads all six providers and passes the
 * values, in constructor order, to newInstance.
 */
package com.obteria.com.vanek_core.viewmodel.all;

import android.app.Application;

import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.provider.ProviderRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;
import com.obteria.com.vanek_core.model.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<RightsRepository> rightsRepositoryProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProviderRepository> providerRepositoryProvider;

  /**
   * UIManager comes from this package, so it needs no import.
   */
  private final Provider<UIManager> uiManagerProvider;

  public MainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<UIManager> uiManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.providerRepositoryProvider = providerRepositoryProvider;
    this.uiManagerProvider = uiManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call builds a new MainViewModel and asks every provider again. Whether the UIManager
    // and the repositories are shared depends on the providers' scoping.
    return newInstance(applicationProvider.get(), rightsRepositoryProvider.get(), channelDataRepositoryProvider.get(), userRepositoryProvider.get(), providerRepositoryProvider.get(), uiManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<UIManager> uiManagerProvider) {
    return new MainViewModel_Factory(applicationProvider, rightsRepositoryProvider, channelDataRepositoryProvider, userRepositoryProvider, providerRepositoryProvider, uiManagerProvider);
  }

  /**
   * Builds a view model directly from already resolved values, without providers.
   */
  public static MainViewModel newInstance(Application application,
      RightsRepository rightsRepository, ChannelDataRepository channelDataRepository,
      UserRepository userRepository, ProviderRepository providerRepository,
      UIManager uiManager) {
    return new MainViewModel(application, rightsRepository, channelDataRepository, userRepository, providerRepository, uiManager);
  }
}
