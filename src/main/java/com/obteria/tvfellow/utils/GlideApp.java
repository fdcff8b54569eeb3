package com.obteria.tvfellow.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The app's typed entry point into Glide, in the shape Glide's annotation processor generates for
 * the AppGlideModule GlideAuthModule2 (only the members the app calls). The casts hold because
 * GeneratedAppGlideModuleImpl makes Glide build its request managers as GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
