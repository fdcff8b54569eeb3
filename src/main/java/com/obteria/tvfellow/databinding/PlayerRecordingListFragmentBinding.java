/*
 * Exposes the views of the player_recording_list_fragment layout: a RecyclerView, a
 * SwipeRefreshLayout and the included progress overlay's own binding. It also carries three
 * bindable variables, a fragment, a Resource and a RecordingViewModel. Getters read the protected
 * fields directly. The setters are abstract so that the subclass can set its dirty bits and
 * schedule a rebind. Static inflate and bind overloads create or attach the binding for this one
 * layout, using the default component when none is given.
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
import com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class PlayerRecordingListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * This is the included progress layout's binding rather than a plain view, so its own variables
   * can be set from this binding.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected BaseFragment mFragment;

  @Bindable
  protected Resource mResource;

  @Nullable
  @Bindable
  protected RecordingViewModel mViewmodel;

  protected PlayerRecordingListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listRecyclerView, ProgressLayoutBinding statusOverlay,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.statusOverlay = statusOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Setting a variable does not update the views at once. The change is applied in the next
   * binding pass.
   */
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

  @Nullable
  public RecordingViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable RecordingViewModel viewmodel);

  @NonNull
  public static PlayerRecordingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false only takes the parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerRecordingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerRecordingListFragmentBinding>inflateInternal(inflater, R.layout.player_recording_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerRecordingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerRecordingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerRecordingListFragmentBinding>inflateInternal(inflater, R.layout.player_recording_list_fragment, null, false, component);
  }

  @NonNull
  public static PlayerRecordingListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerRecordingListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PlayerRecordingListFragmentBinding)bind(component, view, R.layout.player_recording_list_fragment);
  }
}
