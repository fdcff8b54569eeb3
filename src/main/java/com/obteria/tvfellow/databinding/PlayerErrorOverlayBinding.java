/*
 * Declares the binding for the player_error_overlay layout. It exposes its close button, error
 * text and retry button, and two bindable variables: a parental-control error string and a
 * PlayerViewModel. The static inflate and bind factories resolve to ViewDataBinding with the
 * player_error_overlay layout id. PlayerErrorOverlayBindingImpl supplies the setters and the logic
 * that shows the overlay and wires the retry button.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel;
import com.obteria.tvfellow.R;

public abstract class PlayerErrorOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryButton;

  /**
   * Written by the subclass setter. The name is used as it stands, and the binding variable of the
   * same spelling sets it.
   */
  @Bindable
  protected String mParetalControlError;

  @Bindable
  protected PlayerViewModel mViewmodel;

  /**
   * _localFieldCount comes from the subclass and is 1 there, for the observed error LiveData.
   */
  protected PlayerErrorOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextView errorText, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  /**
   * In PlayerErrorOverlayBindingImpl this only stores the string in mParetalControlError.
   */
  public abstract void setParetalControlError(@Nullable String paretalControlError);

  @Nullable
  public String getParetalControlError() {
    return mParetalControlError;
  }

  public abstract void setViewmodel(@Nullable PlayerViewModel viewmodel);

  @Nullable
  public PlayerViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Delegates with the default DataBindingComponent.
   */
  @NonNull
  public static PlayerErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerErrorOverlayBinding>inflateInternal(inflater, R.layout.player_error_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerErrorOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the result is not attached anywhere.
   */
  @NonNull
  @Deprecated
  public static PlayerErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerErrorOverlayBinding>inflateInternal(inflater, R.layout.player_error_overlay, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated player_error_overlay view.
   */
  public static PlayerErrorOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerErrorOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerErrorOverlayBinding)bind(component, view, R.layout.player_error_overlay);
  }
}
