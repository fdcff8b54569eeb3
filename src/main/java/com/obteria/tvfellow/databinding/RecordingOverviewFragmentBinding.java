/*
 * Typed access to the views of the recording_overview_fragment layout, including a nested
 * ProgressLayoutBinding for the status overlay. It also holds four bindable values: the hosting
 * fragment, an ObservableBoolean for the fab menu, a Resource and a RecordingViewModel. Setters
 * are abstract so a concrete subclass decides how each value reaches the views, while the getters
 * return the last stored value. Instances come from inflate, which builds the layout, or from
 * bind, which wraps an already inflated view. Both go through ViewDataBinding with the layout id,
 * and the overloads without a component use DataBindingUtil's default component.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class RecordingOverviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  /**
   * A nested binding for an included layout rather than a single view, so it carries its own views
   * and variables.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The bindable fields are protected so subclass setters can assign them; the getters only read
   * them back.
   */
  @Bindable
  protected BaseFragment mFragment;

  /**
   * Because this is an ObservableBoolean, its value can change without setShowFabMenu being called
   * again.
   */
  @Bindable
  protected ObservableBoolean mShowFabMenu;

  @Bindable
  protected Resource mResource;

  @Bindable
  protected RecordingViewModel mViewmodel;

  /**
   * The view arguments are stored in parameter order, so a subclass must pass them in exactly this
   * order.
   */
  protected RecordingOverviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
      TextView emptyViewText, RecyclerView listRecyclerView,
      CollapsingToolbarLayout mainCollapsingToolbar, ProgressLayoutBinding statusOverlay,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.emptyViewText = emptyViewText;
    this.listRecyclerView = listRecyclerView;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.statusOverlay = statusOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the subclass can combine storing the value with scheduling a refresh of the views
   * that depend on it.
   */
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

  public abstract void setViewmodel(@Nullable RecordingViewModel viewmodel);

  @Nullable
  public RecordingViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RecordingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root nothing is
    // attached and no parent layout parameters are applied.
    return ViewDataBinding.<RecordingOverviewFragmentBinding>inflateInternal(inflater, R.layout.recording_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecordingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and the caller must place
    // it in a hierarchy.
    return ViewDataBinding.<RecordingOverviewFragmentBinding>inflateInternal(inflater, R.layout.recording_overview_fragment, null, false, component);
  }

  public static RecordingOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordingOverviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is made with the recording_overview_fragment layout id and the result is cast, so
    // the view must come from that layout.
    return (RecordingOverviewFragmentBinding)bind(component, view, R.layout.recording_overview_fragment);
  }
}
