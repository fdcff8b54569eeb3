/*
 * Builds LaunchViewModel instances from seven providers: the Application, the rights, user,
 * provider, recording and channel-data repositories, and a CustomInterceptor. The providers are
 * passed in through the constructor or create and are kept for the factory's lifetime. Each get
 * reads every provider and passes the values, in constructor order, to newInstance, which calls
 * the LaunchViewModel constructor.
 */
package com.obteria.com.vanek_core.viewmodel.all;

import android.app.Application;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.provider.ProviderRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;
import com.obteria.com.vanek_core.model.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<RightsRepository> rightsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProviderRepository> providerRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<CustomInterceptor> interceptorProvider;

  /**
   * Stores the providers without reading them, so no dependency is resolved until get is called.
   */
  public LaunchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    this.applicationProvider = applicationProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.providerRepositoryProvider = providerRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public LaunchViewModel get() {
    // Every call builds a new LaunchViewModel and asks each provider again. Whether the
    // repositories and the interceptor are shared across view models depends on how those
    // providers scope their values. The arguments must follow the LaunchViewModel constructor's
    // parameter order.
    return newInstance(applicationProvider.get(), rightsRepositoryProvider.get(), userRepositoryProvider.get(), providerRepositoryProvider.get(), recordingRepositoryProvider.get(), channelDataRepositoryProvider.get(), interceptorProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static LaunchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    return new LaunchViewModel_Factory(applicationProvider, rightsRepositoryProvider, userRepositoryProvider, providerRepositoryProvider, recordingRepositoryProvider, channelDataRepositoryProvider, interceptorProvider);
  }

  /**
   * Builds a view model straight from ready values, with no providers involved, for example when a
   * caller already holds the dependencies.
   */
  public static LaunchViewModel newInstance(Application application,
      RightsRepository rightsRepository, UserRepository userRepository,
      ProviderRepository providerRepository, RecordingRepository recordingRepository,
      ChannelDataRepository channelDataRepository, CustomInterceptor interceptor) {
    return new LaunchViewModel(application, rightsRepository, userRepository, providerRepository, recordingRepository, channelDataRepository, interceptor);
  }
}
