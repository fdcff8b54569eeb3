/*
 * Gives typed access to the views of the activity_intro layout. The static inflate and bind
 * methods go through ViewDataBinding, which asks the registered mapper for the concrete binding of
 * R.layout.activity_intro. That subclass finds the views and passes them to the protected
 * constructor, which stores them in the public final fields. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() and otherwise behave like their component versions.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obteria.tvfellow.R;

/**
 * Views of the intro screen: header text, the page pager with its tab dots, and the skip and next
 * buttons.
 */
public abstract class ActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button introButtonNext;

  @NonNull
  public final Button introButtonSkip;

  @NonNull
  public final TextView introTextHeader;

  @NonNull
  public final ViewPager introViewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The views arrive already resolved by the subclass, in this parameter order; _localFieldCount
   * is the number of observable fields that subclass tracks.
   */
  protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button introButtonNext, Button introButtonSkip, TextView introTextHeader,
      ViewPager introViewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introButtonNext = introButtonNext;
    this.introButtonSkip = introButtonSkip;
    this.introTextHeader = introTextHeader;
    this.introViewPager = introViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root supplying the layout params, and adds the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout_ attributes are not applied, and the caller must add
    // the view itself.
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_intro layout, because the
   * result is cast to this type.
   */
  public static ActivityIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the mapper builds for the view.
    return (ActivityIntroBinding)bind(component, view, R.layout.activity_intro);
  }
}
