/*
 * Declares the abstract binding for R.layout.widget_epg_1_2. It holds final references to the
 * layout's views and to its nested header binding, together with protected @Bindable fields for
 * the variables, their getters, and static factories. The factory overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to their component-taking counterparts. Setters are
 * abstract, so a subclass decides how a new value is stored and whether it triggers a rebind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;
import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;

public abstract class WidgetEpg12Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final View footer;

  @NonNull
  public final ImageSwitcher image;

  @NonNull
  public final ProgressBar imageLoadingProgressbar;

  @NonNull
  public final LinearLayout selectorRoot;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * This is the binding of an included layout, not a View, so its own views are reached through
   * it.
   */
  @NonNull
  public final WidgetHeaderBinding widgetHeaderLayout;

  @NonNull
  public final ConstraintLayout widgetRoot;

  /**
   * Each variable field stays null until its setter runs, and its getter returns the field
   * unchanged.
   */
  @Bindable
  protected ProgramEntry.Epg mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  @Bindable
  protected String mImageBackground;

  /**
   * Boxed Boolean, so a null value is possible and is distinct from false.
   */
  @Bindable
  protected Boolean mIsChannelLogoVisible;

  @Bindable
  protected Boolean mTimeWithDate;

  /**
   * Subclasses must pass the views in exactly this order. _localFieldCount tells the base class
   * how many observed child fields to track.
   */
  protected WidgetEpg12Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionText, View footer, ImageSwitcher image,
      ProgressBar imageLoadingProgressbar, LinearLayout selectorRoot,
      AppCompatTextView subTitleText, AppCompatTextView titleText,
      WidgetHeaderBinding widgetHeaderLayout, ConstraintLayout widgetRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.footer = footer;
    this.image = image;
    this.imageLoadingProgressbar = imageLoadingProgressbar;
    this.selectorRoot = selectorRoot;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.widgetHeaderLayout = widgetHeaderLayout;
    this.widgetRoot = widgetRoot;
  }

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

  @NonNull
  public static WidgetEpg12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) behaves the same as inflate(inflater, parent,
    // false, DataBindingUtil.getDefaultComponent()).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEpg12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.widget_epg_1_2 and creates its binding. When attachToRoot is true, the
    // inflated view is added to root.
    return ViewDataBinding.<WidgetEpg12Binding>inflateInternal(inflater, R.layout.widget_epg_1_2, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetEpg12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEpg12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is left unattached.
    return ViewDataBinding.<WidgetEpg12Binding>inflateInternal(inflater, R.layout.widget_epg_1_2, null, false, component);
  }

  public static WidgetEpg12Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetEpg12Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for R.layout.widget_epg_1_2, and the result is cast
    // to this type.
    return (WidgetEpg12Binding)bind(component, view, R.layout.widget_epg_1_2);
  }
}
