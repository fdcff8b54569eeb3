/*
 * Holds typed references to the views of the movie_overview_fragment layout, including the binding
 * of its nested progress layout, along with two bindable variables, a BaseFragment and a Resource.
 * The static inflate and bind factories all lead to ViewDataBinding with
 * R.layout.movie_overview_fragment, using DataBindingUtil's default component unless one is
 * passed. Both setters are abstract, so the concrete subclass decides how the values reach the
 * views.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class MovieOverviewFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout coordinatorRootLayout;

  /**
   * This is the binding object of an included layout, not a plain view, and that layout's own
   * views are reached through it.
   */
  public final ProgressLayoutBinding statusOverlay;

  public final RecyclerView subsetListRecyclerView;

  public final Toolbar toolbar;

  @Bindable
  protected BaseFragment mFragment;

  @Bindable
  protected Resource mResource;

  protected MovieOverviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
      ProgressLayoutBinding statusOverlay, RecyclerView subsetListRecyclerView, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.statusOverlay = statusOverlay;
    this.subsetListRecyclerView = subsetListRecyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(@Nullable BaseFragment fragment);

  @Nullable
  public BaseFragment getFragment() {
    return mFragment;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  @NonNull
  public static MovieOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and with attachToRoot true the new view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MovieOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MovieOverviewFragmentBinding>inflateInternal(inflater, R.layout.movie_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MovieOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MovieOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.<MovieOverviewFragmentBinding>inflateInternal(inflater, R.layout.movie_overview_fragment, null, false, component);
  }

  public static MovieOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MovieOverviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a movie_overview_fragment layout.
    return (MovieOverviewFragmentBinding)bind(component, view, R.layout.movie_overview_fragment);
  }
}
