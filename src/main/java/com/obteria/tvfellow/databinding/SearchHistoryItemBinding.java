/*
 * Exposes the views of one search history row, a TextView named channelName, a delete ImageButton
 * and the ConstraintLayout that holds them. It also holds the SearchService.HistoryItem the row
 * shows. Instances come from the static inflate overloads for R.layout.search_history_item or from
 * bind on an existing row view. The item is written through the abstract setItem and read back
 * through getItem.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.infrastructure.SearchService;
import com.obteria.tvfellow.R;

public abstract class SearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelName;
  @NonNull
  public final ImageButton deleteButton;
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Null until setItem runs; the concrete class reads it when it rebinds the row's text.
   */
  @Bindable
  protected SearchService.HistoryItem mItem;

  /**
   * The three views arrive already cast by the subclass, which found them in the inflated tree.
   */
  protected SearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelName, ImageButton deleteButton, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
    this.deleteButton = deleteButton;
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(@Nullable SearchService.HistoryItem Item);

  @Nullable
  public SearchService.HistoryItem getItem() {
    return mItem;
  }

  /**
   * Passing a parent with attachToRoot false gives the row the parent's layout parameters without
   * adding it to the parent.
   */
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, null, false, bindingComponent);
  }

  /**
   * Casts the binding the view carries, which must come from search_history_item to match this
   * type.
   */
  public static SearchHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SearchHistoryItemBinding)bind(bindingComponent, view, R.layout.search_history_item);
  }
}
