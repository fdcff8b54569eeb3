/*
 * Sets the authorization manager and interceptor fields on a LoginActivityZxing for Dagger. The
 * constructor keeps the two providers, and injectMembers calls the two static setters in turn,
 * with a fresh get() for each.
 */
package com.obteria.tvfellow.login;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.mobile.AuthorizationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityZxing_MembersInjector implements MembersInjector<LoginActivityZxing> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<CustomInterceptor> mInterceptorProvider;

  public LoginActivityZxing_MembersInjector(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CustomInterceptor> mInterceptorProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.mInterceptorProvider = mInterceptorProvider;
  }

  /**
   * Takes the providers in the same order as the constructor, authorization manager first.
   */
  public static MembersInjector<LoginActivityZxing> create(
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CustomInterceptor> mInterceptorProvider) {
    return new LoginActivityZxing_MembersInjector(authorizationManagerProvider, mInterceptorProvider);
  }

  /**
   * The authorization manager is assigned before the interceptor, and each value is fetched from
   * its provider at the moment it is injected.
   */
  @Override
  public void injectMembers(LoginActivityZxing instance) {
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
    injectMInterceptor(instance, mInterceptorProvider.get());
  }

  /**
   * The static setters write the fields directly, so the fields must be visible from this package.
   */
  public static void injectAuthorizationManager(LoginActivityZxing instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectMInterceptor(LoginActivityZxing instance,
      CustomInterceptor mInterceptor) {
    instance.mInterceptor = mInterceptor;
  }
}
