/*
 * Declares the view handles and the bindable user for the activity_test layout, plus static ways
 * to get a binding: inflate a new view tree or attach to one that already exists. Each inflate or
 * bind overload without a component fills in DataBindingUtil's default component and passes on to
 * the deprecated overload that takes one. Those overloads end in ViewDataBinding's inflateInternal
 * or bind with R.layout.activity_test. Subclasses supply setUser, which must store into mUser for
 * getUser to see the value.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obteria.com.vanek_core.model.user.User;
import com.obteria.tvfellow.R;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button cookieTestButton;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final AppCompatEditText editUsername;

  @NonNull
  public final ImageView imageTest;

  @NonNull
  public final RecyclerView listPicture;

  /**
   * Holds the last user given to setUser. getUser returns it as is and gives null until one is
   * set.
   */
  @Bindable
  protected User mUser;

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches. The
   * five view handles are stored once and never change.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cookieTestButton, AppCompatEditText editPassword, AppCompatEditText editUsername,
      ImageView imageTest, RecyclerView listPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cookieTestButton = cookieTestButton;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.imageTest = imageTest;
    this.listPicture = listPicture;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new tree is not added to
    // it.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated tree is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view tree came from activity_test.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
