/*
 * Concrete binding for search_fragment. It finds the root and the seven views that carry ids
 * through a lookup table, hands them to the base constructor and keeps a dirty-flag word. No view
 * here reads either variable, so setFragment and setViewmodel only store their argument and
 * executeBindings only clears the flags. setVariable is the generic entry point that routes a
 * numeric variable id to one of the two setters.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // CoordinatorLayout, so the ids take slots 1 through 7 and mapBindings is asked for 8
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.main_collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.edit_text_search, 3);
        sViewsWithIds.put(R.id.search_clear_button, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.errorTextMsg, 6);
        sViewsWithIds.put(R.id.program_list_recycler_view, 7);
    }

    public SearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the lookup tag on the root so it does not stay on the view. setRootTag then
        // records this binding on the root.
        this.coordinatorRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class ever sets, so any nonzero value means a full
                // rebind is pending. requestRebind schedules executeBindings instead of running it
                // now.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the two handled here returns false, telling the caller the variable
        // does not belong to this layout.
        if (10 == variableId) {
            setFragment((com.obteria.tvfellow.utils.BaseFragment) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind.
     */
    public void setFragment(@Nullable com.obteria.tvfellow.utils.BaseFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel viewmodel) {
        this.mViewmodel = viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so a pending rebind only resets the flags to zero, which
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
