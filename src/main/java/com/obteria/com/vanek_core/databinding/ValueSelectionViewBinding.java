/*
 * Typed access to value_selection_view, with five views including its root ConstraintLayout. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and each bind
 * overload ends in ViewDataBinding.bind. Both return a concrete subclass such as
 * ValueSelectionViewBindingImpl, which passes the views it mapped to the constructor here.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;

/**
 * Binding for value_selection_view. It declares no variables; ValueSelectionView itself inflates
 * the layout and finds these views by id.
 */
public abstract class ValueSelectionViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIndicator;

  @NonNull
  public final AppCompatTextView optionItem;

  @NonNull
  public final AppCompatTextView optionItemHeadline;

  @NonNull
  public final ImageView rightIndicator;

  /**
   * The subclass fills this field from slot 0, the inflated root, so this field and getRoot refer
   * to the same layout.
   */
  @NonNull
  public final ConstraintLayout valueSelectionViewRoot;

  /**
   * Stores the views the subclass found. The super call records the component, the root and the
   * number of observed fields, which is zero in ValueSelectionViewBindingImpl.
   */
  protected ValueSelectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIndicator, AppCompatTextView optionItem, AppCompatTextView optionItemHeadline,
      ImageView rightIndicator, ConstraintLayout valueSelectionViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIndicator = leftIndicator;
    this.optionItem = optionItem;
    this.optionItemHeadline = optionItemHeadline;
    this.rightIndicator = rightIndicator;
    this.valueSelectionViewRoot = valueSelectionViewRoot;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one has been set.
   */
  @NonNull
  public static ValueSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout against root and binds it. With attachToRoot true, the view is added to
   * root; otherwise root only supplies layout params.
   */
  @Deprecated
  @NonNull
  public static ValueSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ValueSelectionViewBinding>inflateInternal(inflater, R.layout.value_selection_view, root, attachToRoot, component);
  }

  @NonNull
  public static ValueSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes are not resolved against a
   * parent, and the caller attaches the view.
   */
  @Deprecated
  @NonNull
  public static ValueSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ValueSelectionViewBinding>inflateInternal(inflater, R.layout.value_selection_view, null, false, component);
  }

  public static ValueSelectionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view inflated from this layout. The cast relies on the layout id choosing
   * this binding type.
   */
  @Deprecated
  public static ValueSelectionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ValueSelectionViewBinding)bind(component, view, R.layout.value_selection_view);
  }
}
