/*
 * Declares the binding for the epg_matrix layout, with final references to its app bar, toolbar,
 * coordinator root, EpgCustomView, search EditText and two included layouts: the progress overlay
 * and the floating time toolbar. Three bindable variables, an EpgMatrixFragment, an
 * EpgMatrixViewModel and a Resource, are written by the abstract setters that EpgMatrixBindingImpl
 * implements and are returned unchanged by the getters. Every inflate and bind overload goes to
 * ViewDataBinding with R.layout.epg_matrix, and DataBindingUtil.getDefaultComponent() is used when
 * no component is given.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.epgmatrix.EpgCustomView;
import com.obteria.tvfellow.epgmatrix.EpgMatrixFragment;

public abstract class EpgMatrixBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  /**
   * Held by reference only; no bindable variable is pushed into this view.
   */
  @NonNull
  public final EpgCustomView epgCustomView;

  /**
   * The implementation attaches a text watcher here that forwards each change to the view model's
   * channel filter handler.
   */
  @NonNull
  public final AppCompatEditText searchFilterEditText;

  /**
   * Receives the resource and the fragment whenever their bits or the full-rebind bit are set.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  /**
   * Receives no values from this binding; it is only invalidated, checked for pending work and
   * executed together with it.
   */
  @NonNull
  public final FloatingActionToolbarBinding timeToolbar;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected EpgMatrixFragment mEpgMatrixFragment;

  @Bindable
  protected EpgMatrixViewModel mViewmodel;

  @Bindable
  protected Resource mResource;

  /**
   * The parameter order must match the casts in the implementation's private constructor, which
   * reads each view from a fixed slot.
   */
  protected EpgMatrixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
      EpgCustomView epgCustomView, AppCompatEditText searchFilterEditText,
      ProgressLayoutBinding statusOverlay, FloatingActionToolbarBinding timeToolbar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.epgCustomView = epgCustomView;
    this.searchFilterEditText = searchFilterEditText;
    this.statusOverlay = statusOverlay;
    this.timeToolbar = timeToolbar;
    this.toolbar = toolbar;
  }

  public abstract void setEpgMatrixFragment(@Nullable EpgMatrixFragment epgMatrixFragment);

  @Nullable
  public EpgMatrixFragment getEpgMatrixFragment() {
    return mEpgMatrixFragment;
  }

  public abstract void setViewmodel(@Nullable EpgMatrixViewModel viewmodel);

  @Nullable
  public EpgMatrixViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  @NonNull
  public static EpgMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpgMatrixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates epg_matrix through the data binding runtime; root and attachToRoot act as they do
    // in LayoutInflater.
    return ViewDataBinding.<EpgMatrixBinding>inflateInternal(inflater, R.layout.epg_matrix, root, attachToRoot, component);
  }

  @NonNull
  public static EpgMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpgMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is returned detached.
    return ViewDataBinding.<EpgMatrixBinding>inflateInternal(inflater, R.layout.epg_matrix, null, false, component);
  }

  public static EpgMatrixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpgMatrixBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, which must be an inflated epg_matrix layout, because the result is
    // cast to this type.
    return (EpgMatrixBinding)bind(component, view, R.layout.epg_matrix);
  }
}
