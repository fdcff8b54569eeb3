/*
 * Declares the typed handle for the remote_control_swipe_view layout: sixteen public view fields,
 * set once through the constructor, plus static factories that either inflate that layout or
 * attach to a view already inflated from it. Each overload without a component forwards to its
 * deprecated twin with DataBindingUtil's default component, and the twins call ViewDataBinding
 * with R.layout.remote_control_swipe_view and narrow the result to this type.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class RemoteControlSwipeViewBinding extends ViewDataBinding {
  @NonNull
  public final Button backKey;

  @NonNull
  public final ImageView blueKey;

  /**
   * Typed as plain View rather than a widget subclass, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View gestureView;

  @NonNull
  public final ImageView greenKey;

  @NonNull
  public final ImageView homeKey;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView infoKey;

  @NonNull
  public final View keyBorderTop;

  @NonNull
  public final Button okKey;

  @NonNull
  public final ImageView redKey;

  @NonNull
  public final ImageView searchKey;

  @NonNull
  public final View separatorTouchKeys;

  @NonNull
  public final TextView trackpadTextView;

  @NonNull
  public final ImageView tvKey;

  @NonNull
  public final ImageView yellowKey;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the concrete subclass passes 0, so no
   * observable fields are tracked. Every view argument is stored unchanged in its final field, so
   * these fields are set only here.
   */
  protected RemoteControlSwipeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backKey, ImageView blueKey, View gestureView, ImageView greenKey, ImageView homeKey,
      ImageView imageView, ImageView imageView2, ImageView infoKey, View keyBorderTop, Button okKey,
      ImageView redKey, ImageView searchKey, View separatorTouchKeys, TextView trackpadTextView,
      ImageView tvKey, ImageView yellowKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backKey = backKey;
    this.blueKey = blueKey;
    this.gestureView = gestureView;
    this.greenKey = greenKey;
    this.homeKey = homeKey;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.infoKey = infoKey;
    this.keyBorderTop = keyBorderTop;
    this.okKey = okKey;
    this.redKey = redKey;
    this.searchKey = searchKey;
    this.separatorTouchKeys = separatorTouchKeys;
    this.trackpadTextView = trackpadTextView;
    this.tvKey = tvKey;
    this.yellowKey = yellowKey;
  }

  @NonNull
  public static RemoteControlSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteControlSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; as with any LayoutInflater call,
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<RemoteControlSwipeViewBinding>inflateInternal(inflater, R.layout.remote_control_swipe_view, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteControlSwipeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteControlSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and gets
    // no layout parameters from a parent.
    return ViewDataBinding.<RemoteControlSwipeViewBinding>inflateInternal(inflater, R.layout.remote_control_swipe_view, null, false, component);
  }

  public static RemoteControlSwipeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteControlSwipeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a remote_control_swipe_view layout; bind finds the binding for
    // that layout id, and the cast narrows it to this type.
    return (RemoteControlSwipeViewBinding)bind(component, view, R.layout.remote_control_swipe_view);
  }
}
