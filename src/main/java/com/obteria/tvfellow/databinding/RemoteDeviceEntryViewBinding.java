/*
 * Declares the typed handle for the remote_device_entry_view layout: seven view fields and two
 * bindable variables, a RemoteDevice and an image background string. The setters are abstract, so
 * the concrete binding does its own dirty-flag bookkeeping, while the getters just return the
 * stored fields. The static inflate and bind overloads forward to ViewDataBinding, using the
 * default component when none is given.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.remote.RemoteDevice;
import com.obteria.tvfellow.R;

public abstract class RemoteDeviceEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cellbackground;

  @NonNull
  public final ImageButton contextButton;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final ImageView deviceTypeImage;

  @NonNull
  public final ConstraintLayout remoteEntryRoot;

  /**
   * Filled from slot 0 in the concrete binding, so this is the LinearLayout at the top of the
   * inflated layout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * May be null; in that case the concrete executeBindings reads type 0 and no name or serial.
   */
  @Bindable
  protected RemoteDevice mDevice;

  @Bindable
  protected String mImageBackground;

  protected RemoteDeviceEntryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cellbackground, ImageButton contextButton, TextView deviceName,
      TextView deviceType, ImageView deviceTypeImage, ConstraintLayout remoteEntryRoot,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellbackground = cellbackground;
    this.contextButton = contextButton;
    this.deviceName = deviceName;
    this.deviceType = deviceType;
    this.deviceTypeImage = deviceTypeImage;
    this.remoteEntryRoot = remoteEntryRoot;
    this.root = root;
  }

  /**
   * The concrete implementation stores the device and queues a rebind, so the views change on the
   * next executeBindings, not during this call.
   */
  public abstract void setDevice(@Nullable RemoteDevice device);

  @Nullable
  public RemoteDevice getDevice() {
    return mDevice;
  }

  public abstract void setImageBackground(@Nullable String imageBackground);

  @Nullable
  public String getImageBackground() {
    return mImageBackground;
  }

  @NonNull
  public static RemoteDeviceEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, and each one names
    // R.layout.remote_device_entry_view, so the returned object is the binding for that layout.
    return ViewDataBinding.<RemoteDeviceEntryViewBinding>inflateInternal(inflater, R.layout.remote_device_entry_view, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteDeviceEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteDeviceEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteDeviceEntryViewBinding>inflateInternal(inflater, R.layout.remote_device_entry_view, null, false, component);
  }

  public static RemoteDeviceEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteDeviceEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemoteDeviceEntryViewBinding)bind(component, view, R.layout.remote_device_entry_view);
  }
}
