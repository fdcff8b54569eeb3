/*
 * Holds typed references to the views of the channel program pager layout: the app bar, the tab
 * strip, the binding of the included time toolbar, the toolbar and the view pager, all as final
 * fields. It also offers static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.channel_program_pager_fragment, and every bind
 * overload ends in ViewDataBinding.bind with the same layout id. Overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the view references
 * through the protected constructor.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obteria.tvfellow.R;

public abstract class ChannelProgramPagerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This field is a nested binding rather than a plain view, so the toolbar's own bindings run as
   * part of this binding's rebinds.
   */
  @NonNull
  public final FloatingActionToolbarBinding timeToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The concrete
   * subclass passes 1 here, a single slot for the time toolbar.
   */
  protected ChannelProgramPagerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, TabLayout tabLayout,
      FloatingActionToolbarBinding timeToolbar, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.tabLayout = tabLayout;
    this.timeToolbar = timeToolbar;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ChannelProgramPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ChannelProgramPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given, LayoutInflater uses it for the root view's layout params even if
    // attachToRoot is false. The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ChannelProgramPagerFragmentBinding>inflateInternal(inflater, R.layout.channel_program_pager_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ChannelProgramPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ChannelProgramPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This overload inflates with no parent and without attaching. The caller must add the
    // returned root view itself, and no parent layout params are applied.
    return ViewDataBinding.<ChannelProgramPagerFragmentBinding>inflateInternal(inflater, R.layout.channel_program_pager_fragment, null, false, bindingComponent);
  }

  public static ChannelProgramPagerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ChannelProgramPagerFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that was already inflated. The layout id lets the base class pick the binding
    // class that matches the view, so the cast depends on the view really coming from this layout.
    return (ChannelProgramPagerFragmentBinding)bind(bindingComponent, view, R.layout.channel_program_pager_fragment);
  }
}
