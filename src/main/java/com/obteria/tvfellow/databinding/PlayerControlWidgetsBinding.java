/*
 * Declares the binding for the player_control_widgets layout. It holds final references to the
 * layout's views, including four nested ReplayForwardImageButtonBinding instances, plus two
 * bindable variables: a PlayerViewModel and a logo source string. Callers get an instance from the
 * static inflate or bind factories, which all end in ViewDataBinding.inflateInternal or bind with
 * the player_control_widgets layout id. The setters are abstract, so a concrete subclass decides
 * how each variable reaches the views, while the getters return whatever that subclass last
 * stored.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel;
import com.obteria.tvfellow.R;

public abstract class PlayerControlWidgetsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bufferIndicator;

  @NonNull
  public final ImageButton castButton;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelSorter;

  @NonNull
  public final ImageButton closeButton;

  /**
   * This and the other three ReplayForwardImageButtonBinding fields are nested bindings, not
   * views, so reach their views through the nested binding's own fields.
   */
  @NonNull
  public final ReplayForwardImageButtonBinding forwardButton15;

  @NonNull
  public final ReplayForwardImageButtonBinding forwardButton60;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final View liveTimeMarker;

  @NonNull
  public final AppCompatTextView liveTimeText;

  @NonNull
  public final ImageButton minimizeButton;

  @NonNull
  public final ImageButton playPauseToggle;

  @NonNull
  public final ConstraintLayout playerRootView;

  @NonNull
  public final ReplayForwardImageButtonBinding replayButton15;

  @NonNull
  public final ReplayForwardImageButtonBinding replayButton60;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageButton showProfileAssetsButton;

  @NonNull
  public final TextView textViewTimeDuration;

  @NonNull
  public final TextView textViewTimeProgress;

  @NonNull
  public final TextView textViewTimeStart;

  @NonNull
  public final ImageButton toolbarButton;

  @Bindable
  protected PlayerViewModel mViewmodel;

  /**
   * The logo source as a plain string, or null. Only a subclass setter fills it.
   */
  @Bindable
  protected String mLogosrc;

  /**
   * Every view argument is stored unchanged into the matching public final field. _localFieldCount
   * is passed straight to ViewDataBinding and tells it how many observable fields this binding
   * tracks.
   */
  protected PlayerControlWidgetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar bufferIndicator, ImageButton castButton, ImageView channelLogo,
      TextView channelName, TextView channelSorter, ImageButton closeButton,
      ReplayForwardImageButtonBinding forwardButton15,
      ReplayForwardImageButtonBinding forwardButton60, ImageButton fullscreenButton,
      View liveTimeMarker, AppCompatTextView liveTimeText, ImageButton minimizeButton,
      ImageButton playPauseToggle, ConstraintLayout playerRootView,
      ReplayForwardImageButtonBinding replayButton15,
      ReplayForwardImageButtonBinding replayButton60, SeekBar seekBar,
      ImageButton showProfileAssetsButton, TextView textViewTimeDuration,
      TextView textViewTimeProgress, TextView textViewTimeStart, ImageButton toolbarButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bufferIndicator = bufferIndicator;
    this.castButton = castButton;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.channelSorter = channelSorter;
    this.closeButton = closeButton;
    this.forwardButton15 = forwardButton15;
    this.forwardButton60 = forwardButton60;
    this.fullscreenButton = fullscreenButton;
    this.liveTimeMarker = liveTimeMarker;
    this.liveTimeText = liveTimeText;
    this.minimizeButton = minimizeButton;
    this.playPauseToggle = playPauseToggle;
    this.playerRootView = playerRootView;
    this.replayButton15 = replayButton15;
    this.replayButton60 = replayButton60;
    this.seekBar = seekBar;
    this.showProfileAssetsButton = showProfileAssetsButton;
    this.textViewTimeDuration = textViewTimeDuration;
    this.textViewTimeProgress = textViewTimeProgress;
    this.textViewTimeStart = textViewTimeStart;
    this.toolbarButton = toolbarButton;
  }

  /**
   * Abstract: the concrete subclass stores the value into mViewmodel and decides which views to
   * refresh.
   */
  public abstract void setViewmodel(@Nullable PlayerViewModel viewmodel);

  @Nullable
  public PlayerViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setLogosrc(@Nullable String logosrc);

  @Nullable
  public String getLogosrc() {
    return mLogosrc;
  }

  /**
   * Uses the app-wide default DataBindingComponent. attachToRoot has the usual LayoutInflater
   * meaning: when true, the inflated layout is added to root.
   */
  @NonNull
  public static PlayerControlWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The variant that takes an explicit component. The other inflate overloads funnel into this one
   * or its no-parent twin.
   */
  @NonNull
  @Deprecated
  public static PlayerControlWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerControlWidgetsBinding>inflateInternal(inflater, R.layout.player_control_widgets, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout is inflated detached, and root layout parameters from a
   * parent are not applied.
   */
  @NonNull
  public static PlayerControlWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerControlWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerControlWidgetsBinding>inflateInternal(inflater, R.layout.player_control_widgets, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from player_control_widgets instead of inflating a new
   * one.
   */
  public static PlayerControlWidgetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControlWidgetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view really came from player_control_widgets, so that
    // ViewDataBinding.bind yields this binding type.
    return (PlayerControlWidgetsBinding)bind(component, view, R.layout.player_control_widgets);
  }
}
