/*
 * Gives typed access to the views of the manual_recording_fragment layout and to four layout
 * variables: a fragment, a show-FAB-menu flag, a resource and a program view model. Callers get an
 * instance through the static inflate or bind factories, which pass the layout id to
 * ViewDataBinding. The concrete subclass supplies the view references through the constructor and
 * implements the abstract setters. Each getter returns whatever its setter last stored, so it is
 * null until that setter runs.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

/**
 * Every view field is final and non-null and is assigned once in the constructor; only the four
 * variable fields can change afterwards.
 */
public abstract class ManualRecordingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView channelLabel;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView endTimeIcon;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView startTimeIcon;

  @NonNull
  public final EditText titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing field for the fragment variable; protected so the subclass setter can write it.
   */
  @Bindable
  protected BaseFragment mFragment;

  /**
   * The subclass routes change callbacks for local field 0 to this flag, so a change to it sets a
   * dirty bit.
   */
  @Bindable
  protected ObservableBoolean mShowFabMenu;

  /**
   * Routed as local field 1 in the subclass's change handler.
   */
  @Bindable
  protected Resource mResource;

  @Bindable
  protected ProgramViewModel mViewmodel;

  /**
   * Takes the binding component, the inflated root, the number of observable local fields, and
   * then the views in alphabetical field order. The subclass must pass them in exactly this order:
   * many arguments share a type (for example the many TextViews), so a swap would still compile
   * but bind the wrong views.
   */
  protected ManualRecordingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView channelLabel, TextView channelText,
      CoordinatorLayout coordinatorRootLayout, ImageView durationIcon, TextView durationLabel,
      TextView durationValue, TextView endDate, TextView endLabel, TextView endTime,
      ImageView endTimeIcon, FloatingActionButton fab, Guideline guidelineStart,
      CollapsingToolbarLayout mainCollapsingToolbar, View separator1, View separator2,
      View separator3, View separator4, TextView startDate, TextView startLabel, TextView startTime,
      ImageView startTimeIcon, EditText titleTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.channelLabel = channelLabel;
    this.channelText = channelText;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.durationIcon = durationIcon;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.endDate = endDate;
    this.endLabel = endLabel;
    this.endTime = endTime;
    this.endTimeIcon = endTimeIcon;
    this.fab = fab;
    this.guidelineStart = guidelineStart;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.startDate = startDate;
    this.startLabel = startLabel;
    this.startTime = startTime;
    this.startTimeIcon = startTimeIcon;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass; passing null clears the stored fragment.
   */
  public abstract void setFragment(@Nullable BaseFragment fragment);

  @Nullable
  public BaseFragment getFragment() {
    return mFragment;
  }

  /**
   * Takes the observable flag itself rather than its value, so later changes to the flag can be
   * tracked.
   */
  public abstract void setShowFabMenu(@Nullable ObservableBoolean showFabMenu);

  @Nullable
  public ObservableBoolean getShowFabMenu() {
    return mShowFabMenu;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  public abstract void setViewmodel(@Nullable ProgramViewModel viewmodel);

  @Nullable
  public ProgramViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component; when attachToRoot is true the new tree is added to root, otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ManualRecordingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ManualRecordingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both three-argument inflate paths end here, handing this layout id to inflateInternal and
    // returning its binding cast to this type.
    return ViewDataBinding.<ManualRecordingFragmentBinding>inflateInternal(inflater, R.layout.manual_recording_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ManualRecordingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until someone
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ManualRecordingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManualRecordingFragmentBinding>inflateInternal(inflater, R.layout.manual_recording_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than creating a new one.
   */
  public static ManualRecordingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ManualRecordingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from manual_recording_fragment; the layout id passed
    // to bind selects the binding class.
    return (ManualRecordingFragmentBinding)bind(component, view, R.layout.manual_recording_fragment);
  }
}
