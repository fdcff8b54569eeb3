/*
 * Holds the ten view references of the player layout, including the nested
 * PlayerErrorOverlayBinding, plus a bindable PlayerViewModel variable. Creation goes through the
 * inflate and bind overloads, which supply DataBindingUtil's default component when none is given
 * and pass R.layout.player to ViewDataBinding. setViewmodel is abstract, so storing the view model
 * and scheduling a rebind fall to the subclass, while getViewmodel just reads the protected field
 * that the subclass writes.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class PlayerBinding extends ViewDataBinding {
  @NonNull
  public final eu.gsottbauer.equalizerview.EqualizerView equalizer;

  @NonNull
  public final android.widget.ImageView leftChannelLogo;

  @NonNull
  public final android.widget.RelativeLayout playerContainerLayout;

  /**
   * This is a binding, not a view: the error overlay's own views are reached through its fields.
   */
  @NonNull
  public final com.obteria.tvfellow.databinding.PlayerErrorOverlayBinding playerErrorOverlay;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout playerRootView;

  @NonNull
  public final android.widget.ImageView previewThumbnail;

  @NonNull
  public final android.widget.TextView remoteConnectedNameTextView;

  @NonNull
  public final android.widget.ImageView rightChannelLogo;

  @NonNull
  public final com.obteria.com.vanek_core.ui.VoSurfacePlayerView svMain;

  @NonNull
  public final android.widget.FrameLayout widgetContainer;

  @Bindable
  protected com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel mViewmodel;

  /**
   * Stores the views as handed over, with no lookup or null check, so each argument must already
   * be the matching view from the layout.
   */
  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eu.gsottbauer.equalizerview.EqualizerView equalizer, android.widget.ImageView leftChannelLogo,
      android.widget.RelativeLayout playerContainerLayout,
      com.obteria.tvfellow.databinding.PlayerErrorOverlayBinding playerErrorOverlay,
      androidx.constraintlayout.widget.ConstraintLayout playerRootView,
      android.widget.ImageView previewThumbnail, android.widget.TextView remoteConnectedNameTextView,
      android.widget.ImageView rightChannelLogo,
      com.obteria.com.vanek_core.ui.VoSurfacePlayerView svMain,
      android.widget.FrameLayout widgetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizer = equalizer;
    this.leftChannelLogo = leftChannelLogo;
    this.playerContainerLayout = playerContainerLayout;
    this.playerErrorOverlay = playerErrorOverlay;
    this.playerRootView = playerRootView;
    this.previewThumbnail = previewThumbnail;
    this.remoteConnectedNameTextView = remoteConnectedNameTextView;
    this.rightChannelLogo = rightChannelLogo;
    this.svMain = svMain;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Null is accepted; the subclass then reads no LiveData and binds its default text and
   * visibility.
   */
  public abstract void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel viewmodel);

  @Nullable
  public com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel getViewmodel() {
    // Returns null until a view model has been set.
    return mViewmodel;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties the inflated tree to this binding type; attachToRoot controls whether the
    // view is added to root.
    return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, R.layout.player, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, R.layout.player, null, false, component);
  }

  public static PlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding runtime which binding to build for this view; the result is
    // cast to this type.
    return (PlayerBinding)bind(component, view, R.layout.player);
  }
}
