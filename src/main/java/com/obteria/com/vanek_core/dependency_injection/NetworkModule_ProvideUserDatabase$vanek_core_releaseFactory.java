/*
 * Supplies a UserDatabase that NetworkModule creates from the Android Application taken from its
 * provider. No instance is kept here, so each get call invokes the module again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import android.app.Application;

import com.obteria.com.vanek_core.model.user.UserDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserDatabase$vanek_core_releaseFactory implements Factory<UserDatabase> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideUserDatabase$vanek_core_releaseFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserDatabase get() {
    // The Application is resolved at call time and handed straight to the module.
    return provideUserDatabase$vanek_core_release(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideUserDatabase$vanek_core_releaseFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideUserDatabase$vanek_core_releaseFactory(module, applicationProvider);
  }

  /**
   * Static route for callers that already hold an Application. It uses the same null check as get.
   */
  public static UserDatabase provideUserDatabase$vanek_core_release(NetworkModule instance,
      Application application) {
    // A null database from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserDatabase$vanek_core_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
