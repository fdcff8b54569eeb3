/*
 * Gives typed access to the views of the search_fragment layout and holds two bindable variables,
 * a BaseFragment and a ProgramViewModel. Callers get an instance from one of the static inflate
 * overloads, which load R.layout.search_fragment, or from bind on a view that is already inflated.
 * Every path ends in ViewDataBinding with a binding component, which is the default one unless a
 * deprecated overload passes its own. The view fields are final and set once by the constructor.
 * The two variables are written only through the abstract setters a concrete subclass supplies,
 * and read back through the getters.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;
  @NonNull
  public final AppCompatEditText editTextSearch;
  @NonNull
  public final TextView errorTextMsg;
  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;
  @NonNull
  public final RecyclerView programListRecyclerView;
  @NonNull
  public final ImageButton searchClearButton;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Backing fields for the bindable variables. They are protected so the concrete setters can
   * assign them, and they stay null until a setter runs.
   */
  @Bindable
  protected BaseFragment mFragment;
  @Bindable
  protected ProgramViewModel mViewmodel;

  /**
   * Receives views the subclass has already found in the inflated tree. _localFieldCount tells the
   * base class how many observable fields it may have to track.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
      AppCompatEditText editTextSearch, TextView errorTextMsg,
      CollapsingToolbarLayout mainCollapsingToolbar, RecyclerView programListRecyclerView,
      ImageButton searchClearButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.editTextSearch = editTextSearch;
    this.errorTextMsg = errorTextMsg;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.programListRecyclerView = programListRecyclerView;
    this.searchClearButton = searchClearButton;
    this.toolbar = toolbar;
  }

  /**
   * Left abstract, so the concrete class decides what setting the fragment does beyond storing it.
   */
  public abstract void setFragment(@Nullable BaseFragment Fragment);

  @Nullable
  public BaseFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewmodel(@Nullable ProgramViewModel viewmodel);

  @Nullable
  public ProgramViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is returned unattached even when root is given;
    // root then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, bindingComponent);
  }

  /**
   * Returns the binding recorded on a view inflated from search_fragment. The cast assumes the
   * view came from that layout.
   */
  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SearchFragmentBinding)bind(bindingComponent, view, R.layout.search_fragment);
  }
}
