/*
 * Gives typed access to the views of the movie_detail_fragment layout and holds one layout
 * variable, a movie detail view model. The static inflate and bind factories pass this layout id
 * to ViewDataBinding, which creates the concrete binding and fills the view fields through the
 * constructor. The view model setter is abstract, and getViewmodel returns whatever it last
 * stored, which is null until then.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel;
import com.obteria.tvfellow.R;

/**
 * Every view field is final and non-null and is assigned once in the constructor; only the view
 * model can change afterwards.
 */
public abstract class MovieDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final CoordinatorLayout coordinatorRootLayout;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageSwitcher imageCarousel;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsingToolbar;

  @NonNull
  public final TextView mainInfoTextView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView programDescriptionHeader;

  @NonNull
  public final TextView programInfoShort;

  @NonNull
  public final TextView programShortDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass setter, which is why it is protected.
   */
  @Bindable
  protected MovieDetailViewModel mViewmodel;

  /**
   * The view arguments follow alphabetical field order. Three are Guidelines and several are
   * TextViews, so a misordered call would still compile yet bind the wrong views.
   */
  protected MovieDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CardView cardview, CoordinatorLayout coordinatorRootLayout,
      LinearLayout detailContainer, Guideline guideline, Guideline guideline2,
      Guideline guidelineHorizontal, ImageSwitcher imageCarousel,
      CollapsingToolbarLayout mainCollapsingToolbar, TextView mainInfoTextView, ImageView poster,
      TextView programDescriptionHeader, TextView programInfoShort,
      TextView programShortDescription, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cardview = cardview;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.detailContainer = detailContainer;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guidelineHorizontal = guidelineHorizontal;
    this.imageCarousel = imageCarousel;
    this.mainCollapsingToolbar = mainCollapsingToolbar;
    this.mainInfoTextView = mainInfoTextView;
    this.poster = poster;
    this.programDescriptionHeader = programDescriptionHeader;
    this.programInfoShort = programInfoShort;
    this.programShortDescription = programShortDescription;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Passing null clears the stored view model.
   */
  public abstract void setViewmodel(@Nullable MovieDetailViewModel viewmodel);

  @Nullable
  public MovieDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static MovieDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated tree joins root or
    // only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MovieDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in inflateInternal with this layout id and returns the result
    // cast to this type.
    return ViewDataBinding.<MovieDetailFragmentBinding>inflateInternal(inflater, R.layout.movie_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MovieDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MovieDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is detached and has no container layout parameters.
    return ViewDataBinding.<MovieDetailFragmentBinding>inflateInternal(inflater, R.layout.movie_detail_fragment, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of creating a new one.
   */
  public static MovieDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static MovieDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from movie_detail_fragment; the layout id passed to
    // bind selects the binding class.
    return (MovieDetailFragmentBinding)bind(component, view, R.layout.movie_detail_fragment);
  }
}
