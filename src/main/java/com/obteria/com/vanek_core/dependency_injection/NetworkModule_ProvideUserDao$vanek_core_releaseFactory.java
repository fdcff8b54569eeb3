/*
 * Supplies a UserDao: each get takes a UserDatabase from its provider and passes it to the
 * NetworkModule provide method. Nothing is cached here, so repeated get calls reach the module
 * again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.model.user.UserDao;
import com.obteria.com.vanek_core.model.user.UserDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserDao$vanek_core_releaseFactory implements Factory<UserDao> {
  private final NetworkModule module;

  private final Provider<UserDatabase> databaseProvider;

  public NetworkModule_ProvideUserDao$vanek_core_releaseFactory(NetworkModule module,
      Provider<UserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    // The database is resolved on every get, before the module is asked for the DAO.
    return provideUserDao$vanek_core_release(module, databaseProvider.get());
  }

  public static NetworkModule_ProvideUserDao$vanek_core_releaseFactory create(NetworkModule module,
      Provider<UserDatabase> databaseProvider) {
    return new NetworkModule_ProvideUserDao$vanek_core_releaseFactory(module, databaseProvider);
  }

  /**
   * Static path for a caller that already holds a UserDatabase. It applies the same null check.
   */
  public static UserDao provideUserDao$vanek_core_release(NetworkModule instance,
      UserDatabase database) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserDao$vanek_core_release(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
