/*
 * Sets the appLifeCycleSubject field of an AppLifeCycleObserver from a provider. Injection works
 * on an instance that has already been built.
 */
package com.obteria.com.vanek_core.utils;

import dagger.MembersInjector;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

public final class AppLifeCycleObserver_MembersInjector implements MembersInjector<AppLifeCycleObserver> {
  private final Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider;

  public AppLifeCycleObserver_MembersInjector(
      Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider) {
    this.appLifeCycleSubjectProvider = appLifeCycleSubjectProvider;
  }

  public static MembersInjector<AppLifeCycleObserver> create(
      Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider) {
    return new AppLifeCycleObserver_MembersInjector(appLifeCycleSubjectProvider);
  }

  @Override
  public void injectMembers(AppLifeCycleObserver instance) {
    // Takes a value from the provider on each injection, so whether instances share one subject
    // depends on that provider.
    injectAppLifeCycleSubject(instance, appLifeCycleSubjectProvider.get());
  }

  /**
   * This static setter is also called by AppLifeCycleObserver_Factory, and it writes the field
   * directly. The field must therefore be visible from this package.
   */
  public static void injectAppLifeCycleSubject(AppLifeCycleObserver instance,
      BehaviorSubject<Boolean> appLifeCycleSubject) {
    instance.appLifeCycleSubject = appLifeCycleSubject;
  }
}
