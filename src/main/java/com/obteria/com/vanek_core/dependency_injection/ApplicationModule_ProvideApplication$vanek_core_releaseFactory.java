/*
 * Supplies the Application held by an ApplicationModule to whatever asks the dependency graph for
 * one. create wraps the module, and get hands the work to the static provide method. That method
 * asks the module each time and turns a null result into a NullPointerException carrying the
 * message shown, so callers never receive null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplication$vanek_core_releaseFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplication$vanek_core_releaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication$vanek_core_release(module);
  }

  public static ApplicationModule_ProvideApplication$vanek_core_releaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplication$vanek_core_releaseFactory(module);
  }

  public static Application provideApplication$vanek_core_release(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication$vanek_core_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
