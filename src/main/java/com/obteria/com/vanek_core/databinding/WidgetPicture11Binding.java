/*
 * Declares the typed binding for the widget_picture_1_1 layout: five view references fixed at
 * construction, two bindable variables for a program entry and a channel, and static factories.
 * The inflate overloads without a component delegate to the ones that take DataBindingUtil's
 * default component. Those call ViewDataBinding.inflateInternal with this layout id. bind does the
 * same for a view tree that is already inflated. A subclass supplies the setters, while the
 * getters here return the stored field.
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

public abstract class WidgetPicture11Binding extends ViewDataBinding {
  /**
   * Bindable state; the field stays null until a caller assigns it through the subclass setter or
   * setVariable.
   */
  @Bindable
  protected ProgramEntry.Epg mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  public final ImageSwitcher image;

  public final ProgressBar imageLoadingProgressbar;

  public final LinearLayout selectorRoot;

  /**
   * The binding of the included footer layout rather than a plain view, so the footer keeps its
   * own bindings and dirty state.
   */
  public final WidgetFooterBinding widgetFooterLayout;

  public final ConstraintLayout widgetRoot;

  /**
   * The views arrive already resolved and cast by the subclass constructor; _localFieldCount is
   * the number of observable fields that subclass watches.
   */
  protected WidgetPicture11Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static WidgetPicture11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPicture11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<WidgetPicture11Binding>inflateInternal(inflater, R.layout.widget_picture_1_1, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetPicture11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPicture11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned view tree is detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<WidgetPicture11Binding>inflateInternal(inflater, R.layout.widget_picture_1_1, null, false, component);
  }

  public static WidgetPicture11Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetPicture11Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view tree already inflated from widget_picture_1_1; the result is cast to this type.
    return (WidgetPicture11Binding)bind(component, view, R.layout.widget_picture_1_1);
  }
}
