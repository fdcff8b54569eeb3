/*
 * Concrete binding for the channel program pager layout. Static tables tell mapBindings where to
 * place the included layout and the views that have ids in a six-entry array, and the private
 * constructor reads that array by index. Only one observable slot is tracked: slot 0, the included
 * time toolbar binding. Its state lives in mDirtyFlags, a bit set guarded by this object's
 * monitor. invalidateAll, the field-change callback and executeBindings set or clear those bits
 * and also forward each step to the included binding, so every rebind of this layout refreshes the
 * toolbar as well.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class ChannelProgramPagerFragmentBindingImpl extends ChannelProgramPagerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has six slots: 0 is the root CoordinatorLayout, 1 is the included toolbar
        // layout, and 2 to 5 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Tells mapBindings that the floating_action_toolbar include inside the view at slot 0
        // goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"floating_action_toolbar"},
            new int[] {1},
            new int[] {R.layout.floating_action_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRootLayout;

    public ChannelProgramPagerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled array that the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChannelProgramPagerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. onFieldChange handles only slot 0, which
        // belongs to the time toolbar.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.obteria.tvfellow.databinding.FloatingActionToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.coordinatorRootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root view's plain tag once mapBindings has used it to locate the bound views.
        this.coordinatorRootLayout.setTag(null);
        // Registers the toolbar binding as a child of this one, so the child's binding work
        // follows this binding's.
        setContainedBinding(this.timeToolbar);
        setRootTag(root);
        // This call runs after every field is assigned, so the first scheduled rebind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, with bit 1, the catch-all bit. The toolbar is
                // then invalidated too, because its bindings are separate from this one's.
                mDirtyFlags = 0x2L;
        }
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
        // This binding's own flags can be clear while the toolbar is still waiting to rebind, so
        // both must be checked.
        if (timeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because this class has no variable fields to set.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so observers in the included layout follow the same
        // lifecycle.
        timeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeToolbar((com.obteria.tvfellow.databinding.FloatingActionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeToolbar(com.obteria.tvfellow.databinding.FloatingActionToolbarBinding TimeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0 marks the time toolbar as changed. Returning true tells the base
                        // class that a rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because the toolbar is rebound on every
            // pass no matter which bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TimeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
