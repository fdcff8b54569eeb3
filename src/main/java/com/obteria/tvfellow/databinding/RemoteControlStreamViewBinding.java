/*
 * Holds final references to the eleven image views of the playback pane and builds instances from
 * the remote_control_stream_view layout. The public factories pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that take a component explicitly.
 * Those overloads hand the layout id to ViewDataBinding.inflateInternal or to the inherited bind,
 * and the library produces a concrete subclass that fills the fields through the protected
 * constructor. Each field is assigned once.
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
 * The playback pane of the remote control: volume, channel and transport keys.
 */
public abstract class RemoteControlStreamViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fastForward;

  @NonNull
  public final ImageView fastRewind;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView pausePlay;

  @NonNull
  public final ImageView progDown;

  @NonNull
  public final ImageView progUp;

  @NonNull
  public final ImageView slowForward;

  @NonNull
  public final ImageView slowRewind;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeUp;

  /**
   * Subclasses pass the views by position, and every parameter is an ImageView. Swapping two
   * arguments, such as volumeUp and volumeDown, compiles without complaint but reverses those
   * keys.
   */
  protected RemoteControlStreamViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fastForward, ImageView fastRewind, ImageView mute,
      ImageView pausePlay, ImageView progDown, ImageView progUp, ImageView slowForward,
      ImageView slowRewind, ImageView stop, ImageView volumeDown, ImageView volumeUp) {
    // The superclass keeps the component and root view; _localFieldCount tells it how many
    // observable fields a subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.fastForward = fastForward;
    this.fastRewind = fastRewind;
    this.mute = mute;
    this.pausePlay = pausePlay;
    this.progDown = progDown;
    this.progUp = progUp;
    this.slowForward = slowForward;
    this.slowRewind = slowRewind;
    this.stop = stop;
    this.volumeDown = volumeDown;
    this.volumeUp = volumeUp;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static RemoteControlStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteControlStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, root only supplies layout parameters for the
    // inflated view, and the view stays detached until the caller adds it.
    return ViewDataBinding.<RemoteControlStreamViewBinding>inflateInternal(inflater, R.layout.remote_control_stream_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static RemoteControlStreamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemoteControlStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes have nothing to resolve against, so whoever
    // adds the view supplies its layout parameters.
    return ViewDataBinding.<RemoteControlStreamViewBinding>inflateInternal(inflater, R.layout.remote_control_stream_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated remote_control_stream_view layout, because the
   * result is cast to this type.
   */
  public static RemoteControlStreamViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemoteControlStreamViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit component goes through the same lookup as the default one; only the returned
    // binding's component differs.
    return (RemoteControlStreamViewBinding)bind(component, view, R.layout.remote_control_stream_view);
  }
}
