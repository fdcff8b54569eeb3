/*
 * Declares the abstract binding for R.layout.widget_footer. It exposes final references to a View,
 * the root ConstraintLayout and the footer text view, plus static inflate and bind factories. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the overloads
 * that take one.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;

public abstract class WidgetFooterBinding extends ViewDataBinding {
  /**
   * A plain View, not a subclass, so only View methods are available without a cast.
   */
  @NonNull
  public final View widgetFooter;

  @NonNull
  public final ConstraintLayout widgetFooterRoot;

  @NonNull
  public final AppCompatTextView widgetFooterText;

  /**
   * Subclasses pass the three views in this order after the local field count.
   */
  protected WidgetFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View widgetFooter, ConstraintLayout widgetFooterRoot,
      AppCompatTextView widgetFooterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetFooter = widgetFooter;
    this.widgetFooterRoot = widgetFooterRoot;
    this.widgetFooterText = widgetFooterText;
  }

  @NonNull
  public static WidgetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves the choice of parent and attachment to the caller and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.widget_footer and creates its binding, adding the view to root when
    // attachToRoot is true.
    return ViewDataBinding.<WidgetFooterBinding>inflateInternal(inflater, R.layout.widget_footer, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view is not attached anywhere.
    return ViewDataBinding.<WidgetFooterBinding>inflateInternal(inflater, R.layout.widget_footer, null, false, component);
  }

  public static WidgetFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind for R.layout.widget_footer is cast to this type.
    return (WidgetFooterBinding)bind(component, view, R.layout.widget_footer);
  }
}
