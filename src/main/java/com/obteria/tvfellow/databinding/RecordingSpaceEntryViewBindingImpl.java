/*
 * Finds the card's twelve views once, in the constructor, and hands them to the parent's fields;
 * after that it only tracks whether a pass is pending. invalidateAll sets bit 0x1 and schedules a
 * pass, and executeBindings clears it without touching any view, since nothing in the layout is
 * bound.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Binds the recorder space card. The root is slot 0 and keeps its id, so it is the entryBackground
 * field. The texts and bar widths are set by the caller.
 */
public class RecordingSpaceEntryViewBindingImpl extends RecordingSpaceEntryViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 are found by id, and slot 0 is the root, which mapBindings fills itself.
        // The constructor casts by the same indices, so both lists must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.totalSpaceText, 1);
        sViewsWithIds.put(R.id.progressSpaceFull, 2);
        sViewsWithIds.put(R.id.progressSpaceUsed, 3);
        sViewsWithIds.put(R.id.progressSpaceScheduled, 4);
        sViewsWithIds.put(R.id.UsedSpacePercentText, 5);
        sViewsWithIds.put(R.id.usedSpaceLegend, 6);
        sViewsWithIds.put(R.id.usedSpaceText, 7);
        sViewsWithIds.put(R.id.scheduledSpaceLegend, 8);
        sViewsWithIds.put(R.id.scheduledSpaceText, 9);
        sViewsWithIds.put(R.id.freeSpaceLegend, 10);
        sViewsWithIds.put(R.id.freeSpaceText, 11);
    }

    public RecordingSpaceEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecordingSpaceEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag mapBindings used to find the root; setRootTag then links the root to this
        // binding.
        this.entryBackground.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules a pass.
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
            // True from construction until the first pass clears the 0x1 bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; there is no variable for the id to select.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, as the count passed up is 0, so there is never a
        // change to act on.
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
