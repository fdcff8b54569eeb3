/*
 * Supplies a RightsRepository: each get takes a RightsService from its provider and passes it to
 * the NetworkModule provide method. The factory keeps nothing between calls, so every get invokes
 * the module again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.RightsService;
import com.obteria.com.vanek_core.model.rights.RightsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRightsRepository$vanek_core_releaseFactory implements Factory<RightsRepository> {
  private final NetworkModule module;

  private final Provider<RightsService> rightsServiceProvider;

  public NetworkModule_ProvideRightsRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<RightsService> rightsServiceProvider) {
    this.module = module;
    this.rightsServiceProvider = rightsServiceProvider;
  }

  @Override
  public RightsRepository get() {
    // The rights service is resolved only when get runs.
    return provideRightsRepository$vanek_core_release(module, rightsServiceProvider.get());
  }

  public static NetworkModule_ProvideRightsRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<RightsService> rightsServiceProvider) {
    return new NetworkModule_ProvideRightsRepository$vanek_core_releaseFactory(module, rightsServiceProvider);
  }

  /**
   * Static route for a caller that already holds a RightsService. It runs the same null check that
   * get relies on.
   */
  public static RightsRepository provideRightsRepository$vanek_core_release(NetworkModule instance,
      RightsService rightsService) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRightsRepository$vanek_core_release(rightsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
