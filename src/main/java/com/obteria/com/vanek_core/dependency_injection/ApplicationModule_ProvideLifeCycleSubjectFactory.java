/*
 * Exposes the BehaviorSubject of Boolean values that ApplicationModule provides. get hands off to
 * the static method, which calls the module and throws a NullPointerException on a null result.
 */
package com.obteria.com.vanek_core.dependency_injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class ApplicationModule_ProvideLifeCycleSubjectFactory implements Factory<BehaviorSubject<Boolean>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLifeCycleSubjectFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Boolean> get() {
    return provideLifeCycleSubject(module);
  }

  public static ApplicationModule_ProvideLifeCycleSubjectFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLifeCycleSubjectFactory(module);
  }

  public static BehaviorSubject<Boolean> provideLifeCycleSubject(ApplicationModule instance) {
    // Nothing here keeps the subject, so whether every caller shares one instance depends on the
    // module method alone.
    return Preconditions.checkNotNull(instance.provideLifeCycleSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
