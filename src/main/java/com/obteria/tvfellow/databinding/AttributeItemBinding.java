/*
 * Gives typed access to the views of the attribute_item layout. inflate creates the view tree and
 * its binding through ViewDataBinding and the mapper, while bind attaches a binding to a tree that
 * already exists. Either way, the concrete subclass hands the views it found to the protected
 * constructor, which keeps them in the public final fields. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent().
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * One library row of the attributions list: name, copyright notices and licence names. The root
 * row is the click target.
 */
public abstract class AttributeItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attributeItemRootLayout;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView licence;

  @NonNull
  public final TextView name;

  protected AttributeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attributeItemRootLayout, TextView copyright, TextView licence, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeItemRootLayout = attributeItemRootLayout;
    this.copyright = copyright;
    this.licence = licence;
    this.name = name;
  }

  @NonNull
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent as root and attachToRoot false, the row takes its layout params from the
    // parent without being added to it.
    return ViewDataBinding.<AttributeItemBinding>inflateInternal(inflater, R.layout.attribute_item, root, attachToRoot, component);
  }

  @NonNull
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the row's own layout_ attributes are not applied until a parent adds it.
    return ViewDataBinding.<AttributeItemBinding>inflateInternal(inflater, R.layout.attribute_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated attribute_item layout, because the
   * result is cast to this type.
   */
  public static AttributeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttributeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // A null component is allowed; the mapper receives it together with the layout id.
    return (AttributeItemBinding)bind(component, view, R.layout.attribute_item);
  }
}
