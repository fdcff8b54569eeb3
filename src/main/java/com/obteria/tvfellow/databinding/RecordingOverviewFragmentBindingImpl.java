package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Binds the recorder overview and list pages. The resource and the fragment are passed on to the
 * status overlay; showFabMenu and viewmodel are only stored.
 */
public class RecordingOverviewFragmentBindingImpl extends RecordingOverviewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The progress_layout include sits directly under the root (slot 0) and its
        // binding is stored in slot 1. Slots 2 to 7 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {1},
            new int[] {R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.main_collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.list_recycler_view, 6);
        sViewsWithIds.put(R.id.emptyViewText, 7);
    }

    public RecordingOverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecordingOverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables: 0 is statusOverlay, 1 is resource.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.coordinatorRootLayout.setTag(null);
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask used by executeBindings. The overlay keeps its own flags,
                // so it is invalidated separately.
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
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            setViewmodel((com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel) variable);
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
    public void setShowFabMenu(@Nullable androidx.databinding.ObservableBoolean ShowFabMenu) {
        this.mShowFabMenu = ShowFabMenu;
    }
    @Override
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Moves observer slot 1 onto the new Resource, so its later changes come back through
        // onChangeResource.
        updateRegistration(1, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel Viewmodel) {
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
                return onChangeStatusOverlay((com.obteria.tvfellow.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusOverlay(com.obteria.tvfellow.databinding.ProgressLayoutBinding StatusOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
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
        com.obteria.tvfellow.utils.BaseFragment fragment = mFragment;
        com.obteria.com.vanek_core.model.Resource resource = mResource;

        // 0xA is resource (0x2) or full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            this.statusOverlay.setResource(resource);
        }
        // 0xC is fragment (0x4) or full rebind. The overlay uses it for its button clicks.
        if ((dirtyFlags & 0xcL) != 0) {
            this.statusOverlay.setFragment(fragment);
        }
        // Runs after the values above are pushed, so the overlay binds them in the same pass.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusOverlay
        flag 1 (0x2L): resource
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
