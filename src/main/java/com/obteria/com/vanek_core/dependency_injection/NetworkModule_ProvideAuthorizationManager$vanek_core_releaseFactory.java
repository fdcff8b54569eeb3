/*
 * Builds an AuthorizationManager through NetworkModule from a UserRepository and a
 * CustomInterceptor. create stores the module and one provider for each dependency. On every get,
 * both providers are asked and their results go to the static method. That method lets the module
 * build the manager and turns a null result into a NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.model.user.UserRepository;
import com.obteria.com.vanek_core.viewmodel.mobile.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthorizationManager$vanek_core_releaseFactory implements Factory<AuthorizationManager> {
  private final NetworkModule module;

  /**
   * Read on every get, not once, so the factory never holds a repository itself.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Shares the CustomInterceptor type that the HTTP client factory consumes; this factory only
   * passes it on to the module.
   */
  private final Provider<CustomInterceptor> interceptorProvider;

  public NetworkModule_ProvideAuthorizationManager$vanek_core_releaseFactory(NetworkModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public AuthorizationManager get() {
    // Arguments are evaluated left to right, so the repository is fetched before the interceptor.
    return provideAuthorizationManager$vanek_core_release(module, userRepositoryProvider.get(), interceptorProvider.get());
  }

  public static NetworkModule_ProvideAuthorizationManager$vanek_core_releaseFactory create(NetworkModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    return new NetworkModule_ProvideAuthorizationManager$vanek_core_releaseFactory(module, userRepositoryProvider, interceptorProvider);
  }

  /**
   * The parameter order here, repository then interceptor, must match the module method; it can be
   * called directly when both objects are already available.
   */
  public static AuthorizationManager provideAuthorizationManager$vanek_core_release(NetworkModule instance,
      UserRepository userRepository, CustomInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideAuthorizationManager$vanek_core_release(userRepository, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
