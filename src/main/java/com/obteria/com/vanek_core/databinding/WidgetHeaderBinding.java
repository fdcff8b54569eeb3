/*
 * Declares the abstract binding for R.layout.widget_header. It exposes a nested channel logo
 * binding, a plain View, the root ConstraintLayout and the header text view, plus static inflate
 * and bind factories. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on to the overloads that take one, and those call the ViewDataBinding inflateInternal and bind
 * methods with this layout.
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

public abstract class WidgetHeaderBinding extends ViewDataBinding {
  /**
   * This is a nested binding of an included layout, not a View, so its views are reached through
   * it.
   */
  @NonNull
  public final ChannelLogoOrTextWidgetBinding headerChannelLogo;

  @NonNull
  public final View widgetHeader;

  @NonNull
  public final ConstraintLayout widgetHeaderRoot;

  @NonNull
  public final AppCompatTextView widgetHeaderText;

  /**
   * Subclasses pass the nested binding first, followed by the three views, in this order.
   */
  protected WidgetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChannelLogoOrTextWidgetBinding headerChannelLogo, View widgetHeader,
      ConstraintLayout widgetHeaderRoot, AppCompatTextView widgetHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerChannelLogo = headerChannelLogo;
    this.widgetHeader = widgetHeader;
    this.widgetHeaderRoot = widgetHeaderRoot;
    this.widgetHeaderText = widgetHeaderText;
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, true) behaves the same as inflate(inflater, parent,
    // true, DataBindingUtil.getDefaultComponent()).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.widget_header and creates its binding, attaching the view to root when
    // attachToRoot is true.
    return ViewDataBinding.<WidgetHeaderBinding>inflateInternal(inflater, R.layout.widget_header, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view comes back unattached.
    return ViewDataBinding.<WidgetHeaderBinding>inflateInternal(inflater, R.layout.widget_header, null, false, component);
  }

  public static WidgetHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result for R.layout.widget_header is cast to this type.
    return (WidgetHeaderBinding)bind(component, view, R.layout.widget_header);
  }
}
