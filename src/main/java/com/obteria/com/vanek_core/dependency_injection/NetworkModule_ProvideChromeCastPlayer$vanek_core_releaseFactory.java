/*
 * Creates the ChromeCastPlayer that NetworkModule builds from a StreamingManager and a
 * StreamingService. create stores the module and the two providers. Each get asks the manager
 * provider first and then the service provider. Both results go to the static method, which has
 * the module build the player and throws a NullPointerException on a null result.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.StreamingService;
import com.obteria.com.vanek_core.utils.ChromeCastPlayer;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideChromeCastPlayer$vanek_core_releaseFactory implements Factory<ChromeCastPlayer> {
  private final NetworkModule module;

  /**
   * Fetched anew for every get, so the factory keeps no StreamingManager between calls.
   */
  private final Provider<StreamingManager> streamingManagerProvider;

  /**
   * Holds the StreamingService supplier under the name apiService; its type, not its name, fixes
   * what is injected.
   */
  private final Provider<StreamingService> apiServiceProvider;

  public NetworkModule_ProvideChromeCastPlayer$vanek_core_releaseFactory(NetworkModule module,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<StreamingService> apiServiceProvider) {
    this.module = module;
    this.streamingManagerProvider = streamingManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChromeCastPlayer get() {
    // Argument order fixes the fetch order: streaming manager first, then streaming service, then
    // the module call.
    return provideChromeCastPlayer$vanek_core_release(module, streamingManagerProvider.get(), apiServiceProvider.get());
  }

  public static NetworkModule_ProvideChromeCastPlayer$vanek_core_releaseFactory create(NetworkModule module,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<StreamingService> apiServiceProvider) {
    return new NetworkModule_ProvideChromeCastPlayer$vanek_core_releaseFactory(module, streamingManagerProvider, apiServiceProvider);
  }

  /**
   * Code that already holds a manager and a service can call this directly and skip the providers;
   * the null check still applies.
   */
  public static ChromeCastPlayer provideChromeCastPlayer$vanek_core_release(NetworkModule instance,
      StreamingManager streamingManager, StreamingService apiService) {
    return Preconditions.checkNotNull(instance.provideChromeCastPlayer$vanek_core_release(streamingManager, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
