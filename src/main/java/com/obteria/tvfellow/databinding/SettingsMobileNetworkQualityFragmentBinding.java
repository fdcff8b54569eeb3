/*
 * Exposes the RecyclerView and Toolbar of the settings_mobile_network_quality_fragment layout and
 * declares no data variables, so whatever list shows has to be supplied by the caller. The static
 * inflate and bind methods all use that layout id and, when no component is given,
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obteria.tvfellow.R;

/**
 * A settings page made of a toolbar and a list. Only the mapper names this layout.
 */
public abstract class SettingsMobileNetworkQualityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * With no variables declared, the base class just gets the local field count the subclass
   * passes. Both views are stored once in final fields.
   */
  protected SettingsMobileNetworkQualityFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static SettingsMobileNetworkQualityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsMobileNetworkQualityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsMobileNetworkQualityFragmentBinding>inflateInternal(inflater, R.layout.settings_mobile_network_quality_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates unattached and without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static SettingsMobileNetworkQualityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsMobileNetworkQualityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsMobileNetworkQualityFragmentBinding>inflateInternal(inflater, R.layout.settings_mobile_network_quality_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated settings_mobile_network_quality_fragment layout, because the
   * result is cast to this type.
   */
  public static SettingsMobileNetworkQualityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMobileNetworkQualityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // If the base bind returns a binding for another layout type, this cast throws
    // ClassCastException.
    return (SettingsMobileNetworkQualityFragmentBinding)bind(component, view, R.layout.settings_mobile_network_quality_fragment);
  }
}
