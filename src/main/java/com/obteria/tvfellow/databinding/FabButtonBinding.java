/*
 * Declares the binding for the fab_button layout, exposing its single TextView and one bindable
 * ProgramOverviewFragment variable. The setter is abstract and is implemented by
 * FabButtonBindingImpl, while the getter returns the stored field. Every inflate and bind overload
 * goes to ViewDataBinding with R.layout.fab_button, and DataBindingUtil.getDefaultComponent() is
 * supplied when no component is passed.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;
import com.obteria.tvfellow.programoverview.ProgramOverviewFragment;

public abstract class FabButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView fabButtonText;

  /**
   * Stored and returned only; the implementation binds nothing from it into the views.
   */
  @Bindable
  protected ProgramOverviewFragment mProgramOverviewFragment;

  protected FabButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fabButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabButtonText = fabButtonText;
  }

  public abstract void setProgramOverviewFragment(
      @Nullable ProgramOverviewFragment programOverviewFragment);

  @Nullable
  public ProgramOverviewFragment getProgramOverviewFragment() {
    return mProgramOverviewFragment;
  }

  @NonNull
  public static FabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fab_button through the data binding runtime; root and attachToRoot act as they do
    // in LayoutInflater.
    return ViewDataBinding.<FabButtonBinding>inflateInternal(inflater, R.layout.fab_button, root, attachToRoot, component);
  }

  @NonNull
  public static FabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned view is detached.
    return ViewDataBinding.<FabButtonBinding>inflateInternal(inflater, R.layout.fab_button, null, false, component);
  }

  public static FabButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FabButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from fab_button; the result is cast to this type.
    return (FabButtonBinding)bind(component, view, R.layout.fab_button);
  }
}
