/*
 * Sets the three injected fields of a LaunchActivity (the interceptor, the launch view model and
 * the parental control manager) from providers read when injectMembers runs. create is a static
 * factory equal to the constructor, and each static inject method sets one field, so a single
 * field can be filled without the others.
 */
package com.obteria.tvfellow.launch;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.LaunchViewModel;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<LaunchViewModel> launchViewModelProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  public LaunchActivity_MembersInjector(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<LaunchViewModel> launchViewModelProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.launchViewModelProvider = launchViewModelProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
  }

  public static MembersInjector<LaunchActivity> create(Provider<CustomInterceptor> mInterceptorProvider,
      Provider<LaunchViewModel> launchViewModelProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider) {
    return new LaunchActivity_MembersInjector(mInterceptorProvider, launchViewModelProvider, parentalControlManagerProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // One get() per provider on each injection, and each returned value is stored as it is, with
    // no null check.
    injectMInterceptor(instance, mInterceptorProvider.get());
    injectLaunchViewModel(instance, launchViewModelProvider.get());
    injectParentalControlManager(instance, parentalControlManagerProvider.get());
  }

  public static void injectMInterceptor(LaunchActivity instance, CustomInterceptor mInterceptor) {
    // A direct field write, so the field cannot be private, and any value already set is simply
    // replaced.
    instance.mInterceptor = mInterceptor;
  }

  public static void injectLaunchViewModel(LaunchActivity instance,
      LaunchViewModel launchViewModel) {
    instance.launchViewModel = launchViewModel;
  }

  public static void injectParentalControlManager(LaunchActivity instance,
      ParentalControlManager parentalControlManager) {
    instance.parentalControlManager = parentalControlManager;
  }
}
