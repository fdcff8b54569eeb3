/*
 * Binds the program overview screen to a fragment, a Resource and a ProgramViewModel, and passes
 * the fragment and resource on to the included progress overlay binding. Each setter records a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, and applies only the matching work. That work is wiring the search field's text
 * watcher to the view model and handing the resource and fragment to the overlay. The two included
 * bindings, timeToolbar and statusOverlay, are invalidated, checked for pending work, rebound and
 * given the lifecycle owner together with this one.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class ProgramOverviewFragmentBindingImpl extends ProgramOverviewFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root layout has nine view slots. Slot 0 includes the floating action toolbar layout
        // into slot 2 and the progress layout into slot 3, and the constructor reads them from
        // those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"floating_action_toolbar", "progress_layout"},
            new int[] {2, 3},
            new int[] {R.layout.floating_action_toolbar,
                R.layout.progress_layout});
        // Views that have ids but no bound expressions go into slots 4 to 8, which the constructor
        // casts to the app bar, collapsing toolbar, toolbar, swipe refresh layout and recycler
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.main_collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.program_list_recycler_view, 8);
    }
    /**
     * This listener is created once and reused on later rebinds by pointing it at the current view
     * model.
     */
    private OnTextChangedImpl mViewmodelOnFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public ProgramOverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a nine-element array by slot index, using the
        // two static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProgramOverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, which matches cases 0 to 3 in
        // onFieldChange. Each argument is cast from the slot that the static tables assigned.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.obteria.tvfellow.databinding.ProgressLayoutBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.obteria.tvfellow.databinding.FloatingActionToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.coordinatorRootLayout.setTag(null);
        this.editTextSearchFilter.setTag(null);
        // Attaches the included bindings as children of this binding.
        setContainedBinding(this.statusOverlay);
        setContainedBinding(this.timeToolbar);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs in the bit. 0x40 appears in every mask that
                // executeBindings tests (0x60, 0x48, 0x50), so this one bit refreshes all three
                // steps.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated here as well, because their state is not covered
        // by this binding's flags.
        timeToolbar.invalidateAll();
        statusOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has any dirty bit or either included binding
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeToolbar.hasPendingBindings()) {
            return true;
        }
        if (statusOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to setters. An unknown id returns false so the caller knows it was not
        // applied. A value of the wrong type throws ClassCastException at the cast.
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
            mDirtyFlags |= 0x10L;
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
        // Registers the resource as observable slot 3 before storing it, so that its later changes
        // arrive in onChangeResource.
        updateRegistration(3, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timeToolbar.setLifecycleOwner(lifecycleOwner);
        statusOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the changed object was registered under. Any other slot returns
        // false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTimeToolbar((com.obteria.tvfellow.databinding.FloatingActionToolbarBinding) object, fieldId);
            case 1 :
                return onChangeStatusOverlay((com.obteria.tvfellow.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeShowFabMenu((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeToolbar(com.obteria.tvfellow.databinding.FloatingActionToolbarBinding TimeToolbar, int fieldId) {
        // Only field id 0 marks the toolbar dirty. Any other field id returns false and is
        // ignored.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFabMenu(androidx.databinding.ObservableBoolean ShowFabMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock. A setter that runs during binding then
            // sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.tvfellow.utils.BaseFragment fragment = mFragment;
        com.obteria.com.vanek_core.model.Resource resource = mResource;
        com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel viewmodel = mViewmodel;

        // 0x60 is the view model bit 0x20 or the full refresh bit 0x40. A null view model installs
        // no text-changed callback. Otherwise the cached listener is created once and retargeted
        // with setValue.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextSearchFilter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (((viewmodel) == null) ? (OnTextChangedImpl)null : (((mViewmodelOnFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewmodelOnFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl().setValue(viewmodel)) : mViewmodelOnFilterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewmodel))))
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // 0x48 is the resource bit 0x8 or the full refresh bit, so the overlay gets the resource
        // only when it changed or on a full refresh.
        if ((dirtyFlags & 0x48L) != 0) {
            this.statusOverlay.setResource(resource);
        }
        // 0x50 is the fragment bit 0x10 or the full refresh bit.
        if ((dirtyFlags & 0x50L) != 0) {
            this.statusOverlay.setFragment(fragment);
        }
        // After this binding's own values are applied, each included binding runs its own pending
        // work.
        executeBindingsOn(timeToolbar);
        executeBindingsOn(statusOverlay);
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * This holds the view model that text changes are forwarded to, and it is replaced on
         * every rebind.
         */
        private com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel value;
        public OnTextChangedImpl setValue(com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel value) {
            this.value = value;
            // A null view model returns null, so the search field gets no text-changed callback
            // rather than one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards the text and all three position and length arguments unchanged.
            value.onFilterTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeToolbar
        flag 1 (0x2L): statusOverlay
        flag 2 (0x4L): showFabMenu
        flag 3 (0x8L): resource
        flag 4 (0x10L): fragment
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
