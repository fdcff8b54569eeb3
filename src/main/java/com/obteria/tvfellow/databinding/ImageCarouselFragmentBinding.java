/*
 * Abstract binding for the image_carousel_fragment layout: it exposes the app bar, coordinator
 * root, frame, toolbar and ViewPager, and declares three bindable inputs: an ObservableBoolean
 * progress flag, a ProgramDetailViewModel and a Resource. Setters are abstract, and getters return
 * the stored fields. The inflate and bind overloads cast the results of inflateInternal or the
 * base bind for that layout id, and the shorter forms use DataBindingUtil's default component.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel;
import com.obteria.tvfellow.R;

public abstract class ImageCarouselFragmentBinding extends ViewDataBinding {
    /**
     * Holds the ObservableBoolean object itself rather than a copied boolean, so later changes to
     * that object are not written through this field.
     */
    @Bindable
    protected ObservableBoolean mShowProgressOverlay;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorRootLayout;
    @NonNull
    public final FrameLayout imageCarouselRoot;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Set only through setViewmodel in a subclass; the getter returns whatever was last stored, or
     * null.
     */
    @Bindable
    protected ProgramDetailViewModel mViewmodel;
    /**
     * Like the view model, this is set by a subclass setter and read back unchanged by
     * getResource.
     */
    @Bindable
    protected Resource mResource;

    /**
     * The five views are taken in this fixed order and stored in final fields; _localFieldCount is
     * forwarded to the base class unchanged.
     */
    protected ImageCarouselFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppBarLayout appBarLayout, CoordinatorLayout coordinatorRootLayout,
                                           FrameLayout imageCarouselRoot, Toolbar toolbar, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorRootLayout = coordinatorRootLayout;
        this.imageCarouselRoot = imageCarouselRoot;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    /**
     * The parameter is capitalised, unlike the other setters; implementations receive the
     * observable and may watch it.
     */
    public abstract void setShowProgressOverlay(@Nullable ObservableBoolean ShowProgressOverlay);

    @Nullable
    public ObservableBoolean getShowProgressOverlay() {
        return mShowProgressOverlay;
    }

    /**
     * Implementations store the resource, which the layout's bindings can then read.
     */
    public abstract void setResource(@Nullable Resource resource);

    @Nullable
    public Resource getResource() {
        return mResource;
    }

    /**
     * Implementations store the view model for use in the layout's bindings.
     */
    public abstract void setViewmodel(@Nullable ProgramDetailViewModel viewmodel);

    @Nullable
    public ProgramDetailViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ImageCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is also added to root.
        return (ImageCarouselFragmentBinding) inflateInternal(inflater, R.layout.image_carousel_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImageCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the tree is returned unattached.
        return (ImageCarouselFragmentBinding) inflateInternal(inflater, R.layout.image_carousel_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static ImageCarouselFragmentBinding bind(@NonNull View view) {
        // Binds an existing view with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageCarouselFragmentBinding bind(@NonNull View view,
                                                    @Nullable Object bindingComponent) {
        // The view must be the root of an image_carousel_fragment layout for the base lookup to
        // produce this type.
        return (ImageCarouselFragmentBinding) bind(bindingComponent, view, R.layout.image_carousel_fragment);
    }
}
