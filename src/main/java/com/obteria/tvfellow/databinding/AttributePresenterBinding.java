/*
 * Gives typed access to the views of the attribute_presenter layout. inflate creates the view
 * tree, and ViewDataBinding asks the mapper for the concrete binding of
 * R.layout.attribute_presenter; bind does the same for a tree that is already inflated. The
 * concrete subclass finds the four views and passes them to the protected constructor, which
 * stores them in the public final fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obteria.tvfellow.R;

/**
 * The attributions screen: a dimmed full-screen root holding a panel with a headline and the
 * library list.
 */
public abstract class AttributePresenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout attributePresenterRootLayout;

  @NonNull
  public final TextView headline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout visibleContainer;

  /**
   * The fields are assigned once here and never change, so each one refers to the view found when
   * the binding was built.
   */
  protected AttributePresenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout attributePresenterRootLayout, TextView headline, RecyclerView list,
      LinearLayout visibleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributePresenterRootLayout = attributePresenterRootLayout;
    this.headline = headline;
    this.list = list;
    this.visibleContainer = visibleContainer;
  }

  @NonNull
  public static AttributePresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributePresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<AttributePresenterBinding>inflateInternal(inflater, R.layout.attribute_presenter, root, attachToRoot, component);
  }

  @NonNull
  public static AttributePresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributePresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root FrameLayout's layout_ attributes are not applied, and the caller
    // adds the view itself.
    return ViewDataBinding.<AttributePresenterBinding>inflateInternal(inflater, R.layout.attribute_presenter, null, false, component);
  }

  /**
   * The view must be the root of an inflated attribute_presenter layout, because the
   * result is cast to this type.
   */
  public static AttributePresenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributePresenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the mapper creates for the view.
    return (AttributePresenterBinding)bind(component, view, R.layout.attribute_presenter);
  }
}
