/*
 * Forwards Glide's startup hooks to GlideAuthModule2. Glide builds this class with a Context, and
 * each option, component and manifest hook is then passed on unchanged to the one module instance
 * created in the constructor.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obteria.tvfellow.utils.GlideAuthModule2;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's annotation processor output for the app's @GlideModule, written by hand. Glide loads
 * this class by name on its first use and routes its configuration through GlideAuthModule2.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideAuthModule2 appGlideModule;

  /**
   * The context argument goes unused. The debug line is written only when the Glide tag is
   * loggable at DEBUG.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideAuthModule2();
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.obteria.tvfellow.utils.GlideAuthModule2");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  /**
   * The set is empty, so no manifest module is excluded when manifest parsing is enabled.
   */
  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  /**
   * A new factory is returned on each call, and every RequestManager it builds is a GlideRequests.
   */
  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
