/*
 * Holds typed references to the views of a user entry row, namely a name text, a domain text, a
 * delete button, a bottom divider and the row's LinearLayout, and one bindable User value. Static
 * inflate and bind overloads resolve R.layout.user_entry_view. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). setUser is abstract, so a subclass
 * decides how the user's data reaches the texts.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.user.User;
import com.obteria.tvfellow.R;

/**
 * Abstract, so instances come from inflate or bind rather than from the constructor.
 */
public abstract class UserEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton userEntryDelete;

  @NonNull
  public final TextView userEntryDomainTextView;

  @NonNull
  public final TextView userEntryNameTextView;

  @NonNull
  public final LinearLayout userEntryViewRoot;

  /**
   * Last user given to setUser; it is null until one is set, and getUser returns it unchanged.
   */
  @Bindable
  protected User mUser;

  /**
   * Only stores the five views; the int tells the base class how many observable fields a subclass
   * watches.
   */
  protected UserEntryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, ImageButton userEntryDelete, TextView userEntryDomainTextView,
      TextView userEntryNameTextView, LinearLayout userEntryViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.userEntryDelete = userEntryDelete;
    this.userEntryDomainTextView = userEntryDomainTextView;
    this.userEntryNameTextView = userEntryNameTextView;
    this.userEntryViewRoot = userEntryViewRoot;
  }

  /**
   * Implementations store the user and schedule a rebind; null is accepted.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static UserEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the row is added to root; with it false, root only supplies layout
    // parameters for the new view.
    return ViewDataBinding.<UserEntryViewBinding>inflateInternal(inflater, R.layout.user_entry_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller must place the returned root view itself.
    return ViewDataBinding.<UserEntryViewBinding>inflateInternal(inflater, R.layout.user_entry_view, null, false, bindingComponent);
  }

  @NonNull
  public static UserEntryViewBinding bind(@NonNull View view) {
    // Same default-component delegation as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserEntryViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an inflated user_entry_view layout, because the
    // lookup uses that layout id.
    return (UserEntryViewBinding)bind(bindingComponent, view, R.layout.user_entry_view);
  }
}
