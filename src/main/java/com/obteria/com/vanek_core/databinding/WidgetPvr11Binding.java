/*
 * Declares the typed binding for the widget_pvr_1_1 layout: a RecyclerView list, an outer selector
 * LinearLayout, the included header's binding and the root ConstraintLayout, all fixed at
 * construction. It also holds two bindable variables, a program entry and a channel, whose setters
 * a subclass supplies. The inflate overloads without a component delegate to those taking
 * DataBindingUtil's default component, which call ViewDataBinding.inflateInternal with this layout
 * id. bind wraps a view tree that is already inflated.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obteria.com.vanek_core.R;
import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;

public abstract class WidgetPvr11Binding extends ViewDataBinding {
  /**
   * Bindable state; the field stays null until a caller assigns it through the subclass setter or
   * setVariable.
   */
  @Bindable
  protected ProgramEntry.Epg mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  public final RecyclerView list;

  public final LinearLayout selectorRoot;

  /**
   * Binding of the included header layout rather than a plain view, so the header keeps its own
   * bindings and dirty state.
   */
  public final WidgetHeaderBinding widgetHeaderLayout;

  public final ConstraintLayout widgetRoot;

  /**
   * The views arrive already resolved and cast by the subclass constructor; _localFieldCount is
   * the number of observable fields that subclass watches.
   */
  protected WidgetPvr11Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LinearLayout selectorRoot, WidgetHeaderBinding widgetHeaderLayout,
      ConstraintLayout widgetRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.selectorRoot = selectorRoot;
    this.widgetHeaderLayout = widgetHeaderLayout;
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
  public static WidgetPvr11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPvr11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<WidgetPvr11Binding>inflateInternal(inflater, R.layout.widget_pvr_1_1, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetPvr11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPvr11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned view tree is detached and gets no container layout
    // parameters.
    return ViewDataBinding.<WidgetPvr11Binding>inflateInternal(inflater, R.layout.widget_pvr_1_1, null, false, component);
  }

  public static WidgetPvr11Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetPvr11Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view tree already inflated from widget_pvr_1_1; the result is cast to this type.
    return (WidgetPvr11Binding)bind(component, view, R.layout.widget_pvr_1_1);
  }
}
