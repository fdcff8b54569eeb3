/*
 * Concrete binding for the settings information layout that forwards its single Resource value to
 * the included status overlay binding. The static tables map 17 layout slots: the root sits at 0,
 * the include container at 1, the progress_layout include at 2, and views with ids at 3 to 16.
 * setResource, the two change callbacks and invalidateAll set bits in mDirtyFlags. executeBindings
 * reads and clears those bits under the object lock before passing the value on. The overlay is
 * handled as a child: invalidation, pending checks, the lifecycle owner and execution are all
 * passed down to it.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class SettingsInformationFragmentBindingImpl extends SettingsInformationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 17 slots that mapBindings fills. setIncludes records that the include
        // inside slot 1 is named progress_layout and lands in slot 2, which the constructor casts
        // to ProgressLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {2},
            new int[] {R.layout.progress_layout});
        // Views that have ids but no expressions; each id maps to the array index read back in the
        // private constructor, for example R.id.toolbar goes to slot 4 and becomes the toolbar
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.labelDeviceName, 5);
        sViewsWithIds.put(R.id.textViewDeviceName, 6);
        sViewsWithIds.put(R.id.labelUsername, 7);
        sViewsWithIds.put(R.id.textViewUsername, 8);
        sViewsWithIds.put(R.id.buildDateLabel, 9);
        sViewsWithIds.put(R.id.buildDateText, 10);
        sViewsWithIds.put(R.id.playerVersionLabel, 11);
        sViewsWithIds.put(R.id.playerVersionValue, 12);
        sViewsWithIds.put(R.id.labelContractId, 13);
        sViewsWithIds.put(R.id.textViewContractId, 14);
        sViewsWithIds.put(R.id.labelDomain, 15);
        sViewsWithIds.put(R.id.textviewDomain, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public SettingsInformationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and places each view or included binding into a
        // 17-entry array, using the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsInformationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class there are two observable local fields, the overlay at id 0
        // and the resource at id 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the marker tags that identified these views during mapping; setRootTag then tags
        // the root with this binding.
        this.coordinatorRootLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the overlay as a contained binding so that it follows this binding's lifecycle
        // and rebinding.
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the initial, still null,
        // resource to the overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x4. That bit lies inside the 0x6 mask
                // in executeBindings, so a full refresh still reaches the overlay.
                mDirtyFlags = 0x4L;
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
        // Pending work in the overlay also counts, so this returns true even when this binding's
        // own flags are 0.
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the id of the resource variable; any other id changes nothing and returns false.
        if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Moves observation slot 1 to the new value before storing it, so change events from the
        // old resource stop and onChangeResource receives those of the new one.
        updateRegistration(1, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding under the same id 24 that setVariable accepts.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay gets the same owner, so any LiveData it observes follows this binding's
        // lifecycle.
        this.statusOverlay.setLifecycleOwner(lifecycleOwner);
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
    private boolean onChangeStatusOverlay(com.obteria.tvfellow.databinding.ProgressLayoutBinding statusOverlay, int fieldId) {
        // Only a whole-object notification, field id 0, sets bit 0x1; any specific property id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Only field id 0 marks the resource dirty with 0x2 and returns true; a single-property id
        // returns false and schedules nothing.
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
        // The flags are copied and reset under the lock, so a flag set while this pass runs is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.com.vanek_core.model.Resource Resource = mResource;
        // Mask 0x6 covers the resource bit 0x2 and the refresh bit 0x4. After only setResource the
        // flags are 0x2, 0x2 & 0x6 is nonzero, and the overlay receives the value.
        if ((dirtyFlags & 0x6L) != 0) {

            this.statusOverlay.setResource(Resource);
        }
        // Runs the overlay's own pending bindings immediately, so it shows the resource in the
        // same pass.
        executeBindingsOn(statusOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusOverlay
        flag 1 (0x2L): resource
        flag 2 (0x4L): null
    flag mapping end*/
}
