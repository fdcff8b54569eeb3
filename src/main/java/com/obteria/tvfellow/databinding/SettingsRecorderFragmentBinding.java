/*
 * Holds final references to the eleven views of the recorder settings page and builds instances
 * from the settings_recorder_fragment layout. The views are the CoordinatorLayout root, the
 * toolbar, the floating action button, and two matching groups, prefix and postfix. Each group has
 * a background LinearLayout, a label and a value TextView, and a SeekBar. The public inflate and
 * bind overloads supply the default component and delegate to deprecated overloads. Those
 * overloads pass the layout id to ViewDataBinding.inflateInternal or the inherited bind. A
 * concrete subclass, such as SettingsRecorderFragmentBindingImpl, assigns every field once through
 * the constructor.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obteria.tvfellow.R;

/**
 * The recorder settings page: a seek bar with label and value for the pre-padding and one for the
 * post-padding, and a save button shown after a change.
 */
public abstract class SettingsRecorderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout postfixBackground;

  @NonNull
  public final TextView postfixLabel;

  @NonNull
  public final TextView postfixValue;

  @NonNull
  public final LinearLayout prefixBackground;

  @NonNull
  public final TextView prefixLabel;

  @NonNull
  public final TextView prefixValue;

  @NonNull
  public final SeekBar seekBarPostfix;

  @NonNull
  public final SeekBar seekBarPrefix;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The prefix and postfix groups have identical types, so swapping, for example, seekBarPostfix
   * and seekBarPrefix in a subclass call compiles but wires each seek bar to the other group.
   */
  protected SettingsRecorderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinatorRootLayout, FloatingActionButton fab,
      LinearLayout postfixBackground, TextView postfixLabel, TextView postfixValue,
      LinearLayout prefixBackground, TextView prefixLabel, TextView prefixValue,
      SeekBar seekBarPostfix, SeekBar seekBarPrefix, Toolbar toolbar) {
    // _localFieldCount is the number of observable fields to track;
    // SettingsRecorderFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.fab = fab;
    this.postfixBackground = postfixBackground;
    this.postfixLabel = postfixLabel;
    this.postfixValue = postfixValue;
    this.prefixBackground = prefixBackground;
    this.prefixLabel = prefixLabel;
    this.prefixValue = prefixValue;
    this.seekBarPostfix = seekBarPostfix;
    this.seekBarPrefix = seekBarPrefix;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static SettingsRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root supplies layout parameters for the
    // CoordinatorLayout root without adding it.
    return ViewDataBinding.<SettingsRecorderFragmentBinding>inflateInternal(inflater, R.layout.settings_recorder_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static SettingsRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsRecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must set layout parameters when adding the view.
    return ViewDataBinding.<SettingsRecorderFragmentBinding>inflateInternal(inflater, R.layout.settings_recorder_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated settings_recorder_fragment layout, because the
   * result is cast to this type.
   */
  public static SettingsRecorderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsRecorderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit component goes through the same lookup as the default one; only the returned
    // binding's component differs.
    return (SettingsRecorderFragmentBinding)bind(component, view, R.layout.settings_recorder_fragment);
  }
}
