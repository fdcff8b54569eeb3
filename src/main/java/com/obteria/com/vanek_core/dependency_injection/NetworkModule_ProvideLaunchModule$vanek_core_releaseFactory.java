/*
 * Assembles the LaunchViewModel that NetworkModule returns from its provideLaunchModule method,
 * using five repositories and a CustomInterceptor. create stores the module and six providers.
 * Each get asks every provider once and passes the results to the static method. That method has
 * the module build the view model and turns a null result into a NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.provider.ProviderRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;
import com.obteria.com.vanek_core.model.user.UserRepository;
import com.obteria.com.vanek_core.viewmodel.all.LaunchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideLaunchModule$vanek_core_releaseFactory implements Factory<LaunchViewModel> {
  private final NetworkModule module;

  /**
   * First of the six providers; like the rest, it is read on every get and its result is not
   * stored.
   */
  private final Provider<RightsRepository> rightsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProviderRepository> providerRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  /**
   * Supplies the same ChannelDataRepository type that the channel data factory in this package
   * produces.
   */
  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  /**
   * Supplies the interceptor, which goes to the module as the last argument.
   */
  private final Provider<CustomInterceptor> interceptorProvider;

  /**
   * The six providers arrive in a fixed order: rights, user, provider, recording, channel data,
   * interceptor. Callers must keep that order, because several parameters share the Provider type
   * and a swap would only fail at compile time where the generic types differ.
   */
  public NetworkModule_ProvideLaunchModule$vanek_core_releaseFactory(NetworkModule module,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    this.module = module;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.providerRepositoryProvider = providerRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public LaunchViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // rights, user, provider, recording, channel data and interceptor, and all six values exist
    // before the module runs. If one provider throws, the providers after it are never asked.
    return provideLaunchModule$vanek_core_release(module, rightsRepositoryProvider.get(), userRepositoryProvider.get(), providerRepositoryProvider.get(), recordingRepositoryProvider.get(), channelDataRepositoryProvider.get(), interceptorProvider.get());
  }

  /**
   * Takes the same six providers in the same order as the constructor and only forwards them to
   * it.
   */
  public static NetworkModule_ProvideLaunchModule$vanek_core_releaseFactory create(NetworkModule module,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    return new NetworkModule_ProvideLaunchModule$vanek_core_releaseFactory(module, rightsRepositoryProvider, userRepositoryProvider, providerRepositoryProvider, recordingRepositoryProvider, channelDataRepositoryProvider, interceptorProvider);
  }

  /**
   * Each object is passed unchanged to the module in the order of the parameters; code that
   * already holds all six can call this directly, and a null from the module still raises a
   * NullPointerException.
   */
  public static LaunchViewModel provideLaunchModule$vanek_core_release(NetworkModule instance,
      RightsRepository rightsRepository, UserRepository userRepository,
      ProviderRepository providerRepository, RecordingRepository recordingRepository,
      ChannelDataRepository channelDataRepository, CustomInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideLaunchModule$vanek_core_release(rightsRepository, userRepository, providerRepository, recordingRepository, channelDataRepository, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
