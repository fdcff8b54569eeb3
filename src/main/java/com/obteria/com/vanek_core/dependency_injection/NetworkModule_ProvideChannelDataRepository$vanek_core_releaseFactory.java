/*
 * Produces the ChannelDataRepository that NetworkModule builds from a ChannelService and a
 * RightsRepository. The factory keeps the module and one provider for each input. Each get fetches
 * the service, then the rights repository, and passes them to the static method. That method lets
 * the module construct the repository and raises a NullPointerException if the module returns
 * null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.ChannelService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideChannelDataRepository$vanek_core_releaseFactory implements Factory<ChannelDataRepository> {
  private final NetworkModule module;

  /**
   * Supplies the channel service; named apiService here, but its type is ChannelService.
   */
  private final Provider<ChannelService> apiServiceProvider;

  /**
   * Consulted on every get alongside the service provider; no rights repository is stored in the
   * factory.
   */
  private final Provider<RightsRepository> rightsRepositoryProvider;

  public NetworkModule_ProvideChannelDataRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<ChannelService> apiServiceProvider,
      Provider<RightsRepository> rightsRepositoryProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
  }

  @Override
  public ChannelDataRepository get() {
    // Java evaluates these arguments left to right, so the service is obtained before the rights
    // repository and both exist before the module is called.
    return provideChannelDataRepository$vanek_core_release(module, apiServiceProvider.get(), rightsRepositoryProvider.get());
  }

  public static NetworkModule_ProvideChannelDataRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<ChannelService> apiServiceProvider,
      Provider<RightsRepository> rightsRepositoryProvider) {
    return new NetworkModule_ProvideChannelDataRepository$vanek_core_releaseFactory(module, apiServiceProvider, rightsRepositoryProvider);
  }

  /**
   * Both parameters are passed straight to the module unchanged; a null from the module raises a
   * NullPointerException carrying the message shown.
   */
  public static ChannelDataRepository provideChannelDataRepository$vanek_core_release(NetworkModule instance,
      ChannelService apiService, RightsRepository rightsRepository) {
    return Preconditions.checkNotNull(instance.provideChannelDataRepository$vanek_core_release(apiService, rightsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
