/*
 * Supplies a RecordingRepository that NetworkModule builds from four inputs: the Android
 * Application, a RecordingService, the UIManager and the channel data repository. get asks the
 * four providers in that order and passes the values to the static provide method, which calls the
 * module and rejects a null result. No instance is kept here, so each get call reaches the module
 * again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import android.app.Application;

import com.obteria.com.vanek_core.infrastructure.RecordingService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRecordingRepository$vanek_core_releaseFactory implements Factory<RecordingRepository> {
  private final NetworkModule module;

  /**
   * The Application arrives through a provider like the other inputs, so the component decides
   * which Application object is handed to the module.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RecordingService> apiServiceProvider;

  private final Provider<UIManager> uiManagerProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  /**
   * Only stores the providers. None of them is called until get runs.
   */
  public NetworkModule_ProvideRecordingRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<RecordingService> apiServiceProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
  }

  @Override
  public RecordingRepository get() {
    // Providers are asked left to right. If an earlier one throws, the later ones are not asked
    // and the module is not called.
    return provideRecordingRepository$vanek_core_release(module, applicationProvider.get(), apiServiceProvider.get(), uiManagerProvider.get(), channelDataRepositoryProvider.get());
  }

  public static NetworkModule_ProvideRecordingRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<RecordingService> apiServiceProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider) {
    return new NetworkModule_ProvideRecordingRepository$vanek_core_releaseFactory(module, applicationProvider, apiServiceProvider, uiManagerProvider, channelDataRepositoryProvider);
  }

  /**
   * Static route for callers that already hold all four values. It shares the null check with get.
   */
  public static RecordingRepository provideRecordingRepository$vanek_core_release(NetworkModule instance,
      Application application, RecordingService apiService, UIManager uiManager,
      ChannelDataRepository channelDataRepository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRecordingRepository$vanek_core_release(application, apiService, uiManager, channelDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
