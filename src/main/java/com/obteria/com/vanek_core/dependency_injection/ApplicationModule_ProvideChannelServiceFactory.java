/*
 * Produces the ChannelService that ApplicationModule builds from a Retrofit.Builder. A factory
 * made by create holds the module and a builder provider. On get it fetches a builder and passes
 * both to the static method, which turns a null result from the module into a
 * NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.ChannelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideChannelServiceFactory implements Factory<ChannelService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideChannelServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChannelService get() {
    // The builder provider is read on each call, not once at creation, so this factory keeps no
    // service of its own between calls.
    return provideChannelService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideChannelServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideChannelServiceFactory(module, retrofitProvider);
  }

  public static ChannelService provideChannelService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideChannelService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
