/*
 * Holds typed references to the views of the channel list order layout: app bar, recycler, root
 * coordinator, floating action button, the binding of the included progress overlay, and toolbar.
 * Two @Bindable fields carry the progress flag and the view model. The abstract setters leave
 * listener registration and rebind scheduling to the concrete class, while the getters only return
 * the fields. Inflate overloads go through ViewDataBinding.inflateInternal and bind overloads
 * through ViewDataBinding.bind, both with R.layout.channellist_order_fragment.
 * DataBindingUtil.getDefaultComponent() fills in when no component is passed.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obteria.com.vanek_core.viewmodel.all.ChannelDataViewModel;
import com.obteria.tvfellow.R;

public abstract class ChannellistOrderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView channellistRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Binding of the included progress layout. Its visibility is driven from mShowProgressOverlay by
   * the concrete class.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Observable, so flipping its value, not just replacing the object, can update the overlay once
   * the concrete class listens to it.
   */
  @Bindable
  protected ObservableBoolean mShowProgressOverlay;

  /**
   * Kept for the layout. The concrete setter stores it without requesting a rebind.
   */
  @Bindable
  protected ChannelDataViewModel mViewmodel;

  /**
   * The concrete subclass passes 2 as _localFieldCount, one slot for the boolean and one for the
   * overlay binding.
   */
  protected ChannellistOrderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, RecyclerView channellistRecyclerView,
      CoordinatorLayout coordinatorRootLayout, FloatingActionButton fab,
      ProgressLayoutBinding statusOverlay, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.channellistRecyclerView = channellistRecyclerView;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.fab = fab;
    this.statusOverlay = statusOverlay;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null; the concrete class then shows the overlay as hidden.
   */
  public abstract void setShowProgressOverlay(@Nullable ObservableBoolean showProgressOverlay);

  @Nullable
  public ObservableBoolean getShowProgressOverlay() {
    // Returns the last value set, possibly null. Nothing is read from the views.
    return mShowProgressOverlay;
  }

  public abstract void setViewmodel(@Nullable ChannelDataViewModel viewmodel);

  @Nullable
  public ChannelDataViewModel getViewmodel() {
    // Returns the stored view model or null. The binding does not replace it itself.
    return mViewmodel;
  }

  @NonNull
  public static ChannellistOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ChannellistOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout params even when attachToRoot is false. Only true adds the tree to
    // root.
    return ViewDataBinding.<ChannellistOrderFragmentBinding>inflateInternal(inflater, R.layout.channellist_order_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ChannellistOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ChannellistOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached and without a parent, so the caller attaches the returned root, and no
    // parent layout params are applied.
    return ViewDataBinding.<ChannellistOrderFragmentBinding>inflateInternal(inflater, R.layout.channellist_order_fragment, null, false, bindingComponent);
  }

  public static ChannellistOrderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ChannellistOrderFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view. The layout id chooses the matching binding class, so the
    // cast relies on the view coming from this layout.
    return (ChannellistOrderFragmentBinding)bind(bindingComponent, view, R.layout.channellist_order_fragment);
  }
}
