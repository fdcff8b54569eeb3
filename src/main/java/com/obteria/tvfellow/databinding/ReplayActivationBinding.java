/*
 * Abstract binding for the replay_activation layout. It exposes four views as final fields and
 * holds a bindable Rights value; subclasses implement setRights. The static inflate and bind
 * factories all resolve to R.layout.replay_activation. When the caller gives no component, they
 * use DataBindingUtil's default component.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.rights.Rights;
import com.obteria.tvfellow.R;

public abstract class ReplayActivationBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setRights and returned by getRights.
   */
  @Bindable
  protected Rights mRights;

  @NonNull
  public final TextView replayActivationChangedLabel;

  @NonNull
  public final TextView replayActivationChangedValue;

  @NonNull
  public final TextView replayActivationDescription;

  @NonNull
  public final Switch replayActivationSwitch;

  /**
   * _localFieldCount tells ViewDataBinding how many fields the subclass observes.
   */
  protected ReplayActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView replayActivationChangedLabel, TextView replayActivationChangedValue,
      TextView replayActivationDescription, Switch replayActivationSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replayActivationChangedLabel = replayActivationChangedLabel;
    this.replayActivationChangedValue = replayActivationChangedValue;
    this.replayActivationDescription = replayActivationDescription;
    this.replayActivationSwitch = replayActivationSwitch;
  }

  /**
   * Implementations store the value and schedule a rebind of the views.
   */
  public abstract void setRights(@Nullable Rights rights);

  @Nullable
  public Rights getRights() {
    return mRights;
  }

  /**
   * attachToRoot behaves as in LayoutInflater: when true, the inflated layout is added to root.
   */
  @NonNull
  public static ReplayActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.replay_activation and casts the resulting binding to this type.
    return (ReplayActivationBinding)ViewDataBinding.<ReplayActivationBinding>inflateInternal(inflater, R.layout.replay_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ReplayActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return (ReplayActivationBinding)ViewDataBinding.<ReplayActivationBinding>inflateInternal(inflater, R.layout.replay_activation, null, false, component);
  }

  public static ReplayActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplayActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view that is already inflated from R.layout.replay_activation.
    return (ReplayActivationBinding)bind(component, view, R.layout.replay_activation);
  }
}
