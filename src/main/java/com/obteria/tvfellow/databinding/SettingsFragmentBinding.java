/*
 * Gives typed access to the settings screen: the app bar, the toolbar, a SwipeRefreshLayout and
 * the settings RecyclerView. It also holds statusOverlay, which is a nested ProgressLayoutBinding
 * rather than a plain view. The single bindable variable is a Resource, set through the abstract
 * setResource and read back through getResource, and the concrete class forwards it to the
 * overlay. Instances come from the inflate overloads for R.layout.settings_fragment or from bind
 * on an existing view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.tvfellow.R;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;
  @NonNull
  public final RecyclerView settingsList;
  /**
   * Binding of an included layout; its own views are reached through that binding, not through
   * fields here.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Null until setResource runs.
   */
  @Bindable
  protected Resource mResource;

  /**
   * The nested binding arrives already built by the subclass, so this constructor only stores
   * references.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
      RecyclerView settingsList, ProgressLayoutBinding statusOverlay,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.settingsList = settingsList;
    this.statusOverlay = statusOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setResource(@Nullable Resource Resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  /**
   * With attachToRoot false, the root is not added to the parent but takes its layout parameters.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, bindingComponent);
  }

  /**
   * Looks up the binding recorded on the view. The cast assumes the view came from
   * settings_fragment.
   */
  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SettingsFragmentBinding)bind(bindingComponent, view, R.layout.settings_fragment);
  }
}
