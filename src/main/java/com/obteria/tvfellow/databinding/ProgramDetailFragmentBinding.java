/*
 * Declares the typed holder of views and variables for the program detail screen layout. Each
 * final field holds one view from that layout and is fixed at construction; two of them are nested
 * bindings for the channel logo area and the action button row. Three bindable variables (a
 * progress overlay flag, a resource and a view model) live in protected fields, and their setters
 * are left abstract. The static inflate and bind methods create or attach an instance for
 * R.layout.program_detail_fragment, using the default binding component unless one is passed.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel;
import com.obteria.tvfellow.R;

public abstract class ProgramDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding for a sub-layout; its own views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final ChannelLogoOrTextBinding channelTextOrLogo;

  /**
   * A nested binding for the action button row. Its click listener and visibility source are set
   * through this object.
   */
  @NonNull
  public final ProgramContextViewBinding contextActionView;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView fskInfo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final TextView programDescriptionHeader;

  @NonNull
  public final ImageSwitcher programImageView;

  @NonNull
  public final TextView programInfoShort;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programShortDescription;

  @NonNull
  public final TextView programSubname;

  @NonNull
  public final TextView textViewStartTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * These fields are protected so that concrete setters can assign them. The getters below only
   * return the last stored value and never trigger a rebind.
   */
  @Bindable
  protected ObservableBoolean mShowProgressOverlay;

  @Bindable
  protected Resource mResource;

  @Bindable
  protected ProgramDetailViewModel mViewmodel;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields tracked; each view
   * argument is stored once in its final field.
   */
  protected ProgramDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ChannelLogoOrTextBinding channelTextOrLogo,
      ProgramContextViewBinding contextActionView, CoordinatorLayout coordinatorRootLayout,
      LinearLayout detailContainer, TextView fskInfo, Guideline guideline, Guideline guideline2,
      CollapsingToolbarLayout mainCollapsingToolbar, TextView programDescriptionHeader,
      ImageSwitcher programImageView, TextView programInfoShort, TextView programName,
      TextView programShortDescription, TextView programSubname, TextView textViewStartTime,
      Toolbar toolbar, View view, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.channelTextOrLogo = channelTextOrLogo;
    this.contextActionView = contextActionView;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.detailContainer = detailContainer;
    this.fskInfo = fskInfo;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.programDescriptionHeader = programDescriptionHeader;
    this.programImageView = programImageView;
    this.programInfoShort = programInfoShort;
    this.programName = programName;
    this.programShortDescription = programShortDescription;
    this.programSubname = programSubname;
    this.textViewStartTime = textViewStartTime;
    this.toolbar = toolbar;
    this.view = view;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Abstract, so the concrete binding decides how a new value reaches the views;
   * getShowProgressOverlay only reads the stored field.
   */
  public abstract void setShowProgressOverlay(@Nullable ObservableBoolean showProgressOverlay);

  @Nullable
  public ObservableBoolean getShowProgressOverlay() {
    return mShowProgressOverlay;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  public abstract void setViewmodel(@Nullable ProgramDetailViewModel viewmodel);

  @Nullable
  public ProgramDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and passes no parent, so the root is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root. A null root with attachToRoot
    // true is rejected by LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding cast to this type.
    return ViewDataBinding.<ProgramDetailFragmentBinding>inflateInternal(inflater, R.layout.program_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProgramDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramDetailFragmentBinding>inflateInternal(inflater, R.layout.program_detail_fragment, null, false, component);
  }

  /**
   * Attaches to a view of this layout that is already inflated, without inflating a new one.
   */
  public static ProgramDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the layout id passed here, and the cast expects the resulting binding to be
    // of this type.
    return (ProgramDetailFragmentBinding)bind(component, view, R.layout.program_detail_fragment);
  }
}
