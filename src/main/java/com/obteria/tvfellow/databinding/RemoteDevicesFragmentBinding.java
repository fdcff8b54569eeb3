/*
 * Declares the typed handle for the remote_devices_fragment layout: nine view fields and four
 * bindable variables. The views include the nested ProgressLayoutBinding for the status overlay.
 * The variables are the hosting fragment, a fab-menu flag, a Resource and a ProgramViewModel, each
 * with an abstract setter left to the concrete binding and a getter that returns the stored field,
 * which may be null. The static inflate and bind overloads reach ViewDataBinding with
 * R.layout.remote_devices_fragment and fall back to DataBindingUtil's default component when none
 * is passed.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class RemoteDevicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final AppCompatEditText editTextSearchFilter;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final RecyclerView programListRecyclerView;

  /**
   * Typed as a binding rather than a View, so the views and variables of the included layout are
   * reached through this object.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BaseFragment mFragment;

  /**
   * An ObservableBoolean rather than a plain boolean, so whoever holds the instance can change its
   * value without calling setShowFabMenu again.
   */
  @Bindable
  protected ObservableBoolean mShowFabMenu;

  /**
   * A raw Resource with no type argument, so getResource gives callers no element type.
   */
  @Bindable
  protected Resource mResource;

  @Bindable
  protected ProgramViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the view
   * arguments are stored once and never reassigned.
   */
  protected RemoteDevicesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
      AppCompatEditText editTextSearchFilter, FloatingActionButton fab,
      CollapsingToolbarLayout mainCollapsingToolbar, RecyclerView programListRecyclerView,
      ProgressLayoutBinding statusOverlay, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.editTextSearchFilter = editTextSearchFilter;
    this.fab = fab;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.programListRecyclerView = programListRecyclerView;
    this.statusOverlay = statusOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(@Nullable BaseFragment fragment);

  @Nullable
  public BaseFragment getFragment() {
    return mFragment;
  }

  public abstract void setShowFabMenu(@Nullable ObservableBoolean showFabMenu);

  @Nullable
  public ObservableBoolean getShowFabMenu() {
    return mShowFabMenu;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  /**
   * Abstract here; getViewmodel only reads back the field that the implementation stores.
   */
  public abstract void setViewmodel(@Nullable ProgramViewModel viewmodel);

  @Nullable
  public ProgramViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemoteDevicesFragmentBinding>inflateInternal(inflater, R.layout.remote_devices_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteDevicesFragmentBinding>inflateInternal(inflater, R.layout.remote_devices_fragment, null, false, component);
  }

  public static RemoteDevicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDevicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found on this view for R.layout.remote_devices_fragment to this type.
    return (RemoteDevicesFragmentBinding)bind(component, view, R.layout.remote_devices_fragment);
  }
}
