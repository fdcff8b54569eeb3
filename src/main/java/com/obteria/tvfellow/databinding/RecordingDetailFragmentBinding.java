/*
 * Typed access to the recording_detail_fragment layout: a collapsing app bar with toolbar and
 * program image, two included layouts for the channel logo or text and for program context
 * actions, and text views for name, subname, start time, info and description. Three bindable
 * variables back the layout: a progress-overlay ObservableBoolean, a Resource and a
 * ProgramDetailViewModel. RecordingDetailFragmentBindingImpl implements the abstract setters and
 * maps the inflated views into the final fields. Callers obtain the binding from inflate or bind
 * and then assign the view model, which drives every displayed value.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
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

public abstract class RecordingDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * These two fields are nested bindings of included layouts, not plain views. The Impl forwards
   * invalidation, lifecycle owner and binding execution to both of them.
   */
  @NonNull
  public final ChannelLogoOrTextBinding channelTextOrLogo;

  @NonNull
  public final ProgramContextViewBinding contextActionView;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final AppCompatTextView fskInfo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final TextView programDescriptionHeader;

  @NonNull
  public final ImageView programImageView;

  @NonNull
  public final AppCompatTextView programInfoShort;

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
   * The Impl setters only store mShowProgressOverlay and mResource, whereas setting mViewmodel
   * marks it dirty and requests a rebind that reads its recording, channel and programInfoShort
   * LiveData.
   */
  @Bindable
  protected ObservableBoolean mShowProgressOverlay;

  @Bindable
  protected Resource mResource;

  @Bindable
  protected ProgramDetailViewModel mViewmodel;

  /**
   * The Impl passes 7 as _localFieldCount, one slot per observable that its onFieldChange can
   * handle, together with the views it has mapped from the layout.
   */
  protected RecordingDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ChannelLogoOrTextBinding channelTextOrLogo,
      ProgramContextViewBinding contextActionView, CoordinatorLayout coordinatorRootLayout,
      AppCompatTextView fskInfo, Guideline guideline, Guideline guideline2,
      CollapsingToolbarLayout mainCollapsingToolbar, TextView programDescriptionHeader,
      ImageView programImageView, AppCompatTextView programInfoShort, TextView programName,
      TextView programShortDescription, TextView programSubname, TextView textViewStartTime,
      Toolbar toolbar, View view, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.channelTextOrLogo = channelTextOrLogo;
    this.contextActionView = contextActionView;
    this.coordinatorRootLayout = coordinatorRootLayout;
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

  /**
   * In the Impl, a null view model makes the next pass read nothing. The text views then get null
   * text and the subname is hidden because its value is null.
   */
  public abstract void setViewmodel(@Nullable ProgramDetailViewModel viewmodel);

  @Nullable
  public ProgramDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Delegates with the default component. attachToRoot decides whether the inflated tree is added
   * to root, or root only lends layout params.
   */
  @NonNull
  public static RecordingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking overloads call inflateInternal with R.layout.recording_detail_fragment.
   * That call creates the Impl registered for the layout.
   */
  @NonNull
  @Deprecated
  public static RecordingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordingDetailFragmentBinding>inflateInternal(inflater, R.layout.recording_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static RecordingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordingDetailFragmentBinding>inflateInternal(inflater, R.layout.recording_detail_fragment, null, false, component);
  }

  /**
   * Binds an existing view tree. The cast in the component overload assumes that tree was inflated
   * from recording_detail_fragment.
   */
  public static RecordingDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordingDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecordingDetailFragmentBinding)bind(component, view, R.layout.recording_detail_fragment);
  }
}
