/*
 * Binds the remote-devices screen to a fragment, a Resource and a ProgramViewModel. It forwards
 * the fragment and the resource into the included progress_layout binding, and routes text changes
 * in the search field to the view model. Each setter stores its value, sets a bit in mDirtyFlags,
 * notifies its property id and requests a rebind. Observed objects set bits through onFieldChange
 * instead. executeBindings takes and clears the flags under the same lock the setters use, updates
 * only the views whose bits are set, and then runs the included binding in the same pass.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteDevicesFragmentBindingImpl extends RemoteDevicesFragmentBinding  {

    /**
     * Holds one included layout: progress_layout, placed inside the view at slot 2 and stored at
     * slot 3 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 here has to match the slot count given to mapBindings. Slots 0-3 come from layout
        // tags and the include, and slots 4-9 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"progress_layout"},
            new int[] {3},
            new int[] {com.obteria.tvfellow.R.layout.progress_layout});
        // Maps views that only carry an id to fixed slots 4-9, so the constructor can cast them by
        // index into the base class fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obteria.tvfellow.R.id.app_bar_layout, 4);
        sViewsWithIds.put(com.obteria.tvfellow.R.id.main_collapsing_toolbar, 5);
        sViewsWithIds.put(com.obteria.tvfellow.R.id.toolbar, 6);
        sViewsWithIds.put(com.obteria.tvfellow.R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(com.obteria.tvfellow.R.id.program_list_recycler_view, 8);
        sViewsWithIds.put(com.obteria.tvfellow.R.id.fab, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private OnTextChangedImpl mViewmodelOnFilterTextChanged;

    public RemoteDevicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array, which the private
        // constructor then unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RemoteDevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, matching local field ids 0-2 in
        // onFieldChange. Each cast depends on the slot numbers assigned above, so changing a slot
        // breaks the matching cast.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.coordinatorRootLayout.setTag(null);
        this.editTextSearchFilter.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers statusOverlay as a child binding of this one, so its changes can reach this
        // binding's onFieldChange under local field id 0.
        setContainedBinding(this.statusOverlay);
        setRootTag(root);
        // Runs once construction is done, so the first executeBindings pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20, the full-refresh bit. Every mask in
                // executeBindings (0x30, 0x24, 0x28) includes 0x20, so all branches run. This also
                // replaces the all-ones start value of the field.
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the included binding, so its views refresh too, not only this
        // binding's.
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
        // Dispatches on variable id: 10 fragment, 30 showFabMenu, 24 resource, 38 viewmodel. Any
        // other id returns false, meaning this binding has no such variable.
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
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel) variable);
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setShowFabMenu(@Nullable androidx.databinding.ObservableBoolean ShowFabMenu) {
        // Only stores the reference. It sets no dirty bit, registers no observer and requests no
        // rebind, and executeBindings never reads mShowFabMenu.
        this.mShowFabMenu = ShowFabMenu;
    }
    @Override
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Observes the new Resource under local field id 2, so a later change notification comes
        // back through onFieldChange to onChangeResource.
        updateRegistration(2, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel Viewmodel) {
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusOverlay((com.obteria.tvfellow.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeShowFabMenu((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusOverlay(com.obteria.tvfellow.databinding.ProgressLayoutBinding StatusOverlay, int fieldId) {
        // Only a notification with field id 0 marks statusOverlay dirty. Notifications for any
        // other field id return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFabMenu(androidx.databinding.ObservableBoolean ShowFabMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Marks the same 0x4 bit as setResource, so an in-place change to the Resource re-runs the
        // statusOverlay.setResource branch.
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
        // Copies and clears the flags under the lock. A setter that runs during this pass sets its
        // bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.tvfellow.utils.BaseFragment fragment = mFragment;
        com.obteria.com.vanek_core.model.Resource resource = mResource;
        com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel viewmodel = mViewmodel;
        // Mask 0x30 covers the viewmodel bit 0x10 and the full-refresh bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            // the text watcher forwarding to viewmodel.onFilterTextChanged is created once and reused
            OnTextChangedImpl mViewmodelOnFilterTextChangedJavaLangObjectNullChecked = null;
            // With a null viewmodel the local listener stays null, so setTextWatcher is given null
            // as the on-text-changed callback.
            if (viewmodel != null) {
                mViewmodelOnFilterTextChangedJavaLangObjectNullChecked = this.mViewmodelOnFilterTextChanged;
                // Creates the OnTextChangedImpl once and keeps it in
                // mViewmodelOnFilterTextChanged. Later passes only retarget it to the current view
                // model.
                if (mViewmodelOnFilterTextChangedJavaLangObjectNullChecked == null) {
                    mViewmodelOnFilterTextChangedJavaLangObjectNullChecked = new OnTextChangedImpl();
                    this.mViewmodelOnFilterTextChanged = mViewmodelOnFilterTextChangedJavaLangObjectNullChecked;
                }
                mViewmodelOnFilterTextChangedJavaLangObjectNullChecked = mViewmodelOnFilterTextChangedJavaLangObjectNullChecked.setValue(viewmodel);
            }
            if ((dirtyFlags & 0x30L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextSearchFilter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mViewmodelOnFilterTextChangedJavaLangObjectNullChecked, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            }
        }
        // Mask 0x24 is resource or full refresh. For example, a Resource change sets 0x4 through
        // onChangeResource, and 0x4 & 0x24 is non-zero, so the resource is forwarded here.
        if ((dirtyFlags & 0x24L) != 0) {
            statusOverlay.setResource(resource);
        }
        // Mask 0x28 is the fragment bit 0x8 or full refresh.
        if ((dirtyFlags & 0x28L) != 0) {
            statusOverlay.setFragment(fragment);
        }
        // Runs the included binding's pending work right away, so its views reflect the resource
        // and fragment just set.
        executeBindingsOn(statusOverlay);
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model that receives the callbacks, assigned through setValue.
         */
        private com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel value;
        /**
         * Returns null for a null view model and this otherwise, so the result can serve directly
         * as "no listener" or as the listener.
         */
        public OnTextChangedImpl setValue(com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {
            // Passes the text, start, before and count arguments unchanged to onFilterTextChanged.
            this.value.onFilterTextChanged(p0, p1, p2, p3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusOverlay
        flag 1 (0x2L): showFabMenu
        flag 2 (0x4L): resource
        flag 3 (0x8L): fragment
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
