/*
 * Holds the PIN dialog layout's five views, title, message, PIN container, progress bar and error
 * text, in final fields set once by the protected constructor. Instances come from inflate, which
 * builds R.layout.pin_code_view, or from bind on a root already inflated from that layout. The
 * overloads without a component hand DataBindingUtil.getDefaultComponent() to the deprecated
 * variants, which call ViewDataBinding. With no bindable variable declared, every change to these
 * views is made by calling code.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * PIN dialog content: title, message, the container the PIN fields are added to, a progress bar
 * and the error line. The dialogs look these views up by id.
 */
public abstract class PinCodeViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView firstMessageText;

  @NonNull
  public final LinearLayout pinContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes to the base class before any view is assigned; the parameter order fixes
   * which view lands in which field.
   */
  protected PinCodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, TextView firstMessageText, LinearLayout pinContainer,
      ProgressBar progress, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.firstMessageText = firstMessageText;
    this.pinContainer = pinContainer;
    this.progress = progress;
    this.titleText = titleText;
  }

  @NonNull
  public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true returns a binding whose root is already inside root; false with a non-null
    // root only uses root's layout parameters.
    return ViewDataBinding.<PinCodeViewBinding>inflateInternal(inflater, R.layout.pin_code_view, root, attachToRoot, component);
  }

  @NonNull
  public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent.
    return ViewDataBinding.<PinCodeViewBinding>inflateInternal(inflater, R.layout.pin_code_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated pin_code_view layout, because the
   * result is cast to this type.
   */
  public static PinCodeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinCodeViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PinCodeViewBinding)bind(component, view, R.layout.pin_code_view);
  }
}
