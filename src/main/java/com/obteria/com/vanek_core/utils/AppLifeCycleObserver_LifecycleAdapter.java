/*
 * Routes lifecycle events to an AppLifeCycleObserver. ON_START calls onEnterForeground, ON_STOP
 * calls onEnterBackground, and every other event is ignored.
 */
package com.obteria.com.vanek_core.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings({"deprecation", "unused"})
public class AppLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final AppLifeCycleObserver mReceiver;

  AppLifeCycleObserver_LifecycleAdapter(AppLifeCycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // There is no handler for any-event calls, so that pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is given, the observer method runs only if the logger approves the call.
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        mReceiver.onEnterForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
        mReceiver.onEnterBackground();
      }
      return;
    }
  }
}
