/*
 * Declares the binding for the program_overview_fragment layout. It exposes nine views, two of
 * them included bindings (the progress overlay and the floating time toolbar), and keeps four
 * bindable variables whose setters a subclass implements. It also provides static inflate and bind
 * factories tied to that one layout.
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
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class ProgramOverviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final AppCompatEditText editTextSearchFilter;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final RecyclerView programListRecyclerView;

  /**
   * statusOverlay and timeToolbar are bindings of included layouts, so the views inside them are
   * reached through those bindings and not through fields here.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FloatingActionToolbarBinding timeToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The four bindable fields are filled by the subclass's setters and read back through the
   * getters below; each may be null.
   */
  @Bindable
  protected ProgramViewModel mViewmodel;

  @Bindable
  protected BaseFragment mFragment;

  @Bindable
  protected ObservableBoolean mShowFabMenu;

  @Bindable
  protected Resource mResource;

  protected ProgramOverviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
      AppCompatEditText editTextSearchFilter, CollapsingToolbarLayout mainCollapsingToolbar,
      RecyclerView programListRecyclerView, ProgressLayoutBinding statusOverlay,
      SwipeRefreshLayout swipeRefreshLayout, FloatingActionToolbarBinding timeToolbar,
      Toolbar toolbar) {
    // The superclass receives the local field count that sizes its table of observed fields; the
    // view fields are final, so they are set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.editTextSearchFilter = editTextSearchFilter;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.programListRecyclerView = programListRecyclerView;
    this.statusOverlay = statusOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeToolbar = timeToolbar;
    this.toolbar = toolbar;
  }

  public abstract void setViewmodel(@Nullable ProgramViewModel viewmodel);

  @Nullable
  public ProgramViewModel getViewmodel() {
    return mViewmodel;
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

  @NonNull
  public static ProgramOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is added
    // to root; DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgramOverviewFragmentBinding>inflateInternal(inflater, R.layout.program_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramOverviewFragmentBinding>inflateInternal(inflater, R.layout.program_overview_fragment, null, false, component);
  }

  public static ProgramOverviewFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from program_overview_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramOverviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the binding created for this layout id to be a
    // ProgramOverviewFragmentBinding.
    return (ProgramOverviewFragmentBinding)bind(component, view, R.layout.program_overview_fragment);
  }
}
