/*
 * Gives typed access to the QR-code login layout's progress bar, toolbar, login button and token
 * field, which the protected constructor stores once in final fields. Instances come from inflate,
 * which builds R.layout.login_activity_zxing, or from bind on a view already inflated from it.
 * Each short overload forwards DataBindingUtil.getDefaultComponent() to its deprecated twin, which
 * calls into ViewDataBinding. No bindable variable is declared, so calling code fills the views
 * directly.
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
 * The QR-code login screen: the token field, the login button and a progress bar.
 */
public abstract class LoginActivityZxingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button zxingButtonLogin;

  @NonNull
  public final EditText zxingEditTextToken;

  /**
   * The base constructor runs first with _localFieldCount, then the four views are assigned;
   * because they are final, a binding never swaps them.
   */
  protected LoginActivityZxingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, Toolbar toolbar, Button zxingButtonLogin,
      EditText zxingEditTextToken) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.zxingButtonLogin = zxingButtonLogin;
    this.zxingEditTextToken = zxingEditTextToken;
  }

  @NonNull
  public static LoginActivityZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the new tree takes root's layout parameters but
    // is not added to it.
    return ViewDataBinding.<LoginActivityZxingBinding>inflateInternal(inflater, R.layout.login_activity_zxing, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityZxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the returned root is unattached.
    return ViewDataBinding.<LoginActivityZxingBinding>inflateInternal(inflater, R.layout.login_activity_zxing, null, false, component);
  }

  /**
   * The view must be the root of an inflated login_activity_zxing layout, because the
   * result is cast to this type.
   */
  public static LoginActivityZxingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityZxingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityZxingBinding)bind(component, view, R.layout.login_activity_zxing);
  }
}
