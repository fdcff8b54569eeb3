/*
 * Declares the views and two bindable variables for the program_context_view layout: a
 * LinearLayout container, seven AppCompatButton actions, a click listener and an action visibility
 * object. The setters are abstract, and the getters read the protected fields. The static inflate
 * and bind methods create an instance either by inflating the layout or by binding an existing
 * view. They use the default DataBindingComponent unless a component is passed in.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.utils.ContextActionVisibility;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog;

public abstract class ProgramContextViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearRootContainer;

  @NonNull
  public final AppCompatButton textViewDelete;

  @NonNull
  public final AppCompatButton textViewDetails;

  @NonNull
  public final AppCompatButton textViewRecord;

  @NonNull
  public final AppCompatButton textViewResume;

  @NonNull
  public final AppCompatButton textViewSeriesRecord;

  @NonNull
  public final AppCompatButton textViewWatch;

  @NonNull
  public final AppCompatButton textViewWatchChannel;

  @Bindable
  protected ProgramContextActionDialog.ClickListener mClickListener;

  @Bindable
  protected ContextActionVisibility mActionVisibility;

  protected ProgramContextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearRootContainer, AppCompatButton textViewDelete,
      AppCompatButton textViewDetails, AppCompatButton textViewRecord,
      AppCompatButton textViewResume, AppCompatButton textViewSeriesRecord,
      AppCompatButton textViewWatch, AppCompatButton textViewWatchChannel) {
    // The base class keeps the binding component, the root view and the number of observed local
    // fields. The views arrive already cast from the subclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearRootContainer = linearRootContainer;
    this.textViewDelete = textViewDelete;
    this.textViewDetails = textViewDetails;
    this.textViewRecord = textViewRecord;
    this.textViewResume = textViewResume;
    this.textViewSeriesRecord = textViewSeriesRecord;
    this.textViewWatch = textViewWatch;
    this.textViewWatchChannel = textViewWatchChannel;
  }

  public abstract void setClickListener(@Nullable ProgramContextActionDialog.ClickListener clickListener);

  @Nullable
  public ProgramContextActionDialog.ClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setActionVisibility(@Nullable ContextActionVisibility actionVisibility);

  @Nullable
  public ContextActionVisibility getActionVisibility() {
    return mActionVisibility;
  }

  @NonNull
  public static ProgramContextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null when none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ProgramContextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates program_context_view with root as parent, attaches it only when
    // attachToRoot is true, and returns the binding for the new view tree.
    return ViewDataBinding.<ProgramContextViewBinding>inflateInternal(inflater, R.layout.program_context_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramContextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ProgramContextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated unattached and its root layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<ProgramContextViewBinding>inflateInternal(inflater, R.layout.program_context_view, null, false, component);
  }

  @NonNull
  public static ProgramContextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ProgramContextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, which is expected to be the root of
    // program_context_view; the result is cast to this type.
    return (ProgramContextViewBinding)bind(component, view, R.layout.program_context_view);
  }
}
