/*
 * Gives typed handles to the views of the context_menu layout, which declares no binding
 * variables, and static ways to inflate the layout or attach to a view already inflated from it.
 * The overloads without a component pass DataBindingUtil's default component. Every path ends in
 * inflateInternal or bind with R.layout.context_menu and casts the result to this abstract type.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class ContextMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final View contextMenuBackground;

  @NonNull
  public final ConstraintLayout contextMenuRootLayout;

  @NonNull
  public final NestedScrollView scrollViewButtonContainer;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout visibleContainer;

  /**
   * The views are stored as given; _localFieldCount goes to ViewDataBinding, and the concrete
   * subclass passes 0 because it observes nothing.
   */
  protected ContextMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, CardView cardViewContainer, View contextMenuBackground,
      ConstraintLayout contextMenuRootLayout, NestedScrollView scrollViewButtonContainer,
      TextView txtMessage, TextView txtTitle, LinearLayout visibleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.cardViewContainer = cardViewContainer;
    this.contextMenuBackground = contextMenuBackground;
    this.contextMenuRootLayout = contextMenuRootLayout;
    this.scrollViewButtonContainer = scrollViewButtonContainer;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.visibleContainer = visibleContainer;
  }

  @NonNull
  public static ContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContextMenuBinding>inflateInternal(inflater, R.layout.context_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<ContextMenuBinding>inflateInternal(inflater, R.layout.context_menu, null, false, component);
  }

  /**
   * Calls the two-argument bind with DataBindingUtil's default component.
   */
  public static ContextMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContextMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a context_menu layout.
    return (ContextMenuBinding)bind(component, view, R.layout.context_menu);
  }
}
