/*
 * Wires the image carousel layout to its binding: the constructor collects the root and four views
 * with ids into a five-slot array, hands them to the superclass and requests a first rebind.
 * setVariable routes three variable ids to setters that only store the value, so nothing is
 * observed and no dirty bit is ever set after construction. The dirty flags start as all ones,
 * invalidateAll resets them to the 0x8 bit, and executeBindings clears them without touching any
 * view.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Binds the image carousel: toolbar and pager found by id. The three variables are stored but no
 * view shows a value of them.
 */
public class ImageCarouselFragmentBindingImpl extends ImageCarouselFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root FrameLayout (imageCarouselRoot), found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that mapBindings fills with the view of that id. The
        // constructor casts slots 1 to 4 by these numbers, so the two places must change together.
        sViewsWithIds.put(R.id.coordinatorRootLayout, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    public ImageCarouselFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root in slot 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageCarouselFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is registered.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clearing the tag the root was found by lets setRootTag store this binding on the root
        // view.
        this.imageCarouselRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is used, because no expression is bound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id the layout does not declare returns false, so the caller knows it was ignored. A
        // value of the wrong type for a known id throws ClassCastException at the cast.
        if (31 == variableId) {
            setShowProgressOverlay((androidx.databinding.ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowProgressOverlay(@Nullable androidx.databinding.ObservableBoolean ShowProgressOverlay) {
        // The value is only stored, with no dirty bit and no registration, so changes to the
        // ObservableBoolean never cause a rebind.
        this.mShowProgressOverlay = ShowProgressOverlay;
    }

    @Override
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        this.mResource = Resource;
    }

    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showProgressOverlay
        flag 1 (0x2L): resource
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
