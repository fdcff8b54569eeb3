/*
 * Sets LoginActivity's two injected fields. injectMembers calls get() on each provider at
 * injection time and passes the results to the static setters, the manager first and the
 * interceptor second.
 */
package com.obteria.tvfellow.login;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.mobile.AuthorizationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the activity's public authorizationManager and customInterceptor fields (the latter is
 * named customInterceptor here, unlike mInterceptor in LoginActivityZxing).
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<CustomInterceptor> customInterceptorProvider;

  /**
   * Only stores the providers; nothing is built until injectMembers runs.
   */
  public LoginActivity_MembersInjector(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CustomInterceptor> customInterceptorProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.customInterceptorProvider = customInterceptorProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<LoginActivity> create(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<CustomInterceptor> customInterceptorProvider) {
    return new LoginActivity_MembersInjector(authorizationManagerProvider, customInterceptorProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
    injectCustomInterceptor(instance, customInterceptorProvider.get());
  }

  /**
   * Writes the field directly, with no null check: a null value from the provider is stored as
   * null, and a null instance throws NullPointerException. It can be called on its own to set this
   * one field.
   */
  public static void injectAuthorizationManager(LoginActivity instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectCustomInterceptor(LoginActivity instance,
      CustomInterceptor customInterceptor) {
    instance.customInterceptor = customInterceptor;
  }
}
