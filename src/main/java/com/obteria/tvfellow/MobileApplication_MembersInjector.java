/*
 * Sets the appLifeCycleObserver field of a MobileApplication from a Provider, asking the provider
 * for a value each time injectMembers runs.
 */
package com.obteria.tvfellow;

import com.obteria.com.vanek_core.utils.AppLifeCycleObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileApplication_MembersInjector implements MembersInjector<MobileApplication> {
  private final Provider<AppLifeCycleObserver> appLifeCycleObserverProvider;

  public MobileApplication_MembersInjector(Provider<AppLifeCycleObserver> appLifeCycleObserverProvider) {
    this.appLifeCycleObserverProvider = appLifeCycleObserverProvider;
  }

  public static MembersInjector<MobileApplication> create(Provider<AppLifeCycleObserver> appLifeCycleObserverProvider) {
    return new MobileApplication_MembersInjector(appLifeCycleObserverProvider);
  }

  @Override
  public void injectMembers(MobileApplication instance) {
    // The provider is queried at injection time, not at construction, so whether instances share
    // one observer depends on how the provider is bound.
    injectAppLifeCycleObserver(instance, appLifeCycleObserverProvider.get());
  }

  public static void injectAppLifeCycleObserver(MobileApplication instance,
      AppLifeCycleObserver appLifeCycleObserver) {
    // A direct field write, so the field must stay visible to this package.
    instance.appLifeCycleObserver = appLifeCycleObserver;
  }
}
