/*
 * Implements the epg_matrix binding: it maps the layout's views once, tracks pending changes in a
 * bitmask and, on rebind, connects the search field to the view model and feeds the Resource and
 * EpgMatrixFragment into the progress overlay. The bits are 0x1 time toolbar, 0x2 overlay, 0x4
 * resource, 0x8 fragment, 0x10 view model and 0x20 full invalidation, which the constructor sets
 * through invalidateAll. Setters and observer callbacks only set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock, applies the matching updates, then
 * runs both included bindings. OnTextChangedImpl is a reusable adapter that carries the EditText's
 * text changes to the view model.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class EpgMatrixBindingImpl extends EpgMatrixBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are found by id; the root in slot 0 and the search field in slot 1 are not
        // listed here, and their tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.epg_custom_view, 6);
        // Seven slots; the includes inside root slot 0 place the progress overlay in slot 2 and
        // the time toolbar in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout", "floating_action_toolbar"},
            new int[] {2, 3},
            new int[] {com.obteria.tvfellow.R.layout.progress_layout, com.obteria.tvfellow.R.layout.floating_action_toolbar});
    }
    // listeners
    private OnTextChangedImpl mViewmodelOnChannelFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public EpgMatrixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EpgMatrixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the time toolbar, 1 for the overlay and 2 for the
        // resource, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.obteria.tvfellow.epgmatrix.EpgCustomView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[2]
            , (com.obteria.tvfellow.databinding.FloatingActionToolbarBinding) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // These tags only served mapBindings in finding the views and are cleared once the lookup
        // is done.
        this.coordinatorRootLayout.setTag(null);
        this.searchFilterEditText.setTag(null);
        setContainedBinding(this.statusOverlay);
        setContainedBinding(this.timeToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone satisfies every mask in executeBindings, so the first pass sets up
                // the text watcher and both overlay variables.
                mDirtyFlags = 0x20L;
        }
        statusOverlay.invalidateAll();
        timeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending here.
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        if (timeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (9 == variableId) {
            setEpgMatrixFragment((com.obteria.tvfellow.epgmatrix.EpgMatrixFragment) variable);
        }
        else if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEpgMatrixFragment(@Nullable com.obteria.tvfellow.epgmatrix.EpgMatrixFragment EpgMatrixFragment) {
        this.mEpgMatrixFragment = EpgMatrixFragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Observation slot 2 moves to the new resource, so its change notices reach
        // onChangeResource.
        updateRegistration(2, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel Viewmodel) {
        // The view model itself is not observed; only replacing it sets 0x10 and re-attaches the
        // text watcher.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusOverlay.setLifecycleOwner(lifecycleOwner);
        timeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeToolbar((com.obteria.tvfellow.databinding.FloatingActionToolbarBinding) object, fieldId);
            case 1 :
                return onChangeStatusOverlay((com.obteria.tvfellow.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeToolbar(com.obteria.tvfellow.databinding.FloatingActionToolbarBinding TimeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 and 0x2 make hasPendingBindings true, but no mask in
                    // executeBindings includes them; the children rebind themselves through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusOverlay(com.obteria.tvfellow.databinding.ProgressLayoutBinding StatusOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Only field id 0 marks the resource dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives during
            // binding leaves bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
       com.obteria.tvfellow.epgmatrix.EpgMatrixFragment epgMatrixFragment = mEpgMatrixFragment;
        com.obteria.com.vanek_core.model.Resource resourceResource = mResource;
        com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel viewmodel = mViewmodel;
        // Stays null when the view model is null, so setTextWatcher below gets no text-changed
        // callback in that case.
        OnTextChangedImpl viewmodelOnChannelFilterTextChanged = null;

        // viewmodel changed (0x10) or full rebind (0x20)
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewmodel != null) {
                // reuse the cached listener, pointing it at the current viewmodel
                if (mViewmodelOnChannelFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    mViewmodelOnChannelFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                }
                // For a non-null view model, setValue returns the listener itself, so the same
                // instance is reused across rebinds.
                viewmodelOnChannelFilterTextChanged = mViewmodelOnChannelFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewmodel);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs whenever the view model bit or the full bit is set, even with a null view
            // model. Example: setViewmodel(null) sets 0x10, 0x10 & 0x30 is non-zero, and null is
            // passed as the OnTextChanged callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchFilterEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewmodelOnChannelFilterTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // resource changed (0x4) or full rebind (0x20)
        if ((dirtyFlags & 0x24L) != 0) {
            // Example: a resource change alone gives 0x4; 0x4 & 0x24 is non-zero, so this runs,
            // while 0x4 & 0x28 is 0, so the fragment push below is skipped.
            this.statusOverlay.setResource(resourceResource);
        }
        // fragment changed (0x8) or full rebind (0x20)
        if ((dirtyFlags & 0x28L) != 0) {
            this.statusOverlay.setFragment(epgMatrixFragment);
        }
        // Flushes the children after their variables are set above; the time toolbar gets no
        // values from here but still runs its own pending bindings.
        executeBindingsOn(statusOverlay);
        executeBindingsOn(timeToolbar);
    }
    /**
     * Holds the view model in a mutable field, so one instance can serve as the EditText callback
     * across view model changes.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel value;
        public OnTextChangedImpl setValue(com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setTextWatcher; the field is overwritten either way.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // executeBindings only calls setValue with a non-null view model, so value is set
            // whenever this callback is installed.
            this.value.onChannelFilterTextChanged(s, start, before, count); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
