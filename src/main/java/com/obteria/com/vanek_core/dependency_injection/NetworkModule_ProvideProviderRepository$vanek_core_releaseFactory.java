/*
 * Supplies a ProviderRepository: each get takes a ProviderService from its provider and passes it
 * to the NetworkModule provide method. Nothing is kept between calls, so every get reaches the
 * module again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.ProviderService;
import com.obteria.com.vanek_core.model.provider.ProviderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideProviderRepository$vanek_core_releaseFactory implements Factory<ProviderRepository> {
  private final NetworkModule module;

  private final Provider<ProviderService> apiServiceProvider;

  public NetworkModule_ProvideProviderRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<ProviderService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProviderRepository get() {
    // The service is resolved only now, at call time, never in the constructor.
    return provideProviderRepository$vanek_core_release(module, apiServiceProvider.get());
  }

  public static NetworkModule_ProvideProviderRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<ProviderService> apiServiceProvider) {
    return new NetworkModule_ProvideProviderRepository$vanek_core_releaseFactory(module, apiServiceProvider);
  }

  /**
   * Lets a caller that already has a ProviderService skip the provider. The null check is the same
   * one get relies on.
   */
  public static ProviderRepository provideProviderRepository$vanek_core_release(NetworkModule instance,
      ProviderService apiService) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProviderRepository$vanek_core_release(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
