/*
 * Fills in MainActivity's injected fields after the activity object already exists. Dagger needs
 * this because the activity is created by the system rather than through its constructor.
 * injectMembers asks each of the six providers for one value and assigns it through a static
 * helper, one helper per field. The order is parental control manager, UI manager, lifecycle
 * subject, streaming manager, interceptor, then view model factory. The static helpers let
 * generated component code set a single field with a value it already holds. They write the fields
 * directly, so those fields must stay non-private and visible from this package.
 */
package com.obteria.tvfellow;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  private final Provider<UIManager> uiManagerProvider;

  /**
   * BehaviorSubject keeps its latest Boolean and replays it to each new subscriber, so the
   * activity sees the current value as soon as it subscribes.
   */
  private final Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<MobileViewModelFactory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.appLifeCycleSubjectProvider = appLifeCycleSubjectProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.mInterceptorProvider = mInterceptorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<BehaviorSubject<Boolean>> appLifeCycleSubjectProvider,
      Provider<StreamingManager> streamingManagerProvider,
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(parentalControlManagerProvider, uiManagerProvider, appLifeCycleSubjectProvider, streamingManagerProvider, mInterceptorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is called once per injection. If one throws, the fields set before it keep
    // their new values and the later ones keep whatever they held before.
    injectParentalControlManager(instance, parentalControlManagerProvider.get());
    injectUiManager(instance, uiManagerProvider.get());
    injectAppLifeCycleSubject(instance, appLifeCycleSubjectProvider.get());
    injectStreamingManager(instance, streamingManagerProvider.get());
    injectMInterceptor(instance, mInterceptorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field write with no null check; calling it again simply replaces the earlier value.
   */
  public static void injectParentalControlManager(MainActivity instance,
      ParentalControlManager parentalControlManager) {
    instance.parentalControlManager = parentalControlManager;
  }

  public static void injectUiManager(MainActivity instance, UIManager uiManager) {
    instance.uiManager = uiManager;
  }

  public static void injectAppLifeCycleSubject(MainActivity instance,
      BehaviorSubject<Boolean> appLifeCycleSubject) {
    instance.appLifeCycleSubject = appLifeCycleSubject;
  }

  public static void injectStreamingManager(MainActivity instance,
      StreamingManager streamingManager) {
    instance.streamingManager = streamingManager;
  }

  /**
   * The helper name follows the field name mInterceptor, which is why it reads injectMInterceptor.
   */
  public static void injectMInterceptor(MainActivity instance, CustomInterceptor mInterceptor) {
    instance.mInterceptor = mInterceptor;
  }

  /**
   * The view model factory is injected last, after every other field on the activity has been set.
   */
  public static void injectViewModelFactory(MainActivity instance,
      MobileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
