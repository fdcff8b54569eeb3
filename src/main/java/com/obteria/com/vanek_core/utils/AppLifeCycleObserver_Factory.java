/*
 * Builds AppLifeCycleObserver instances from two providers. The observer is constructed with a
 * Context, and its BehaviorSubject field is then set through the members injector.
 */
package com.obteria.com.vanek_core.utils;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

public final class AppLifeCycleObserver_Factory implements Factory<AppLifeCycleObserver> {
  private final Provider<Context> contextProvider;

  private final Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider;

  public AppLifeCycleObserver_Factory(Provider<Context> contextProvider,
      Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider) {
    this.contextProvider = contextProvider;
    this.appLifeCycleSubjectProvider = appLifeCycleSubjectProvider;
  }

  @Override
  public AppLifeCycleObserver get() {
    AppLifeCycleObserver instance = newInstance(contextProvider.get());
    // The subject is assigned only after the constructor returns, so the observer's constructor
    // cannot rely on it being set.
    AppLifeCycleObserver_MembersInjector.injectAppLifeCycleSubject(instance, appLifeCycleSubjectProvider.get());
    return instance;
  }

  public static AppLifeCycleObserver_Factory create(Provider<Context> contextProvider,
      Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider) {
    return new AppLifeCycleObserver_Factory(contextProvider, appLifeCycleSubjectProvider);
  }

  /**
   * Builds an observer without its subject, which the caller must inject afterwards.
   */
  public static AppLifeCycleObserver newInstance(Context context) {
    return new AppLifeCycleObserver(context);
  }
}
