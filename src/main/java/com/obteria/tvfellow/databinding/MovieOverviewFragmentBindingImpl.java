/*
 * Binds the movie overview screen's views and relays two variables, a fragment and a Resource,
 * into the included progress_layout binding held as statusOverlay. Each setter stores its value,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later copies and clears those
 * bits under the lock, pushes only the dirty values down to the overlay, then runs the overlay's
 * own bindings. The Resource is observed as local field 0 and the overlay as local field 1, so
 * whole-object change notifications from either set the matching bit through onFieldChange, while
 * invalidateAll marks everything and cascades into the overlay.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.tvfellow.R;

public class MovieOverviewFragmentBindingImpl extends MovieOverviewFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots match the count passed to mapBindings; slot 1, the FrameLayout, hosts the
        // include whose binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {2},
            new int[] {com.obteria.tvfellow.R.layout.progress_layout});
        // Views without a binding tag are found by id and placed in the listed slots: app bar 3,
        // toolbar 4, recycler view 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.subset_list_recycler_view, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public MovieOverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by these slot
        // numbers, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MovieOverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: the Resource (0) and the included
        // overlay binding (1).
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.coordinatorRootLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the include as a child so that its rebinds and lifecycle follow this binding.
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        // Runs last so that the first pass binds both variables even before either is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit; executeBindings treats it as dirty for both resource
                // (mask 0x9) and fragment (mask 0xc).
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
        // Pending work in the include counts too, so a caller waiting on this binding also waits
        // on the overlay.
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 24 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows it was not consumed.
        if (10 == variableId) {
            setFragment((com.obteria.tvfellow.utils.BaseFragment) variable);
        }
        else if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.obteria.tvfellow.utils.BaseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Unlike setFragment, the Resource is registered as local field 0 so its change
        // notifications reach onChangeResource; a new value moves the listener from the old object
        // to the new one.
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
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Only a whole-object change (BR._all) dirties the resource; a single-property
        // notification returns false and schedules no rebind.
        if (fieldId == com.obteria.tvfellow.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusOverlay(com.obteria.tvfellow.databinding.ProgressLayoutBinding StatusOverlay, int fieldId) {
        if (fieldId == com.obteria.tvfellow.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter racing with this pass sets fresh bits
        // that lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        com.obteria.tvfellow.utils.BaseFragment fragment = mFragment;
        // resource
        com.obteria.com.vanek_core.model.Resource resource = mResource;

        // Mask 0x9 fires after invalidateAll (0x8) or setResource (0x1); setFragment alone leaves
        // 0x4, so only the fragment is pushed.
        if ((dirtyFlags & 0x9L) != 0) {
            statusOverlay.setResource(resource);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            statusOverlay.setFragment(fragment);
        }
        // The overlay is rebound here on every pass; bit 0x2 is not tested.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resource
        flag 1 (0x2L): statusOverlay
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
