/*
 * Builds UIManager instances with no dependencies. One shared factory instance serves every
 * caller, but each get still returns a new UIManager.
 */
package com.obteria.com.vanek_core.viewmodel.all;

import dagger.internal.Factory;

public final class UIManager_Factory implements Factory<UIManager> {
  /**
   * The factory holds no state, so a single instance is enough.
   */
  private static final UIManager_Factory INSTANCE = new UIManager_Factory();

  @Override
  public UIManager get() {
    return newInstance();
  }

  public static UIManager_Factory create() {
    return INSTANCE;
  }

  public static UIManager newInstance() {
    return new UIManager();
  }
}
