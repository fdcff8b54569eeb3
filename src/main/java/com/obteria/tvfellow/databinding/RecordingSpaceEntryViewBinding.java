/*
 * Holds the twelve views of the recorder space card as public fields, so the caller sets texts and
 * bar parts directly; nothing in the layout is bound to a variable. Each static inflate and bind
 * method ends in a ViewDataBinding call that inflates or binds recording_space_entry_view and
 * returns this type. The short overloads only add the default component and pass through to the
 * Deprecated ones.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * The recorder space card: total, a bar whose used and scheduled parts are sized by the caller,
 * the used percentage and a legend line for used, scheduled and free space.
 */
public abstract class RecordingSpaceEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView UsedSpacePercentText;

  /**
   * The card's root view.
   */
  @NonNull
  public final LinearLayout entryBackground;

  /**
   * A plain View with no text, unlike freeSpaceText; together they make up the free part of the
   * legend line.
   */
  @NonNull
  public final View freeSpaceLegend;

  @NonNull
  public final TextView freeSpaceText;

  @NonNull
  public final LinearLayout progressSpaceFull;

  @NonNull
  public final View progressSpaceScheduled;

  @NonNull
  public final View progressSpaceUsed;

  @NonNull
  public final View scheduledSpaceLegend;

  @NonNull
  public final TextView scheduledSpaceText;

  @NonNull
  public final TextView totalSpaceText;

  @NonNull
  public final View usedSpaceLegend;

  @NonNull
  public final TextView usedSpaceText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the card's binding
   * class passes 0.
   */
  protected RecordingSpaceEntryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView UsedSpacePercentText, LinearLayout entryBackground,
      View freeSpaceLegend, TextView freeSpaceText, LinearLayout progressSpaceFull,
      View progressSpaceScheduled, View progressSpaceUsed, View scheduledSpaceLegend,
      TextView scheduledSpaceText, TextView totalSpaceText, View usedSpaceLegend,
      TextView usedSpaceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UsedSpacePercentText = UsedSpacePercentText;
    this.entryBackground = entryBackground;
    this.freeSpaceLegend = freeSpaceLegend;
    this.freeSpaceText = freeSpaceText;
    this.progressSpaceFull = progressSpaceFull;
    this.progressSpaceScheduled = progressSpaceScheduled;
    this.progressSpaceUsed = progressSpaceUsed;
    this.scheduledSpaceLegend = scheduledSpaceLegend;
    this.scheduledSpaceText = scheduledSpaceText;
    this.totalSpaceText = totalSpaceText;
    this.usedSpaceLegend = usedSpaceLegend;
    this.usedSpaceText = usedSpaceText;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static RecordingSpaceEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which stays null unless the app
    // sets one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Deprecated overloads take the component as Object and pass it on unchanged.
   */
  @NonNull
  @Deprecated
  public static RecordingSpaceEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the component; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<RecordingSpaceEntryViewBinding>inflateInternal(inflater, R.layout.recording_space_entry_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static RecordingSpaceEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingSpaceEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view gets no layout parameters from a parent until
    // it is added somewhere.
    return ViewDataBinding.<RecordingSpaceEntryViewBinding>inflateInternal(inflater, R.layout.recording_space_entry_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated recording_space_entry_view layout, because the
   * result is cast to this type.
   */
  public static RecordingSpaceEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordingSpaceEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecordingSpaceEntryViewBinding)bind(component, view, R.layout.recording_space_entry_view);
  }
}
