/*
 * Supplies a UIManager from a NetworkModule provide method that takes no arguments, so this
 * factory holds only the module. Each get calls that method again, and the result is rejected if
 * it is null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.viewmodel.all.UIManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUIManager$vanek_core_releaseFactory implements Factory<UIManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideUIManager$vanek_core_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UIManager get() {
    // This class keeps no instance, so repeated get calls go back to the module each time.
    return provideUIManager$vanek_core_release(module);
  }

  public static NetworkModule_ProvideUIManager$vanek_core_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUIManager$vanek_core_releaseFactory(module);
  }

  public static UIManager provideUIManager$vanek_core_release(NetworkModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUIManager$vanek_core_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
