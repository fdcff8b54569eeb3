/*
 * Declares the typed binding for the pvr_widget_list_item layout, with no bindable variables. It
 * holds final references to a guideline, a new-item indicator image and two text views for name
 * and series. It matches the 1_2 list item binding except that it has no sub-name text view and
 * points at a different layout resource. Instances come from the inflate overloads, which differ
 * only in parent, attach flag and binding component, or from bind on an already inflated view.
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

public abstract class PvrWidgetListItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView isNewIndicator;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView seriesText;

  /**
   * A subclass must pass all four views, already located in the inflated tree, since the fields
   * are final and marked NonNull.
   */
  protected PvrWidgetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, ImageView isNewIndicator, AppCompatTextView nameText,
      AppCompatTextView seriesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.isNewIndicator = isNewIndicator;
    this.nameText = nameText;
    this.seriesText = seriesText;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static PvrWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PvrWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PvrWidgetListItemBinding>inflateInternal(inflater, R.layout.pvr_widget_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PvrWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PvrWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PvrWidgetListItemBinding>inflateInternal(inflater, R.layout.pvr_widget_list_item, null, false, component);
  }

  public static PvrWidgetListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PvrWidgetListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PvrWidgetListItemBinding)bind(component, view, R.layout.pvr_widget_list_item);
  }
}
