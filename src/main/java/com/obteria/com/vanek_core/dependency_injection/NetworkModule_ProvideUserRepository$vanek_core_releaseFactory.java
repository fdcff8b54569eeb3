/*
 * Supplies a UserRepository that NetworkModule builds from a UserDao, an Executor, an
 * AuthorizationService and a CustomInterceptor. The four providers are stored unresolved, then
 * asked in that order on each get. The values go to the static provide method, which calls the
 * module and rejects a null result. Nothing is cached, so repeated get calls reach the module
 * again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.AuthorizationService;
import com.obteria.com.vanek_core.model.user.UserDao;
import com.obteria.com.vanek_core.model.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserRepository$vanek_core_releaseFactory implements Factory<UserRepository> {
  private final NetworkModule module;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<AuthorizationService> apiServiceProvider;

  /**
   * CustomInterceptor is used without an import, so it belongs to this same package.
   */
  private final Provider<CustomInterceptor> interceptorProvider;

  /**
   * Only copies references. No provider is called while the factory is constructed.
   */
  public NetworkModule_ProvideUserRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<UserDao> userDaoProvider, Provider<Executor> executorProvider,
      Provider<AuthorizationService> apiServiceProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
    this.executorProvider = executorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public UserRepository get() {
    // Providers are asked left to right: DAO, executor, service, interceptor. If one throws, the
    // later ones are not asked and the module is not called.
    return provideUserRepository$vanek_core_release(module, userDaoProvider.get(), executorProvider.get(), apiServiceProvider.get(), interceptorProvider.get());
  }

  public static NetworkModule_ProvideUserRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<UserDao> userDaoProvider, Provider<Executor> executorProvider,
      Provider<AuthorizationService> apiServiceProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    return new NetworkModule_ProvideUserRepository$vanek_core_releaseFactory(module, userDaoProvider, executorProvider, apiServiceProvider, interceptorProvider);
  }

  /**
   * Static path for callers that already hold all four values. get shares this null check.
   */
  public static UserRepository provideUserRepository$vanek_core_release(NetworkModule instance,
      UserDao userDao, Executor executor, AuthorizationService apiService,
      CustomInterceptor interceptor) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUserRepository$vanek_core_release(userDao, executor, apiService, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
