/*
 * Supplies an StbPlayer that NetworkModule builds from the StreamingManager and a RemoteService.
 * get asks the two providers in that order and passes the values to the static provide method,
 * which rejects a null result. No instance is kept, so each get calls the module again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.RemoteService;
import com.obteria.com.vanek_core.utils.StbPlayer;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideStbPlayer$vanek_core_releaseFactory implements Factory<StbPlayer> {
  private final NetworkModule module;

  private final Provider<StreamingManager> streamingManagerProvider;

  private final Provider<RemoteService> apiServiceProvider;

  public NetworkModule_ProvideStbPlayer$vanek_core_releaseFactory(NetworkModule module,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<RemoteService> apiServiceProvider) {
    this.module = module;
    this.streamingManagerProvider = streamingManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StbPlayer get() {
    // The streaming manager is resolved before the remote service, matching the module method's
    // parameter order. If the first provider throws, the second is never asked.
    return provideStbPlayer$vanek_core_release(module, streamingManagerProvider.get(), apiServiceProvider.get());
  }

  public static NetworkModule_ProvideStbPlayer$vanek_core_releaseFactory create(NetworkModule module,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<RemoteService> apiServiceProvider) {
    return new NetworkModule_ProvideStbPlayer$vanek_core_releaseFactory(module, streamingManagerProvider, apiServiceProvider);
  }

  /**
   * Static route for a caller that already holds both values. It applies the same null check as
   * get.
   */
  public static StbPlayer provideStbPlayer$vanek_core_release(NetworkModule instance,
      StreamingManager streamingManager, RemoteService apiService) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideStbPlayer$vanek_core_release(streamingManager, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
