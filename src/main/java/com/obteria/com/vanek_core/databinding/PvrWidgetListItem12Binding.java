/*
 * Declares the typed binding for the pvr_widget_list_item_1_2 layout. It holds final references to
 * a guideline, a new-item indicator image and three text views for name, sub-name and series. It
 * has no bindable variables, so callers write to these views directly after getting an instance
 * from inflate or bind. Every inflate overload reaches inflateInternal with the same layout id;
 * they differ only in parent, attach flag and binding component.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;

public abstract class PvrWidgetListItem12Binding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView isNewIndicator;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView seriesText;

  @NonNull
  public final AppCompatTextView subNameText;

  /**
   * The subclass supplies each view from its slot in the mapped bindings array, so this parameter
   * order must match the casts there.
   */
  protected PvrWidgetListItem12Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, ImageView isNewIndicator, AppCompatTextView nameText,
      AppCompatTextView seriesText, AppCompatTextView subNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.isNewIndicator = isNewIndicator;
    this.nameText = nameText;
    this.seriesText = seriesText;
    this.subNameText = subNameText;
  }

  @NonNull
  public static PvrWidgetListItem12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PvrWidgetListItem12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PvrWidgetListItem12Binding>inflateInternal(inflater, R.layout.pvr_widget_list_item_1_2, root, attachToRoot, component);
  }

  @NonNull
  public static PvrWidgetListItem12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflate with an explicit component; attachToRoot is fixed at false since there is
   * no parent to attach to.
   */
  @Deprecated
  @NonNull
  public static PvrWidgetListItem12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PvrWidgetListItem12Binding>inflateInternal(inflater, R.layout.pvr_widget_list_item_1_2, null, false, component);
  }

  public static PvrWidgetListItem12Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the pvr_widget_list_item_1_2 layout id to the base bind and casts the result to this
   * type.
   */
  @Deprecated
  public static PvrWidgetListItem12Binding bind(@NonNull View view, @Nullable Object component) {
    return (PvrWidgetListItem12Binding)bind(component, view, R.layout.pvr_widget_list_item_1_2);
  }
}
