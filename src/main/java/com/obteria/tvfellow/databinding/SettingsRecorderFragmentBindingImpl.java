/*
 * Connects the recorder settings layout to its binding by finding its views once, at construction.
 * mapBindings walks the inflated tree into an eleven-slot array using the static id table. The
 * private constructor casts those slots into the superclass fields, with slot 0 as the root. With
 * no variables, the binding cycle only sets and clears a single dirty bit.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Binds the recorder settings page. The root is slot 0 and keeps its id, so it is the
 * coordinatorRootLayout field.
 */
public class SettingsRecorderFragmentBindingImpl extends SettingsRecorderFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is not listed because it always takes slot 0; the ten ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.prefixBackground, 2);
        sViewsWithIds.put(R.id.prefixLabel, 3);
        sViewsWithIds.put(R.id.prefixValue, 4);
        sViewsWithIds.put(R.id.seekBarPrefix, 5);
        sViewsWithIds.put(R.id.postfixBackground, 6);
        sViewsWithIds.put(R.id.postfixLabel, 7);
        sViewsWithIds.put(R.id.postfixValue, 8);
        sViewsWithIds.put(R.id.seekBarPostfix, 9);
        sViewsWithIds.put(R.id.fab, 10);
    }

    public SettingsRecorderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten id slots, and it must exceed the highest slot
        // number, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingsRecorderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // seekBarPostfix comes from slot 9 and is passed before seekBarPrefix from slot 5.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Because the root is also a superclass field, its layout tag is cleared through that
        // field. setRootTag then tags the root with this binding.
        this.coordinatorRootLayout.setTag(null);
        setRootTag(root);
        // Runs once all fields are assigned. It replaces the all-ones initial flags with the
        // single bit and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit exists, because the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll, including the constructor's, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass only clears the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
