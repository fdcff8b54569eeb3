/*
 * Supplies a RemoteRepository: each get resolves a RemoteService from its provider and passes it
 * to the NetworkModule provide method. No instance is cached here, so repeated get calls reach the
 * module again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.RemoteService;
import com.obteria.com.vanek_core.model.remote.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRemoteRepository$vanek_core_releaseFactory implements Factory<RemoteRepository> {
  private final NetworkModule module;

  private final Provider<RemoteService> apiServiceProvider;

  public NetworkModule_ProvideRemoteRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<RemoteService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    // The service is fetched at call time, not at construction.
    return provideRemoteRepository$vanek_core_release(module, apiServiceProvider.get());
  }

  public static NetworkModule_ProvideRemoteRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<RemoteService> apiServiceProvider) {
    return new NetworkModule_ProvideRemoteRepository$vanek_core_releaseFactory(module, apiServiceProvider);
  }

  /**
   * Static path for a caller that already has a RemoteService. It applies the same null check as
   * get.
   */
  public static RemoteRepository provideRemoteRepository$vanek_core_release(NetworkModule instance,
      RemoteService apiService) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRemoteRepository$vanek_core_release(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
