/*
 * Gives typed access to the views of the player_sibling_fragment_alt layout. These are an app bar
 * layout, name, subname and channel sorter texts, a separator, a tab layout, a view pager, the
 * coordinator root, and the binding of an included channel logo-or-text layout. One bindable
 * variable, a PlayerSiblingViewModel, is read through getViewmodel and set through an abstract
 * setter that the concrete subclass implements. Static inflate and bind overloads create the
 * binding for this single layout or attach it to an existing view.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obteria.com.vanek_core.viewmodel.mobile.PlayerSiblingViewModel;
import com.obteria.tvfellow.R;

public abstract class PlayerSiblingFragmentAltBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView channelSorter;

  /**
   * A nested binding for an included layout, so its views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ChannelLogoOrTextBinding channelTextOrLogo;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subname;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Holds the last view model passed to setViewmodel. The getter returns it even before a binding
   * pass has run.
   */
  @Bindable
  protected PlayerSiblingViewModel mViewmodel;

  protected PlayerSiblingFragmentAltBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView channelSorter,
      ChannelLogoOrTextBinding channelTextOrLogo, CoordinatorLayout coordinatorRootLayout,
      TextView name, View separator, TextView subname, TabLayout tabLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.channelSorter = channelSorter;
    this.channelTextOrLogo = channelTextOrLogo;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.name = name;
    this.separator = separator;
    this.subname = subname;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Nullable
  public PlayerSiblingViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The subclass implementation decides which views a new view model marks for rebinding.
   */
  public abstract void setViewmodel(@Nullable PlayerSiblingViewModel viewmodel);

  @NonNull
  public static PlayerSiblingFragmentAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, whereas the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerSiblingFragmentAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerSiblingFragmentAltBinding>inflateInternal(inflater, R.layout.player_sibling_fragment_alt, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerSiblingFragmentAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerSiblingFragmentAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no container layout params until it is added to
    // one.
    return ViewDataBinding.<PlayerSiblingFragmentAltBinding>inflateInternal(inflater, R.layout.player_sibling_fragment_alt, null, false, component);
  }

  @NonNull
  public static PlayerSiblingFragmentAltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerSiblingFragmentAltBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from player_sibling_fragment_alt, because the cast depends on that
    // layout's binding class.
    return (PlayerSiblingFragmentAltBinding)bind(component, view, R.layout.player_sibling_fragment_alt);
  }
}
