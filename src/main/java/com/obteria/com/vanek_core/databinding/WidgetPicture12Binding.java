/*
 * Declares the typed binding for the widget_picture_1_2 layout. It holds the same five views as
 * the 1_1 picture widget, plus five bindable variables: program entry, channel, a logo-visibility
 * flag, an image background string and a time-with-date flag. Static inflate overloads without a
 * component delegate to those taking DataBindingUtil's default component, which call
 * ViewDataBinding.inflateInternal with this layout id. bind wraps a tree that is already inflated.
 * The subclass implements each setter, and the getters return the stored field.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;
import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;

public abstract class WidgetPicture12Binding extends ViewDataBinding {
  /**
   * Bindable state; each field stays null until a caller assigns it through the subclass setter or
   * setVariable.
   */
  @Bindable
  protected ProgramEntry.Epg mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  /**
   * Boxed Boolean, so besides true and false it can hold null when no value was set; unboxing it
   * directly would throw.
   */
  @Bindable
  protected Boolean mIsChannelLogoVisible;

  /**
   * Stored as a String, and may be null.
   */
  @Bindable
  protected String mImageBackground;

  @Bindable
  protected Boolean mTimeWithDate;

  public final ImageSwitcher image;

  public final ProgressBar imageLoadingProgressbar;

  public final LinearLayout selectorRoot;

  /**
   * The included footer's own binding, so the footer keeps separate variables and dirty state.
   */
  public final WidgetFooterBinding widgetFooterLayout;

  public final ConstraintLayout widgetRoot;

  /**
   * The views arrive already resolved and cast by the subclass constructor; _localFieldCount is
   * the number of observable fields the subclass watches.
   */
  protected WidgetPicture12Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageSwitcher image, ProgressBar imageLoadingProgressbar, LinearLayout selectorRoot,
      WidgetFooterBinding widgetFooterLayout, ConstraintLayout widgetRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageLoadingProgressbar = imageLoadingProgressbar;
    this.selectorRoot = selectorRoot;
    this.widgetFooterLayout = widgetFooterLayout;
    this.widgetRoot = widgetRoot;
  }

  public abstract void setProgramEntry(ProgramEntry.Epg programEntry);

  public ProgramEntry.Epg getProgramEntry() {
    return mProgramEntry;
  }

  public abstract void setChannel(ChannelData channel);

  public ChannelData getChannel() {
    return mChannel;
  }

  /**
   * Abstract so the subclass decides how storing the flag interacts with rebinding.
   */
  public abstract void setIsChannelLogoVisible(Boolean isChannelLogoVisible);

  public Boolean getIsChannelLogoVisible() {
    return mIsChannelLogoVisible;
  }

  public abstract void setImageBackground(String imageBackground);

  public String getImageBackground() {
    return mImageBackground;
  }

  public abstract void setTimeWithDate(Boolean timeWithDate);

  public Boolean getTimeWithDate() {
    return mTimeWithDate;
  }

  @NonNull
  public static WidgetPicture12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPicture12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<WidgetPicture12Binding>inflateInternal(inflater, R.layout.widget_picture_1_2, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetPicture12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPicture12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned view tree is detached and has no container layout
    // parameters.
    return ViewDataBinding.<WidgetPicture12Binding>inflateInternal(inflater, R.layout.widget_picture_1_2, null, false, component);
  }

  public static WidgetPicture12Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetPicture12Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view tree already inflated from widget_picture_1_2; the result is cast to this type.
    return (WidgetPicture12Binding)bind(component, view, R.layout.widget_picture_1_2);
  }
}
