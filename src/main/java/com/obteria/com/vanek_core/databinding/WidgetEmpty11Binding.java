/*
 * Typed access to widget_empty_1_1, with its two layout roots. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind. Both return a concrete subclass such as WidgetEmpty11BindingImpl, whose
 * constructor passes both views here.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;

/**
 * Binding for widget_empty_1_1, an empty placeholder widget. It exposes the two roots the widget
 * view holder sizes and colours, and declares no variables.
 */
public abstract class WidgetEmpty11Binding extends ViewDataBinding {
  /**
   * The subclass fills this field from slot 0, the inflated root itself, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout selectorRoot;

  @NonNull
  public final ConstraintLayout widgetRoot;

  /**
   * Stores both views once. The super call records the component, the root and the count of
   * observed fields, which is zero in WidgetEmpty11BindingImpl.
   */
  protected WidgetEmpty11Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout selectorRoot, ConstraintLayout widgetRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectorRoot = selectorRoot;
    this.widgetRoot = widgetRoot;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one has been set.
   */
  @NonNull
  public static WidgetEmpty11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates against root. With attachToRoot false, root only supplies layout params and the
   * caller adds the view.
   */
  @Deprecated
  @NonNull
  public static WidgetEmpty11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetEmpty11Binding>inflateInternal(inflater, R.layout.widget_empty_1_1, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetEmpty11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent leaves the root's layout_ attributes unresolved until the view is added
   * somewhere.
   */
  @Deprecated
  @NonNull
  public static WidgetEmpty11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetEmpty11Binding>inflateInternal(inflater, R.layout.widget_empty_1_1, null, false, component);
  }

  public static WidgetEmpty11Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the layout id selecting this binding type for the given view.
   */
  @Deprecated
  public static WidgetEmpty11Binding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetEmpty11Binding)bind(component, view, R.layout.widget_empty_1_1);
  }
}
