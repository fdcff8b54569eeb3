/*
 * Gives typed access to the six views of the recording_series_entry_view layout and to the
 * RecordingSeries they show. Every static factory ends in ViewDataBinding.inflateInternal or bind
 * with that one layout id. Each returns a binding whose view fields are set once, in the
 * constructor. The caller then hands a series to setSeries, which a concrete subclass implements,
 * and getSeries reads mSeries back.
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

import com.obteria.com.vanek_core.model.recording.RecordingSeries;
import com.obteria.tvfellow.R;

/**
 * One series tile of the recorder: the series name over a gradient, the last recording date,
 * the episode count and the count of new episodes.
 */
public abstract class RecordingSeriesEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView episodeCountText;

  @NonNull
  public final ConstraintLayout gradientConstraintLayout;

  @NonNull
  public final TextView lastEpisodeDateText;

  @NonNull
  public final TextView newCountText;

  @NonNull
  public final ImageView programOverviewImageBackground;

  @NonNull
  public final TextView programOverviewTextName;

  /**
   * Null until setSeries runs. Its name is shown in programOverviewTextName.
   */
  @Bindable
  protected RecordingSeries mSeries;

  /**
   * The views arrive already looked up by the caller and are kept in final fields, so they stay
   * the same for the life of the binding. _localFieldCount is passed on as the number of observed
   * objects the base class tracks.
   */
  protected RecordingSeriesEntryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView episodeCountText, ConstraintLayout gradientConstraintLayout,
      TextView lastEpisodeDateText, TextView newCountText, ImageView programOverviewImageBackground,
      TextView programOverviewTextName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeCountText = episodeCountText;
    this.gradientConstraintLayout = gradientConstraintLayout;
    this.lastEpisodeDateText = lastEpisodeDateText;
    this.newCountText = newCountText;
    this.programOverviewImageBackground = programOverviewImageBackground;
    this.programOverviewTextName = programOverviewTextName;
  }

  /**
   * Abstract, so the concrete binding decides how a series, or null, reaches the views.
   */
  public abstract void setSeries(@Nullable RecordingSeries series);

  @Nullable
  public RecordingSeries getSeries() {
    return mSeries;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a component was
   * registered. When attachToRoot is false, root only supplies layout parameters and the new view
   * is not added to it.
   */
  @NonNull
  public static RecordingSeriesEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingSeriesEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordingSeriesEntryViewBinding>inflateInternal(inflater, R.layout.recording_series_entry_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the root view carries no container layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static RecordingSeriesEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingSeriesEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordingSeriesEntryViewBinding>inflateInternal(inflater, R.layout.recording_series_entry_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated recording_series_entry_view layout, because the
   * result is cast to this type.
   */
  public static RecordingSeriesEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordingSeriesEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // If the base bind hands back a binding of another type, this cast throws ClassCastException.
    return (RecordingSeriesEntryViewBinding)bind(component, view, R.layout.recording_series_entry_view);
  }
}
