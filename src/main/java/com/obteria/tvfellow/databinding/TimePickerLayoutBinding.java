/*
 * Gives callers the TimePicker of the time_picker_layout layout. The layout declares no variables,
 * so the binding only locates views. The static factories inflate a new tree or bind an existing
 * root, each with that layout id, and TimePickerLayoutBindingImpl supplies the picker found by id.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Dialog content with one time picker.
 */
public abstract class TimePickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TimePicker timePicker;

  /**
   * The picker is stored once. The shown implementation passes a local field count of 0 because it
   * observes nothing.
   */
  protected TimePickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timePicker = timePicker;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view stays detached.
   */
  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimePickerLayoutBinding>inflateInternal(inflater, R.layout.time_picker_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root has no container layout parameters until added.
   */
  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimePickerLayoutBinding>inflateInternal(inflater, R.layout.time_picker_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated time_picker_layout layout, because the
   * result is cast to this type.
   */
  public static TimePickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TimePickerLayoutBinding)bind(component, view, R.layout.time_picker_layout);
  }
}
