/*
 * Concrete binding for the channel list order layout that ties the progress overlay's visibility
 * to an ObservableBoolean. Static tables lay out a six-slot array holding the root, the included
 * progress layout and four views with ids, and the private constructor passes those slots to the
 * base class. Slot 0 observes the boolean and slot 1 the included binding. Their change callbacks
 * set bits in mDirtyFlags under this object's monitor. executeBindings snapshots and clears those
 * bits, updates statusOverlay.setIsVisible when needed and always rebinds the included layout. The
 * view model is only stored.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.viewmodel.all.ChannelDataViewModel;
import com.obteria.tvfellow.R;

public class ChannellistOrderFragmentBindingImpl extends ChannellistOrderFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root coordinator and slot 1 the included progress layout; slots 2 to 5
        // hold the app bar, toolbar, recycler and button.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {1},
            new int[] {R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.channellistRecyclerView, 4);
        sViewsWithIds.put(R.id.fab, 5);
    }

    public ChannellistOrderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChannellistOrderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: onFieldChange routes slot 0 to the boolean and slot 1 to the
        // overlay binding.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the root's plain tag once mapBindings has used it to locate the bound views.
        this.coordinatorRootLayout.setTag(null);
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only bit 3, the catch-all bit. executeBindings handles
                // that bit like a change of the boolean. The included binding is invalidated too.
                mDirtyFlags = 0x8L;
        }
        statusOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included overlay may still need a rebind even when this binding's own flags are
        // zero.
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 sets the boolean and id 38 the view model. Any other id yields false, meaning the
        // value was not accepted.
        if (31 == variableId) {
            setShowProgressOverlay((ObservableBoolean) variable);
        }
        else if (38 == variableId) {
            setViewmodel((ChannelDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowProgressOverlay(@Nullable ObservableBoolean ShowProgressOverlay) {
        // Moves the slot 0 listener to the new boolean before storing it, so later value changes
        // reach onFieldChange.
        updateRegistration(0, ShowProgressOverlay);
        this.mShowProgressOverlay = ShowProgressOverlay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to observers of this binding under id 31, then schedules a rebind.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable ChannelDataViewModel Viewmodel) {
        // Stores only: no dirty bit, no rebind request, so no view is refreshed by this call.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowProgressOverlay((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatusOverlay((com.obteria.tvfellow.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowProgressOverlay(ObservableBoolean ShowProgressOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusOverlay(com.obteria.tvfellow.databinding.ProgressLayoutBinding StatusOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 marks a change inside the overlay binding. It is not tested in
                    // executeBindings, which rebinds the overlay on every pass anyway.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, and the work then runs on the copy. A
            // change made during binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean showProgressOverlay = mShowProgressOverlay;

        // 0x9 combines bit 0 (the boolean changed) and bit 3 (full invalidate). For example, flags
        // of 0x1 after a set call give 0x1 & 0x9 = 0x1, so visibility updates. Flags of 0x2 from
        // an overlay change give 0, so setIsVisible is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                // If no boolean is set, the overlay is treated as hidden.
                boolean showProgressOverlayGet = false;
                if (showProgressOverlay != null) {
                    showProgressOverlayGet = showProgressOverlay.get();
                }
                statusOverlay.setIsVisible(showProgressOverlayGet);
        }
        // Runs on every pass, so the overlay applies the visibility set just above right away.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showProgressOverlay
        flag 1 (0x2L): statusOverlay
        flag 3 (0x8L): null
    flag mapping end*/
}
