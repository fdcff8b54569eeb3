/*
 * Holds the remote control screen's app bar, toolbar, root coordinator and, where the layout has
 * them, its tab strip and pager, plus the RemoteViewModel variable. Each layout variant has a
 * concrete subclass that looks up its views by id and passes them to the protected constructor.
 * The sw600dp-land and sw820dp-land subclasses pass null for the tab and pager slots. They also
 * keep the view model in setViewmodel without updating any view. All static factories use
 * R.layout.remote_complete, with DataBindingUtil's default component unless one is given.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel;
import com.obteria.tvfellow.R;

/**
 * The remote control screen. The phone layout holds tabs and a pager; the landscape tablet
 * layouts show all key panes at once and have neither, so tabLayout and viewpager are null there.
 */
public abstract class RemoteCompleteBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @Nullable
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final ViewPager viewpager;

  /**
   * Stored for the layout; no view shows a value of it.
   */
  @Bindable
  protected RemoteViewModel mViewmodel;

  /**
   * tabLayout and viewpager are stored exactly as given and may be null. The other three views are
   * expected to be non-null, as their annotations state.
   */
  protected RemoteCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout, TabLayout tabLayout,
      Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Abstract so each layout variant's binding stores the model its own way. The landscape
   * bindings' setVariable forwards here when the id matches their view model variable.
   */
  public abstract void setViewmodel(@Nullable RemoteViewModel viewmodel);

  @Nullable
  public RemoteViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component, which is null unless one was registered. With attachToRoot false,
   * root only lends layout parameters.
   */
  @NonNull
  public static RemoteCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemoteCompleteBinding>inflateInternal(inflater, R.layout.remote_complete, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the root gets container layout parameters only
   * once it is added.
   */
  @NonNull
  public static RemoteCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteCompleteBinding>inflateInternal(inflater, R.layout.remote_complete, null, false, component);
  }

  /**
   * The view must be the root of an inflated remote_complete layout, because the
   * result is cast to this type.
   */
  public static RemoteCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemoteCompleteBinding)bind(component, view, R.layout.remote_complete);
  }
}
