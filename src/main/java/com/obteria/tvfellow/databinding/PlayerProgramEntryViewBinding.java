/*
 * Declares the binding for the player_program_entry_view layout. It exposes a nested
 * ChannelLogoOrTextBinding, a current-channel indicator image, three text views and the root
 * ConstraintLayout. It declares no bindable variables. The static inflate and bind factories
 * resolve to ViewDataBinding with the player_program_entry_view layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class PlayerProgramEntryViewBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a view. PlayerProgramEntryViewBindingImpl
   * fills it from slot 1, an include of channel_logo_or_text.
   */
  @NonNull
  public final ChannelLogoOrTextBinding channelTextOrLogo;

  @NonNull
  public final ImageView currentPlayingChannelIndicator;

  @NonNull
  public final TextView programOverviewTextChannelSorter;

  @NonNull
  public final TextView programOverviewTextName;

  @NonNull
  public final TextView programOverviewTextStartTime;

  /**
   * This field is the layout's own root ConstraintLayout. The root parameter of the static inflate
   * methods is instead the parent ViewGroup, a different object.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Stores each view argument unchanged. The subclass passes 1 as _localFieldCount, for the nested
   * binding.
   */
  protected PlayerProgramEntryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChannelLogoOrTextBinding channelTextOrLogo,
      ImageView currentPlayingChannelIndicator, TextView programOverviewTextChannelSorter,
      TextView programOverviewTextName, TextView programOverviewTextStartTime,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelTextOrLogo = channelTextOrLogo;
    this.currentPlayingChannelIndicator = currentPlayingChannelIndicator;
    this.programOverviewTextChannelSorter = programOverviewTextChannelSorter;
    this.programOverviewTextName = programOverviewTextName;
    this.programOverviewTextStartTime = programOverviewTextStartTime;
    this.root = root;
  }

  /**
   * Delegates with the default DataBindingComponent.
   */
  @NonNull
  public static PlayerProgramEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerProgramEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerProgramEntryViewBinding>inflateInternal(inflater, R.layout.player_program_entry_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerProgramEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  @Deprecated
  public static PlayerProgramEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerProgramEntryViewBinding>inflateInternal(inflater, R.layout.player_program_entry_view, null, false, component);
  }

  /**
   * Wraps an already inflated player_program_entry_view view.
   */
  public static PlayerProgramEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerProgramEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerProgramEntryViewBinding)bind(component, view, R.layout.player_program_entry_view);
  }
}
