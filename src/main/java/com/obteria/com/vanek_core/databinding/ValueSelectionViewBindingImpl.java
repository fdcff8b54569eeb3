/*
 * Concrete binding for value_selection_view. The public constructor lets mapBindings fill five
 * slots from the inflated tree, and the private one casts those slots into the base class fields.
 * It then marks the binding dirty, so one empty rebind pass runs and resets the flags.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ValueSelectionViewBindingImpl extends ValueSelectionViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The root is found by its tag, the other four views by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers decide the casts below: 1 is optionItemHeadline, 2 leftIndicator, 3
        // optionItem and 4 rightIndicator. Changing a number means changing the matching index
        // there.
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.optionItemHeadline, 1);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.leftIndicator, 2);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.optionItem, 3);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.rightIndicator, 4);
    }

    public ValueSelectionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root ConstraintLayout at 0, then the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ValueSelectionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so slot 1 is passed
        // third. The zero means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the layout tag that mapBindings used to find the root. setRootTag then ties this
        // binding to the root view, so DataBindingUtil can find it again.
        this.valueSelectionViewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so invalidating sets just that bit before a rebind is
                // scheduled.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. There are no expressions to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to bit 0.
     * hasPendingBindings stays true until executeBindings resets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
