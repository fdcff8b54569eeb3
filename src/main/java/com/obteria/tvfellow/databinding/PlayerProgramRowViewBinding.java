/*
 * Declares the binding for the player_program_row_view layout. It exposes the indicator and
 * background images, a gradient ConstraintLayout and the name, time and duration text views. It
 * also declares five bindable variables: a program guide entry, channel data, a background image
 * string and two boxed Boolean flags. The setters are abstract, so a concrete subclass decides how
 * each value reaches the views, and each getter returns the field that subclass last stored. The
 * static inflate and bind factories resolve to ViewDataBinding with the player_program_row_view
 * layout id.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;
import com.obteria.tvfellow.R;

public abstract class PlayerProgramRowViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView currentPlayingChannelIndicator;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ConstraintLayout gradientConstraintLayout;

  @NonNull
  public final ImageView programOverviewImageBackground;

  @NonNull
  public final TextView programOverviewTextName;

  @NonNull
  public final TextView time;

  /**
   * Holds the nested ProgramEntry.Epg type, not ProgramEntry itself.
   */
  @Bindable
  protected ProgramEntry.Epg mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  @Bindable
  protected String mImageBackground;

  /**
   * Boxed Boolean, so null is a third state distinct from true and false.
   */
  @Bindable
  protected Boolean mIsChannelLogoVisible;

  /**
   * Also a boxed Boolean and nullable, like mIsChannelLogoVisible.
   */
  @Bindable
  protected Boolean mTimeWithDate;

  /**
   * Stores each view argument unchanged. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected PlayerProgramRowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView currentPlayingChannelIndicator, TextView duration,
      ConstraintLayout gradientConstraintLayout, ImageView programOverviewImageBackground,
      TextView programOverviewTextName, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPlayingChannelIndicator = currentPlayingChannelIndicator;
    this.duration = duration;
    this.gradientConstraintLayout = gradientConstraintLayout;
    this.programOverviewImageBackground = programOverviewImageBackground;
    this.programOverviewTextName = programOverviewTextName;
    this.time = time;
  }

  /**
   * Abstract: the concrete subclass stores the entry and decides which views to refresh.
   */
  public abstract void setProgramEntry(@Nullable ProgramEntry.Epg programEntry);

  @Nullable
  public ProgramEntry.Epg getProgramEntry() {
    return mProgramEntry;
  }

  public abstract void setChannel(@Nullable ChannelData channel);

  @Nullable
  public ChannelData getChannel() {
    return mChannel;
  }

  public abstract void setImageBackground(@Nullable String imageBackground);

  @Nullable
  public String getImageBackground() {
    return mImageBackground;
  }

  /**
   * Accepts null as well as true or false.
   */
  public abstract void setIsChannelLogoVisible(@Nullable Boolean isChannelLogoVisible);

  @Nullable
  public Boolean getIsChannelLogoVisible() {
    return mIsChannelLogoVisible;
  }

  public abstract void setTimeWithDate(@Nullable Boolean timeWithDate);

  @Nullable
  public Boolean getTimeWithDate() {
    return mTimeWithDate;
  }

  /**
   * Delegates with the default DataBindingComponent.
   */
  @NonNull
  public static PlayerProgramRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerProgramRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerProgramRowViewBinding>inflateInternal(inflater, R.layout.player_program_row_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerProgramRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static PlayerProgramRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerProgramRowViewBinding>inflateInternal(inflater, R.layout.player_program_row_view, null, false, component);
  }

  /**
   * Wraps an already inflated player_program_row_view view.
   */
  public static PlayerProgramRowViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerProgramRowViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from player_program_row_view.
    return (PlayerProgramRowViewBinding)bind(component, view, R.layout.player_program_row_view);
  }
}
