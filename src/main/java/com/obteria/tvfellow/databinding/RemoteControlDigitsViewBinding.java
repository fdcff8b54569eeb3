/*
 * Holds final references to the twelve image views of the number pad and builds instances from the
 * remote_control_digits_view layout. Each public factory passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that takes an explicit component.
 * That overload hands the layout id either to ViewDataBinding.inflateInternal or to the inherited
 * bind. The data binding library then produces a concrete subclass, such as
 * RemoteControlDigitsViewBindingImpl, which finds the views and calls the protected constructor.
 * The fields are set once, in that constructor, and never reassigned.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * The number pad of the remote control: digits 0 to 9, a delete key and a teletext key.
 */
public abstract class RemoteControlDigitsViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteKey;

  @NonNull
  public final ImageView digit0;

  @NonNull
  public final ImageView digit1;

  @NonNull
  public final ImageView digit2;

  @NonNull
  public final ImageView digit3;

  @NonNull
  public final ImageView digit4;

  @NonNull
  public final ImageView digit5;

  @NonNull
  public final ImageView digit6;

  @NonNull
  public final ImageView digit7;

  @NonNull
  public final ImageView digit8;

  @NonNull
  public final ImageView digit9;

  @NonNull
  public final ImageView teletextKey;

  /**
   * Subclasses pass the views by position, and every parameter is an ImageView, so reordering
   * parameters or arguments still compiles but silently swaps keys, for example digit1 with
   * digit2.
   */
  protected RemoteControlDigitsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteKey, ImageView digit0, ImageView digit1,
      ImageView digit2, ImageView digit3, ImageView digit4, ImageView digit5, ImageView digit6,
      ImageView digit7, ImageView digit8, ImageView digit9, ImageView teletextKey) {
    // The superclass keeps the component and root view. _localFieldCount is the number of
    // observable fields to track; RemoteControlDigitsViewBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteKey = deleteKey;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.teletextKey = teletextKey;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static RemoteControlDigitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteControlDigitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, root only supplies layout parameters for the
    // inflated view, and the view stays detached until the caller adds it.
    return ViewDataBinding.<RemoteControlDigitsViewBinding>inflateInternal(inflater, R.layout.remote_control_digits_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static RemoteControlDigitsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteControlDigitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes have nothing to resolve against, so whoever
    // adds the view supplies its layout parameters.
    return ViewDataBinding.<RemoteControlDigitsViewBinding>inflateInternal(inflater, R.layout.remote_control_digits_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated remote_control_digits_view layout, because the
   * result is cast to this type.
   */
  public static RemoteControlDigitsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteControlDigitsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit component goes through the same lookup as the default one; only the returned
    // binding's component differs.
    return (RemoteControlDigitsViewBinding)bind(component, view, R.layout.remote_control_digits_view);
  }
}
