/*
 * Gives typed access to a settings list row: a name TextView, a value TextView and their
 * ConstraintLayout root. It declares no bindable variables, so callers fill the two text views
 * directly. Instances come from the inflate overloads for R.layout.setting_entry_item or from bind
 * on an existing view.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class SettingEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingEntryName;
  @NonNull
  public final ConstraintLayout settingEntryRoot;
  @NonNull
  public final TextView textValue;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the concrete class
   * passes 0.
   */
  protected SettingEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingEntryName, ConstraintLayout settingEntryRoot, TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingEntryName = settingEntryName;
    this.settingEntryRoot = settingEntryRoot;
    this.textValue = textValue;
  }

  /**
   * Delegates with the default binding component. The deprecated overload below is the one that
   * calls inflateInternal with the layout id.
   */
  @NonNull
  public static SettingEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SettingEntryItemBinding>inflateInternal(inflater, R.layout.setting_entry_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the root gets no layout parameters from a container.
   */
  @Deprecated
  @NonNull
  public static SettingEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SettingEntryItemBinding>inflateInternal(inflater, R.layout.setting_entry_item, null, false, bindingComponent);
  }

  public static SettingEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails if the view's binding belongs to a different layout.
   */
  @Deprecated
  public static SettingEntryItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SettingEntryItemBinding)bind(bindingComponent, view, R.layout.setting_entry_item);
  }
}
