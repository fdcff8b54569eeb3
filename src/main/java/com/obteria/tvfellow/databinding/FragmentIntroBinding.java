/*
 * Holds typed references to the three text views of the intro page, which the protected
 * constructor assigns once from views the concrete binding has already found. Instances come from
 * inflate, which builds R.layout.fragment_intro, or from bind on a view already inflated from that
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, and those do the work.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * One intro page: step number, section text and the closing line shown on the last page.
 */
public abstract class FragmentIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView introTextHaveFun;

  @NonNull
  public final TextView introTextHintStep;

  @NonNull
  public final TextView introTextSectionLabel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the views are
   * assigned only after super returns.
   */
  protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView introTextHaveFun, TextView introTextHintStep, TextView introTextSectionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introTextHaveFun = introTextHaveFun;
    this.introTextHintStep = introTextHintStep;
    this.introTextSectionLabel = introTextSectionLabel;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only lends its layout parameters and the
    // new view stays detached.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_intro layout, because the
   * result is cast to this type.
   */
  public static FragmentIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIntroBinding)bind(component, view, R.layout.fragment_intro);
  }
}
