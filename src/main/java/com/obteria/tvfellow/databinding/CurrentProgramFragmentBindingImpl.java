/*
 * Implements the current-program binding: it locates the layout's views once, keeps a bitmask of
 * pending changes, and on each rebind pushes the stored Resource and BaseFragment into the
 * included progress overlay. Setters and observer callbacks only set bits and request a rebind;
 * executeBindings later takes and clears the mask under the lock and updates only the parts whose
 * bits are set. Bit 0x1 is the resource, 0x2 the overlay, 0x4 the fragment and 0x8 a full
 * invalidation. invalidateAll, which the constructor calls, sets 0x8, so the first pass binds
 * everything.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class CurrentProgramFragmentBindingImpl extends CurrentProgramFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the array built by mapBindings; slot 0 is the root FrameLayout
        // and slot 1 the include, so neither is listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.programListRecyclerView, 3);
        // Four slots in total; the include inside root slot 0 places the progress_layout binding
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {1},
            new int[] {com.obteria.tvfellow.R.layout.progress_layout});
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CurrentProgramFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root once into a four-slot array, then hands it to the private constructor, which
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CurrentProgramFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 for the Resource and 1 for the status overlay, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag only served mapBindings in finding this view and is cleared once the view is
        // found.
        this.mboundView0.setTag(null);
        // Registers the included binding as a child, so its pending state and lifecycle owner
        // follow this binding.
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        // Starts with the full-rebind bit set, so the first executeBindings sets both overlay
        // variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone satisfies every mask tested in
                // executeBindings.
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
        // Pending work in the overlay also counts as pending for this binding.
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false so the caller knows nothing was set.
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

    public void setFragment(@Nullable com.obteria.tvfellow.utils.BaseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Moves observation slot 0 from the previous resource to the new one, so property changes
        // on it arrive in onFieldChange with localFieldId 0.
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
        // Only a notice with field id 0 marks the resource dirty; any other id is ignored and
        // returns false, so no rebind is scheduled.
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
                    // Bit 0x2 only makes hasPendingBindings report true; no mask in
                    // executeBindings includes it, and the overlay rebinds itself through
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
            // Takes a snapshot and resets it under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
       com.obteria.tvfellow.utils.BaseFragment fragment = mFragment;
        com.obteria.com.vanek_core.model.Resource resourceResource = mResource;

        // resource changed (0x1) or full rebind (0x8)
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: after only setResource the flags are 0x1; 0x1 & 0x9 is non-zero, so this
            // runs, while 0x1 & 0xc is 0, so the fragment push below is skipped.
            this.statusOverlay.setResource(resourceResource);
        }
        // fragment changed (0x4) or full rebind (0x8)
        if ((dirtyFlags & 0xcL) != 0) {
            this.statusOverlay.setFragment(fragment);
        }
        // Flushes the overlay's own pending bindings after it has received the new values above,
        // so it is up to date when this pass returns.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
