/*
 * Holds typed references to the views of the movie_entry_view layout and to the Movie bound to it,
 * and offers static factories that inflate that layout or attach to a view already inflated. Every
 * factory leads to ViewDataBinding.inflateInternal or bind with R.layout.movie_entry_view, and the
 * overloads without a component use DataBindingUtil's default component. setMovie is abstract, so
 * the concrete subclass decides how the movie reaches the views.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.movie.Movie;
import com.obteria.tvfellow.R;

public abstract class MovieEntryViewBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ProgressBar progressbar;

  public final LinearLayout root;

  public final TextView textViewDuration;

  public final TextView textViewGenre;

  public final TextView textViewTitle;

  public final TextView textViewYearFsk;

  public final ImageView watchlistBookmark;

  @Bindable
  protected Movie mMovie;

  protected MovieEntryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressbar, LinearLayout root, TextView textViewDuration,
      TextView textViewGenre, TextView textViewTitle, TextView textViewYearFsk,
      ImageView watchlistBookmark) {
    // _localFieldCount is the number of observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressbar = progressbar;
    this.root = root;
    this.textViewDuration = textViewDuration;
    this.textViewGenre = textViewGenre;
    this.textViewTitle = textViewTitle;
    this.textViewYearFsk = textViewYearFsk;
    this.watchlistBookmark = watchlistBookmark;
  }

  public abstract void setMovie(@Nullable Movie movie);

  @Nullable
  public Movie getMovie() {
    // Returns the stored reference as it is, which may be null.
    return mMovie;
  }

  @NonNull
  public static MovieEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and with attachToRoot true the new view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MovieEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MovieEntryViewBinding>inflateInternal(inflater, R.layout.movie_entry_view, root, attachToRoot, component);
  }

  @NonNull
  public static MovieEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MovieEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached to any container.
    return ViewDataBinding.<MovieEntryViewBinding>inflateInternal(inflater, R.layout.movie_entry_view, null, false, component);
  }

  public static MovieEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MovieEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a movie_entry_view layout.
    return (MovieEntryViewBinding)bind(component, view, R.layout.movie_entry_view);
  }
}
