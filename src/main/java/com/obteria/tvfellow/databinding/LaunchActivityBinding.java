/*
 * Exposes the launch layout's logo, title, progress bar and version views as final fields,
 * together with the bindable view model that the concrete binding reads. Instances come from the
 * inflate overloads, which all end in inflateInternal with R.layout.launch_activity, or from bind
 * on a view already inflated from that layout. setViewmodel is left abstract so the subclass
 * decides how a new view model is stored and rebound; getViewmodel returns the stored field as it
 * is.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.viewmodel.all.LaunchViewModel;
import com.obteria.tvfellow.R;

/**
 * The launch screen: the provider logo, the title, a progress bar and the version line.
 */
public abstract class LaunchActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView launchTitleText;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView versionTextView;

  /**
   * Null until setViewmodel runs. Its providerLogo is shown in imgLogo.
   */
  @Bindable
  protected LaunchViewModel mViewmodel;

  /**
   * _localFieldCount sizes the base class's observer slots; the launch binding passes 1, for the
   * providerLogo LiveData.
   */
  protected LaunchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLogo, TextView launchTitleText, ProgressBar progressbar,
      TextView versionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.launchTitleText = launchTitleText;
    this.progressbar = progressbar;
    this.versionTextView = versionTextView;
  }

  /**
   * The launch binding stores the value, sets its dirty bit and requests a rebind, so the logo is
   * read again from the new view model.
   */
  public abstract void setViewmodel(@Nullable LaunchViewModel viewmodel);

  @Nullable
  public LaunchViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the returned binding's root is already a child of root.
    return ViewDataBinding.<LaunchActivityBinding>inflateInternal(inflater, R.layout.launch_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<LaunchActivityBinding>inflateInternal(inflater, R.layout.launch_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated launch_activity layout, because the
   * result is cast to this type.
   */
  public static LaunchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LaunchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LaunchActivityBinding)bind(component, view, R.layout.launch_activity);
  }
}
