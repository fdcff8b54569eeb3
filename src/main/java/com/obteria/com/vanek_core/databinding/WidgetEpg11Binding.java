/*
 * Declares the typed binding that connects a ProgramEntry.Epg and a ChannelData to the
 * widget_epg_1_1 layout. It holds final references to nine views. These include an ImageSwitcher
 * with its loading ProgressBar, description and subtitle text views, and two nested bindings for
 * the included header and footer layouts. The concrete subclass implements the abstract setters
 * and stores the values in the protected fields that the getters return. Callers get an instance
 * from an inflate overload or bind, then set both inputs.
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

public abstract class WidgetEpg11Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final ImageSwitcher image;

  @NonNull
  public final ProgressBar imageLoadingProgressbar;

  @NonNull
  public final View middleArea;

  @NonNull
  public final LinearLayout selectorRoot;

  @NonNull
  public final AppCompatTextView subTitleText;

  /**
   * Nested bindings for included layouts. Their own views are reached through these objects, not
   * through fields of this class.
   */
  @NonNull
  public final WidgetFooterBinding widgetFooterLayout;

  @NonNull
  public final WidgetHeaderBinding widgetHeaderLayout;

  @NonNull
  public final ConstraintLayout widgetRoot;

  /**
   * Both inputs may be null; each getter returns null until its setter has run.
   */
  @Bindable
  protected ProgramEntry.Epg mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  /**
   * The subclass fixes this parameter order when it builds the binding. The header and footer
   * arrive as binding objects, not raw views.
   */
  protected WidgetEpg11Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionText, ImageSwitcher image, ProgressBar imageLoadingProgressbar,
      View middleArea, LinearLayout selectorRoot, AppCompatTextView subTitleText,
      WidgetFooterBinding widgetFooterLayout, WidgetHeaderBinding widgetHeaderLayout,
      ConstraintLayout widgetRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.image = image;
    this.imageLoadingProgressbar = imageLoadingProgressbar;
    this.middleArea = middleArea;
    this.selectorRoot = selectorRoot;
    this.subTitleText = subTitleText;
    this.widgetFooterLayout = widgetFooterLayout;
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

  /**
   * Inflates into an optional parent with the default component. Every overload resolves to the
   * same widget_epg_1_1 resource.
   */
  @NonNull
  public static WidgetEpg11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEpg11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetEpg11Binding>inflateInternal(inflater, R.layout.widget_epg_1_1, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetEpg11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEpg11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetEpg11Binding>inflateInternal(inflater, R.layout.widget_epg_1_1, null, false, component);
  }

  /**
   * Binds to a view already inflated from widget_epg_1_1, using the default component.
   */
  public static WidgetEpg11Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetEpg11Binding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetEpg11Binding)bind(component, view, R.layout.widget_epg_1_1);
  }
}
