/*
 * Implements the manual recording binding by locating the layout's 24 views once, keeping a bit
 * mask of pending changes, and routing variable and observable updates into that mask. The
 * constructor maps views by id into an array, passes them to the abstract parent and then calls
 * invalidateAll, which sets a flag and requests a rebind. setVariable dispatches numeric variable
 * ids to the four setters. onFieldChange turns change notifications from the two observable
 * variables into dirty bits, and executeBindings later clears the mask. Every read and write of
 * the mask is synchronized on the binding.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class ManualRecordingFragmentBindingImpl extends ManualRecordingFragmentBinding {

    /**
     * This layout has no included sub-layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slots run from 1 to 23; slot 0
        // is left for the root view, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.main_collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.separator1, 5);
        sViewsWithIds.put(R.id.channelLabel, 6);
        sViewsWithIds.put(R.id.channelText, 7);
        sViewsWithIds.put(R.id.separator2, 8);
        sViewsWithIds.put(R.id.startTimeIcon, 9);
        sViewsWithIds.put(R.id.startLabel, 10);
        sViewsWithIds.put(R.id.startDate, 11);
        sViewsWithIds.put(R.id.startTime, 12);
        sViewsWithIds.put(R.id.separator3, 13);
        sViewsWithIds.put(R.id.durationIcon, 14);
        sViewsWithIds.put(R.id.durationLabel, 15);
        sViewsWithIds.put(R.id.durationValue, 16);
        sViewsWithIds.put(R.id.separator4, 17);
        sViewsWithIds.put(R.id.endTimeIcon, 18);
        sViewsWithIds.put(R.id.endLabel, 19);
        sViewsWithIds.put(R.id.endDate, 20);
        sViewsWithIds.put(R.id.endTime, 21);
        sViewsWithIds.put(R.id.guidelineStart, 22);
        sViewsWithIds.put(R.id.fab, 23);
    }

    /**
     * Resolves all views in one pass; 24 is the array size, one root slot plus 23 id slots.
     */
    public ManualRecordingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ManualRecordingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, matching the two cases in onFieldChange.
        // Each cast reads the slot assigned in the static table, for example the app bar from slot
        // 1 and the FAB from slot 23.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Resets the root coordinator's tag (slot 0) before setRootTag associates this binding
        // with the root view.
        this.coordinatorRootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass performs a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x10 replaces any per-variable bits and
                // represents a full invalidation.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id calls the matching setter with a cast, so an object of the wrong type
        // throws ClassCastException. An unknown id returns false and leaves every variable
        // unchanged.
        if (10 == variableId) {
            setFragment((com.obteria.tvfellow.utils.BaseFragment) variable);
        }
        else if (30 == variableId) {
            setShowFabMenu((androidx.databinding.ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters only store the reference; they neither touch the dirty mask nor request a
     * rebind.
     */
    public void setFragment(@Nullable com.obteria.tvfellow.utils.BaseFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setShowFabMenu(@Nullable androidx.databinding.ObservableBoolean ShowFabMenu) {
        this.mShowFabMenu = ShowFabMenu;
    }
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        this.mResource = Resource;
    }
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the show-FAB-menu flag and 1 is the resource; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeShowFabMenu((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowFabMenu(androidx.databinding.ObservableBoolean ShowFabMenu, int fieldId) {
        // Field id 0 means the whole object changed. Only then is bit 0x1 set and true returned;
        // other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Same rule as for the flag, but it sets bit 0x2 for the resource.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the mask; no view is updated, so the bits set by changes are simply
            // consumed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
