/*
 * Holds typed references to the views of the player_recording_entry_view layout (two image views,
 * two text views and the root ConstraintLayout). It also offers static factories that inflate that
 * layout or attach to a view already inflated from it. A concrete subclass supplies the views
 * through the protected constructor, and the fields are final, so they stay fixed for the
 * binding's lifetime. The overloads without a component pass DataBindingUtil's default component.
 * Every path ends in either inflateInternal or bind with the same layout id.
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

public abstract class PlayerRecordingEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView currentPlayingChannelIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView programOverviewTextName;

  @NonNull
  public final TextView programOverviewTextStartTime;

  @NonNull
  public final ConstraintLayout root;

  protected PlayerRecordingEntryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView currentPlayingChannelIndicator, ImageView imageView,
      TextView programOverviewTextName, TextView programOverviewTextStartTime,
      ConstraintLayout root) {
    // _localFieldCount sets how many observable slots the base class keeps.
    // PlayerRecordingEntryViewBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPlayingChannelIndicator = currentPlayingChannelIndicator;
    this.imageView = imageView;
    this.programOverviewTextName = programOverviewTextName;
    this.programOverviewTextStartTime = programOverviewTextStartTime;
    this.root = root;
  }

  @NonNull
  public static PlayerRecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerRecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, a given root still
    // supplies layout params.
    return ViewDataBinding.<PlayerRecordingEntryViewBinding>inflateInternal(inflater, R.layout.player_recording_entry_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerRecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerRecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached to anything.
    return ViewDataBinding.<PlayerRecordingEntryViewBinding>inflateInternal(inflater, R.layout.player_recording_entry_view, null, false, component);
  }

  @NonNull
  public static PlayerRecordingEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerRecordingEntryViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from player_recording_entry_view, because the cast relies
    // on that layout's binding class.
    return (PlayerRecordingEntryViewBinding)bind(component, view, R.layout.player_recording_entry_view);
  }
}
