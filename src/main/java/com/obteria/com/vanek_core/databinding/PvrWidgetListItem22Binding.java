/*
 * Typed access to the pvr_widget_list_item_2_2 layout. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with this layout's id. Those return a concrete
 * subclass such as PvrWidgetListItem22BindingImpl, whose constructor hands the three views it
 * found to the constructor here.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;

/**
 * Binding for the pvr_widget_list_item_2_2 layout. It has no bindable variables, so callers fill
 * nameText, seriesText and isNewIndicator directly through these fields.
 */
public abstract class PvrWidgetListItem22Binding extends ViewDataBinding {
  @NonNull
  public final ImageView isNewIndicator;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView seriesText;

  /**
   * Each field is final and set once here, so one binding always points at the views of one
   * inflated layout. The super call records the component, the root and how many observable fields
   * are tracked.
   */
  protected PvrWidgetListItem22Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView isNewIndicator, AppCompatTextView nameText, AppCompatTextView seriesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isNewIndicator = isNewIndicator;
    this.nameText = nameText;
    this.seriesText = seriesText;
  }

  /**
   * Uses the process-wide default component, which stays null unless one was set through
   * DataBindingUtil.
   */
  @NonNull
  public static PvrWidgetListItem22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with root as parent. When attachToRoot is false, root only supplies layout
   * params and the new view stays detached.
   */
  @Deprecated
  @NonNull
  public static PvrWidgetListItem22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PvrWidgetListItem22Binding>inflateInternal(inflater, R.layout.pvr_widget_list_item_2_2, root, attachToRoot, component);
  }

  @NonNull
  public static PvrWidgetListItem22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the layout_ attributes of the inflated root have no parent
   * to resolve against, and the caller must add the view itself.
   */
  @Deprecated
  @NonNull
  public static PvrWidgetListItem22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PvrWidgetListItem22Binding>inflateInternal(inflater, R.layout.pvr_widget_list_item_2_2, null, false, component);
  }

  public static PvrWidgetListItem22Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout. The cast holds because the layout id passed
   * along selects this binding type.
   */
  @Deprecated
  public static PvrWidgetListItem22Binding bind(@NonNull View view, @Nullable Object component) {
    return (PvrWidgetListItem22Binding)bind(component, view, R.layout.pvr_widget_list_item_2_2);
  }
}
