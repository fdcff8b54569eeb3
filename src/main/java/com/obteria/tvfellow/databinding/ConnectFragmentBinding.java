/*
 * Gives typed handles to the views of the connect_fragment layout and static ways to inflate that
 * layout or attach to a view already inflated from it. Each overload without a component passes
 * DataBindingUtil's default component to the matching overload that takes one. Every inflate or
 * bind path ends in ViewDataBinding.inflateInternal or bind with R.layout.connect_fragment, and
 * the result is cast to this abstract type. The concrete subclass implements setViewmodel, which
 * writes the protected mViewmodel field that getViewmodel returns.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel;
import com.obteria.tvfellow.R;

public abstract class ConnectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton connectButtonLogin;

  @NonNull
  public final AppCompatCheckBox connectCheckBoxSave;

  @NonNull
  public final EditText connectEditTextDomain;

  @NonNull
  public final EditText connectEditTextPassword;

  @NonNull
  public final EditText connectEditTextUser;

  @NonNull
  public final CoordinatorLayout connectRootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the current view model and may be null; only the subclass's setViewmodel writes it, and
   * getViewmodel returns it unchanged.
   */
  @Bindable
  protected ConnectViewModel mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the views are stored as given, so the
   * caller must pass views from the matching layout in this parameter order.
   */
  protected ConnectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatButton connectButtonLogin,
      AppCompatCheckBox connectCheckBoxSave, EditText connectEditTextDomain,
      EditText connectEditTextPassword, EditText connectEditTextUser,
      CoordinatorLayout connectRootLayout, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.connectButtonLogin = connectButtonLogin;
    this.connectCheckBoxSave = connectCheckBoxSave;
    this.connectEditTextDomain = connectEditTextDomain;
    this.connectEditTextPassword = connectEditTextPassword;
    this.connectEditTextUser = connectEditTextUser;
    this.connectRootLayout = connectRootLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the view model in mViewmodel and schedule a rebind so the views
   * pick up its values.
   */
  public abstract void setViewmodel(@Nullable ConnectViewModel viewmodel);

  @Nullable
  public ConnectViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConnectFragmentBinding>inflateInternal(inflater, R.layout.connect_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<ConnectFragmentBinding>inflateInternal(inflater, R.layout.connect_fragment, null, false, component);
  }

  public static ConnectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a connect_fragment layout.
    return (ConnectFragmentBinding)bind(component, view, R.layout.connect_fragment);
  }
}
