/*
 * Gives typed access to the seven views of the contract login layout, which the protected
 * constructor stores once in final fields. Callers get an instance through inflate, which creates
 * the view tree from R.layout.login_activity, or through bind on an existing root of that layout.
 * The overloads without a component delegate to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), so both paths end in the same ViewDataBinding call. The
 * class declares no bindable variable, so the views show only what the layout and the calling code
 * put in them.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * The contract login screen: contract id and PIN fields, the login button, buttons to the e-mail and
 * QR-code logins, and a progress bar.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButtonEmail;

  @NonNull
  public final Button loginButtonLogin;

  @NonNull
  public final Button loginButtonQrCode;

  @NonNull
  public final EditText loginEditTextContractId;

  @NonNull
  public final EditText loginEditTextPin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount sizes the base class's observer slots before the views are stored.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButtonEmail, Button loginButtonLogin, Button loginButtonQrCode,
      EditText loginEditTextContractId, EditText loginEditTextPin, ProgressBar progressBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButtonEmail = loginButtonEmail;
    this.loginButtonLogin = loginButtonLogin;
    this.loginButtonQrCode = loginButtonQrCode;
    this.loginEditTextContractId = loginEditTextContractId;
    this.loginEditTextPin = loginEditTextPin;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app set one, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false with a non-null root only borrows
    // root's layout parameters.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the result stays detached and its root has no layout parameters from
    // a parent.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated login_activity layout, because the
   * result is cast to this type.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
