/*
 * Declares the public binding type for the current_program_fragment layout: final references to
 * its RecyclerView, SwipeRefreshLayout and included progress overlay binding, plus two bindable
 * variables, a BaseFragment and a Resource. The setters are abstract and are implemented by
 * CurrentProgramFragmentBindingImpl, while the getters return the protected fields that the
 * implementation writes. Every static inflate and bind overload goes to ViewDataBinding with
 * R.layout.current_program_fragment, and the forms without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obteria.com.vanek_core.model.Resource;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class CurrentProgramFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView programListRecyclerView;

  /**
   * Nested binding for the included progress layout; the implementation forwards the resource and
   * the fragment into it on rebind.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written by the subclass's setFragment and returned unchanged by getFragment.
   */
  @Bindable
  protected BaseFragment mFragment;

  @Bindable
  protected Resource mResource;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * CurrentProgramFragmentBindingImpl passes 2, one for the resource and one for the overlay.
   */
  protected CurrentProgramFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView programListRecyclerView, ProgressLayoutBinding statusOverlay,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programListRecyclerView = programListRecyclerView;
    this.statusOverlay = statusOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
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
  public static CurrentProgramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentProgramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.current_program_fragment through the data binding runtime, which builds
    // the binding and maps its views; root and attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<CurrentProgramFragmentBinding>inflateInternal(inflater, R.layout.current_program_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentProgramFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentProgramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the returned root view is detached.
    return ViewDataBinding.<CurrentProgramFragmentBinding>inflateInternal(inflater, R.layout.current_program_fragment, null, false, component);
  }

  public static CurrentProgramFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentProgramFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated instead of inflating one; the view must come from
    // current_program_fragment, because that layout id drives the lookup and the result is cast to
    // this type.
    return (CurrentProgramFragmentBinding)bind(component, view, R.layout.current_program_fragment);
  }
}
