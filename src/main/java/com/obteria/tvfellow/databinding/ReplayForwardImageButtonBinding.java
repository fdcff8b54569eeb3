/*
 * Abstract binding for the replay_forward_image_button layout. It exposes the image view and three
 * bindable values: the seek amount, a visibility value and a PlayerViewModel. Subclasses implement
 * the setters, and the getters return the stored fields. The static inflate and bind factories
 * resolve to R.layout.replay_forward_image_button and use the default component when none is
 * given.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel;
import com.obteria.tvfellow.R;

public abstract class ReplayForwardImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageButton2;

  /**
   * Signed seek amount, boxed so it can be null.
   */
  @Bindable
  protected Integer mSeekValue;

  /**
   * Passed straight to the root view's setVisibility by the implementation.
   */
  @Bindable
  protected Integer mVisibilityModifier;

  /**
   * Receives seek button clicks in the implementation.
   */
  @Bindable
  protected PlayerViewModel mViewmodel;

  /**
   * _localFieldCount is the number of fields the subclass observes.
   */
  protected ReplayForwardImageButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageButton2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton2 = imageButton2;
  }

  public abstract void setSeekValue(@Nullable Integer seekValue);

  @Nullable
  public Integer getSeekValue() {
    return mSeekValue;
  }

  public abstract void setVisibilityModifier(@Nullable Integer visibilityModifier);

  @Nullable
  public Integer getVisibilityModifier() {
    return mVisibilityModifier;
  }

  public abstract void setViewmodel(@Nullable PlayerViewModel viewmodel);

  @Nullable
  public PlayerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ReplayForwardImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayForwardImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and casts the binding. When attachToRoot is true, the view is added to
    // root.
    return (ReplayForwardImageButtonBinding)ViewDataBinding.<ReplayForwardImageButtonBinding>inflateInternal(inflater, R.layout.replay_forward_image_button, root, attachToRoot, component);
  }

  @NonNull
  public static ReplayForwardImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayForwardImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ReplayForwardImageButtonBinding)ViewDataBinding.<ReplayForwardImageButtonBinding>inflateInternal(inflater, R.layout.replay_forward_image_button, null, false, component);
  }

  public static ReplayForwardImageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplayForwardImageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.replay_forward_image_button.
    return (ReplayForwardImageButtonBinding)bind(component, view, R.layout.replay_forward_image_button);
  }
}
