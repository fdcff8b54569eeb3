/*
 * Binds the recording list screen by passing its fragment and Resource variables into the included
 * progress overlay binding. Dirty bits track the Resource (0x1), the overlay binding (0x2), the
 * fragment (0x4) and a full refresh (0x10). executeBindings copies the changed values into
 * statusOverlay and then runs the overlay's own pass. The Resource is observed in slot 0, so its
 * property changes also set 0x1. Lifecycle owner and invalidation are passed on to the overlay,
 * and the view model is only stored.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obteria.com.vanek_core.model.Resource;
import com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public class PlayerRecordingListFragmentBindingImpl extends PlayerRecordingListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root FrameLayout, 1 the included progress_layout, and 2 and
        // 3 the id-mapped swipe layout and list.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at slot 0, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {1},
            new int[] {R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.list_recycler_view, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public PlayerRecordingListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerRecordingListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the Resource and slot 1 for the statusOverlay
        // binding.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (ProgressLayoutBinding) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the overlay as a child binding of this one, so changes in it reach
        // onFieldChange.
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. The overlay is invalidated as well, so it rewrites
                // all of its own views in the coming pass.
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
        // Pending work in the included overlay counts as pending here, since executeBindings runs
        // the overlay's pass too.
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // fragment
        if (10 == variableId) {
            setFragment((BaseFragment) variable);
        }
        // resource
        else if (24 == variableId) {
            setResource((Resource) variable);
        }
        // viewmodel
        else if (38 == variableId) {
            setViewmodel((RecordingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable BaseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable Resource Resource) {
        // Moves the observer in slot 0 from the previous Resource to the new one. A null value
        // removes it.
        updateRegistration(0, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable RecordingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down ties both bindings to the same lifecycle.
        statusOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the registration order: 0 for the Resource and 1 for the overlay.
        switch (localFieldId) {
            case 0 :
                return onChangeResource((Resource) object, fieldId);
            case 1 :
                return onChangeStatusOverlay((ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResource(Resource Resource, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusOverlay(ProgressLayoutBinding StatusOverlay, int fieldId) {
        // A change to the overlay as a whole sets bit 0x2, which keeps hasPendingBindings true
        // until the next pass.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment fragment = mFragment;
        Resource resource = mResource;

        // 0x11 covers a Resource change or a full refresh. Example: after setFragment alone
        // dirtyFlags is 0x4, so this test fails and only the fragment is passed down.
        if ((dirtyFlags & 0x11L) != 0) {
            this.statusOverlay.setResource(resource);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.statusOverlay.setFragment(fragment);
        }
        // Runs the overlay's pending pass right after its variables are set, so both bindings
        // update in the same pass.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
