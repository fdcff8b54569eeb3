/*
 * Supplies UserRepository instances. The constructor stores providers for the DAO, executor,
 * authorization service and interceptor; get() resolves each one and passes the results to
 * newInstance, which calls the UserRepository constructor. create is the static way to build the
 * factory.
 */
package com.obteria.com.vanek_core.model.user;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.infrastructure.AuthorizationService;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<AuthorizationService> apiServiceProvider;

  private final Provider<CustomInterceptor> interceptorProvider;

  public UserRepository_Factory(Provider<UserDao> userDaoProvider,
      Provider<Executor> executorProvider, Provider<AuthorizationService> apiServiceProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    this.userDaoProvider = userDaoProvider;
    this.executorProvider = executorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public UserRepository get() {
    // The providers are resolved left to right on every call, so each repository gets whatever
    // each provider returns at that moment. The @Singleton on UserRepository is not enforced here:
    // each get() builds a new repository.
    return newInstance(userDaoProvider.get(), executorProvider.get(), apiServiceProvider.get(), interceptorProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserDao> userDaoProvider,
      Provider<Executor> executorProvider, Provider<AuthorizationService> apiServiceProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    return new UserRepository_Factory(userDaoProvider, executorProvider, apiServiceProvider, interceptorProvider);
  }

  public static UserRepository newInstance(UserDao userDao, Executor executor,
      AuthorizationService apiService, CustomInterceptor interceptor) {
    return new UserRepository(userDao, executor, apiService, interceptor);
  }
}
