/*
 * Holds final references to the toolbar and list of the parental control settings page and builds
 * instances from the settings_parental_control_fragment layout. The public inflate and bind
 * overloads supply DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads.
 * Those overloads pass the layout id to ViewDataBinding.inflateInternal or to the inherited bind.
 * The library then creates a concrete subclass, such as
 * SettingsParentalControlFragmentBindingImpl, which fills both fields once through the
 * constructor.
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
 * A settings page made of a toolbar and a list.
 */
public abstract class SettingsParentalControlFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional: the list comes first and the toolbar second, matching the subclass's
   * call.
   */
  protected SettingsParentalControlFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, Toolbar toolbar) {
    // _localFieldCount is the number of observable fields to track; the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static SettingsParentalControlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsParentalControlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies layout parameters, but the view is
    // not added to it.
    return ViewDataBinding.<SettingsParentalControlFragmentBinding>inflateInternal(inflater, R.layout.settings_parental_control_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static SettingsParentalControlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsParentalControlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller sets layout parameters when adding the view.
    return ViewDataBinding.<SettingsParentalControlFragmentBinding>inflateInternal(inflater, R.layout.settings_parental_control_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated settings_parental_control_fragment layout, because the
   * result is cast to this type.
   */
  public static SettingsParentalControlFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsParentalControlFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit component goes through the same lookup as the default one; only the returned
    // binding's component differs.
    return (SettingsParentalControlFragmentBinding)bind(component, view, R.layout.settings_parental_control_fragment);
  }
}
