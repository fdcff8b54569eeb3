/*
 * Holds typed references to the views of the settings information layout and one bindable Resource
 * value, and offers static factories that inflate or bind that layout. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated sibling. That
 * sibling hands R.layout.settings_information_fragment to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The view fields are final and are set once in the constructor, while
 * setResource is left to a subclass that decides how the value reaches the views.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.tvfellow.R;

/**
 * Abstract, so a concrete subclass supplies setResource and the rebinding work; callers get an
 * instance from inflate or bind rather than from the constructor.
 */
public abstract class SettingsInformationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView buildDateLabel;

  @NonNull
  public final TextView buildDateText;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final TextView labelContractId;

  @NonNull
  public final TextView labelDeviceName;

  @NonNull
  public final TextView labelDomain;

  @NonNull
  public final TextView labelUsername;

  @NonNull
  public final TextView playerVersionLabel;

  @NonNull
  public final TextView playerVersionValue;

  /**
   * Last value passed to setResource; it is null until a subclass stores one, and getResource
   * returns it unchanged.
   */
  @Bindable
  protected Resource mResource;

  /**
   * A binding of an included layout rather than a plain view, so it has its own variables and
   * pending work, which a subclass can drive separately.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  @NonNull
  public final TextView textViewContractId;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final TextView textViewUsername;

  @NonNull
  public final TextView textviewDomain;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the given views. _localFieldCount tells ViewDataBinding how many observable fields
   * the subclass tracks, so it must match the ids that subclass uses in onFieldChange.
   */
  protected SettingsInformationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView buildDateLabel,
      TextView buildDateText, CoordinatorLayout coordinatorRootLayout, TextView labelContractId,
      TextView labelDeviceName, TextView labelDomain, TextView labelUsername,
      TextView playerVersionLabel, TextView playerVersionValue, ProgressLayoutBinding statusOverlay,
      TextView textViewContractId, TextView textViewDeviceName, TextView textViewUsername,
      TextView textviewDomain, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.buildDateLabel = buildDateLabel;
    this.buildDateText = buildDateText;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.labelContractId = labelContractId;
    this.labelDeviceName = labelDeviceName;
    this.labelDomain = labelDomain;
    this.labelUsername = labelUsername;
    this.playerVersionLabel = playerVersionLabel;
    this.playerVersionValue = playerVersionValue;
    this.statusOverlay = statusOverlay;
    this.textViewContractId = textViewContractId;
    this.textViewDeviceName = textViewDeviceName;
    this.textViewUsername = textViewUsername;
    this.textviewDomain = textviewDomain;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value in mResource and schedule a rebind; null is accepted.
   */
  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  @NonNull
  public static SettingsInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SettingsInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with it false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<SettingsInformationFragmentBinding>inflateInternal(inflater, R.layout.settings_information_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingsInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SettingsInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SettingsInformationFragmentBinding>inflateInternal(inflater, R.layout.settings_information_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static SettingsInformationFragmentBinding bind(@NonNull View view) {
    // Same default-component delegation as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SettingsInformationFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an inflated settings_information_fragment
    // layout, because the lookup is made with that layout id.
    return (SettingsInformationFragmentBinding)bind(bindingComponent, view, R.layout.settings_information_fragment);
  }
}
