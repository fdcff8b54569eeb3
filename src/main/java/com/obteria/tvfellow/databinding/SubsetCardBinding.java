package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obteria.com.vanek_core.viewmodel.MovieSubsetViewModel;
import com.obteria.tvfellow.R;

/**
 * Binding for the subset_card layout. It shows one MovieSubsetViewModel, which may be null.
 */
public abstract class SubsetCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewShowMore;

  @NonNull
  public final TextView textViewSubsetName;

  /**
   * Null until setSvm is called. Its LiveData members drive the visibility of the views, the list
   * items and the subset name.
   */
  @Bindable
  protected MovieSubsetViewModel mSvm;

  protected SubsetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyViewText, RecyclerView horizontalList, ProgressBar progressBar,
      TextView textViewShowMore, TextView textViewSubsetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewText = emptyViewText;
    this.horizontalList = horizontalList;
    this.progressBar = progressBar;
    this.textViewShowMore = textViewShowMore;
    this.textViewSubsetName = textViewSubsetName;
  }

  /**
   * Null is allowed. With no model, every view falls back to its default: progress hidden, labels
   * invisible and an empty name.
   */
  public abstract void setSvm(@Nullable MovieSubsetViewModel svm);

  @Nullable
  public MovieSubsetViewModel getSvm() {
    return mSvm;
  }

  @NonNull
  public static SubsetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SubsetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SubsetCardBinding>inflateInternal(inflater, R.layout.subset_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SubsetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SubsetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and attachToRoot false give a root view with no parent, which the caller must
    // attach.
    return ViewDataBinding.<SubsetCardBinding>inflateInternal(inflater, R.layout.subset_card, null, false, bindingComponent);
  }

  @NonNull
  public static SubsetCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SubsetCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from the subset_card layout, because the cast depends on it.
    return (SubsetCardBinding)bind(bindingComponent, view, R.layout.subset_card);
  }
}
