/*
 * Yields the ProgramService that ApplicationModule builds from a Retrofit.Builder. create pairs
 * the module with a builder provider. get fetches a builder on each call and passes it with the
 * module to the static method. A null result from the module raises a NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.ProgramService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideProgramServiceFactory implements Factory<ProgramService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideProgramServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramService get() {
    // Each call repeats the provider lookup and the module call, because this class stores no
    // result.
    return provideProgramService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideProgramServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideProgramServiceFactory(module, retrofitProvider);
  }

  public static ProgramService provideProgramService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideProgramService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
