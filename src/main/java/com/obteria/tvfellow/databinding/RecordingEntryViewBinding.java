/*
 * Holds typed references to the views of the recording_entry_view layout plus six bindable values,
 * and offers inflate and bind entry points that build an instance from that layout. The setters
 * are abstract, so a concrete subclass decides how each value reaches the views, while the getters
 * return whatever value was last stored in the matching field. Callers either inflate a fresh view
 * tree, optionally attached to a parent, or bind a view that is already inflated. Both paths go
 * through ViewDataBinding with the layout id, and the overloads without a component argument fall
 * back to DataBindingUtil's default component.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.recording.Recording;
import com.obteria.tvfellow.R;

public abstract class RecordingEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  /**
   * This is a nested binding for an included layout rather than a view; the subclass sets its
   * channel text and toggles the visibility of its root.
   */
  @NonNull
  public final ChannelLogoOrTextBinding channelTextOrLogo;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout gradientConstraintLayout;

  @NonNull
  public final ProgressBar imageLoadingProgressbar;

  @NonNull
  public final ImageButton programOverviewContextButton;

  @NonNull
  public final ImageView programOverviewImageBackground;

  @NonNull
  public final TextView programOverviewTextName;

  @NonNull
  public final TextView programOverviewTextSubname;

  @NonNull
  public final ProgressBar progressDuration;

  @NonNull
  public final Guideline progressDurationGuideline;

  @NonNull
  public final TextView pvrIndicatorTextView;

  @NonNull
  public final Barrier rightBarrier;

  /**
   * Top-level LinearLayout of the entry; the concrete subclass passes the view from slot 0 of its
   * mapped views here.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView seasonEpisodeText;

  /**
   * The bindable fields are protected so subclass setters can assign them directly; each getter
   * below only returns the stored value and never touches the views.
   */
  @Bindable
  protected String mPvrIndicatorText;

  @Bindable
  protected Boolean mTimeWithDate;

  @Bindable
  protected Boolean mIsChannelLogoVisible;

  @Bindable
  protected String mImageBackground;

  @Bindable
  protected Recording mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  /**
   * The view arguments are stored in the order given, so a subclass must pass them in exactly this
   * parameter order; _localFieldCount tells ViewDataBinding how many observed local fields to
   * track.
   */
  protected RecordingEntryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, ChannelLogoOrTextBinding channelTextOrLogo, TextView durationText,
      ConstraintLayout gradientConstraintLayout, ProgressBar imageLoadingProgressbar,
      ImageButton programOverviewContextButton, ImageView programOverviewImageBackground,
      TextView programOverviewTextName, TextView programOverviewTextSubname,
      ProgressBar progressDuration, Guideline progressDurationGuideline,
      TextView pvrIndicatorTextView, Barrier rightBarrier, LinearLayout root,
      TextView seasonEpisodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.channelTextOrLogo = channelTextOrLogo;
    this.durationText = durationText;
    this.gradientConstraintLayout = gradientConstraintLayout;
    this.imageLoadingProgressbar = imageLoadingProgressbar;
    this.programOverviewContextButton = programOverviewContextButton;
    this.programOverviewImageBackground = programOverviewImageBackground;
    this.programOverviewTextName = programOverviewTextName;
    this.programOverviewTextSubname = programOverviewTextSubname;
    this.progressDuration = progressDuration;
    this.progressDurationGuideline = progressDurationGuideline;
    this.pvrIndicatorTextView = pvrIndicatorTextView;
    this.rightBarrier = rightBarrier;
    this.root = root;
    this.seasonEpisodeText = seasonEpisodeText;
  }

  /**
   * Abstract so the subclass can pair storing the value with marking which views need to be
   * refreshed.
   */
  public abstract void setPvrIndicatorText(@Nullable String pvrIndicatorText);

  @Nullable
  public String getPvrIndicatorText() {
    return mPvrIndicatorText;
  }

  public abstract void setTimeWithDate(@Nullable Boolean timeWithDate);

  @Nullable
  public Boolean getTimeWithDate() {
    return mTimeWithDate;
  }

  public abstract void setIsChannelLogoVisible(@Nullable Boolean isChannelLogoVisible);

  @Nullable
  public Boolean getIsChannelLogoVisible() {
    return mIsChannelLogoVisible;
  }

  public abstract void setImageBackground(@Nullable String imageBackground);

  @Nullable
  public String getImageBackground() {
    return mImageBackground;
  }

  public abstract void setProgramEntry(@Nullable Recording programEntry);

  @Nullable
  public Recording getProgramEntry() {
    return mProgramEntry;
  }

  public abstract void setChannel(@Nullable ChannelData channel);

  @Nullable
  public ChannelData getChannel() {
    return mChannel;
  }

  /**
   * Inflates with the given parent and uses the default binding component.
   */
  @NonNull
  public static RecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root nothing is
    // attached and no parent layout parameters are applied.
    return ViewDataBinding.<RecordingEntryViewBinding>inflateInternal(inflater, R.layout.recording_entry_view, root, attachToRoot, component);
  }

  @NonNull
  public static RecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<RecordingEntryViewBinding>inflateInternal(inflater, R.layout.recording_entry_view, null, false, component);
  }

  public static RecordingEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordingEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated; the view has to come from recording_entry_view,
    // because the lookup is done by that layout id and the result is cast to this type.
    return (RecordingEntryViewBinding)bind(component, view, R.layout.recording_entry_view);
  }
}
