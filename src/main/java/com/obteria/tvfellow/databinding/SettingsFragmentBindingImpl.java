/*
 * Concrete binding for the settings screen that passes its Resource down to the included progress
 * layout. setResource observes the Resource as local field 0, sets dirty bit 0x1 and schedules a
 * rebind. When that Resource later reports a change with field id 0, onFieldChange sets the same
 * bit again. executeBindings clears the flags and pushes the Resource into statusOverlay when bit
 * 0x1 or the full-rebind bit 0x4 is set; it always runs the overlay's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the overlay so the two
 * bindings stay in step.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 7 slots: the root CoordinatorLayout at 0, the FrameLayout holding the include
        // at 1, the included progress_layout binding at 2, and the four id entries at 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view at slot 1 contains one include tagged progress_layout, whose binding goes to
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {2},
            new int[] {R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.settings_list, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields: 0 is the Resource and 1 is statusOverlay, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.coordinatorRootLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the overlay a child of this binding, so a rebind the overlay requests is routed
        // through this binding.
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The overlay is invalidated too, so a full rebind also refreshes the included layout.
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
        // Work pending only in the overlay still counts, because executeBindings runs it through
        // executeBindingsOn.
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Drops observation of any previous Resource and observes the new one as local field 0. A
        // null argument only removes the observation.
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
        // Gives the overlay the same owner, so any lifecycle-aware observation inside it follows
        // this screen.
        statusOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
            case 1 :
                return onChangeStatusOverlay((com.obteria.tvfellow.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1. Returning true tells the base class
        // that a rebind is needed, and other field ids are ignored.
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
                    // Bit 0x2 lies outside the 0x5 mask, so an overlay change alone does not
                    // resend the Resource. The overlay's own bindings still run through
                    // executeBindingsOn.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.com.vanek_core.model.Resource resource = mResource;

        // Example: flags 0x2 give 0x2 & 0x5 = 0, so the Resource is not pushed again, while flags
        // 0x1 or 0x4 push it.
        if ((dirtyFlags & 0x5L) != 0) {

                this.statusOverlay.setResource(resource);
        }
        // Runs after the Resource is pushed, so the overlay binds the new value in this same pass.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
