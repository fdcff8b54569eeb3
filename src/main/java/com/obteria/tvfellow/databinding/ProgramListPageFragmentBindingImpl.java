/*
 * Implements the list page binding: the root FrameLayout includes progress_layout, and
 * executeBindings forwards the resource and the owning fragment into that included binding.
 * setResource registers the resource for change notifications. Its changes, along with those from
 * the overlay and the show-fab flag, arrive through onFieldChange and set dirty bits. The
 * constructor maps the views and calls invalidateAll, so the first pass pushes both values.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class ProgramListPageFragmentBindingImpl extends ProgramListPageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root in slot 0 includes progress_layout into slot 1, and the
        // recycler view is in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {1},
            new int[] {R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.programListRecyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ProgramListPageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgramListPageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the resource, 1 the overlay binding and 2 the
        // show-fab flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; both masks tested in executeBindings (0x11 and
                // 0x18) include it.
                mDirtyFlags = 0x10L;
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
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids select the typed setter; an unknown id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (22 == variableId) {
            setProgramPerChannelFragment((com.obteria.tvfellow.programoverview.ProgramPerChannelFragment) variable);
        }
        else if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else if (30 == variableId) {
            setShowFabMenu((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgramPerChannelFragment(@Nullable com.obteria.tvfellow.programoverview.ProgramPerChannelFragment ProgramPerChannelFragment) {
        this.mProgramPerChannelFragment = ProgramPerChannelFragment;
        synchronized(this) {
            // Bit 0x8 feeds the 0x18 mask, which hands the fragment to the overlay.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setShowFabMenu(@Nullable androidx.databinding.ObservableBoolean ShowFabMenu) {
        this.mShowFabMenu = ShowFabMenu;
    }
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // updateRegistration drops the listener on the previous resource and listens to the new
        // one as local field 0, so its later changes reach onChangeResource.
        updateRegistration(0, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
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
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
            case 1 :
                return onChangeStatusOverlay((com.obteria.tvfellow.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeShowFabMenu((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Only fieldId 0 sets 0x1, which sends the resource to the overlay again on the next pass.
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
                    // No mask tests 0x2, so an overlay change only leads to the executeBindingsOn
                    // call at the end of the pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFabMenu(androidx.databinding.ObservableBoolean ShowFabMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask tests 0x4; the bit only marks this binding as pending and triggers a
                    // pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter running during this pass
        // sets fresh bits instead of losing its update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.tvfellow.programoverview.ProgramPerChannelFragment programPerChannelFragment = mProgramPerChannelFragment;
        com.obteria.com.vanek_core.model.Resource resource = mResource;
        if ((dirtyFlags & 0x11L) != 0) {
            // Example: setResource alone leaves only 0x1, so just this call runs; after
            // invalidateAll, 0x10 makes both calls run.
            this.statusOverlay.setResource(resource);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.statusOverlay.setFragment(programPerChannelFragment);
        }
        // The overlay then applies its own pending bindings.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
