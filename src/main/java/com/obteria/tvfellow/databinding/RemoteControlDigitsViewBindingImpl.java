/*
 * Connects the number-pad layout to RemoteControlDigitsViewBinding by looking up its views once,
 * at construction. A static table gives each key id a slot number. mapBindings walks the inflated
 * tree and fills a 13-slot array, and the private constructor casts those slots into the
 * superclass fields. The dirty-flag methods follow the ViewDataBinding rebind cycle: invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings clears the flag again.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Binds the number pad. The keys are found by id; nothing is bound by expression.
 */
public class RemoteControlDigitsViewBindingImpl extends RemoteControlDigitsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are array indexes. For example, R.id.digit0 maps to 11, so the view with
        // that id lands in bindings[11] and becomes the digit0 argument. Slot 0 is reserved for
        // the root and is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.digit1, 1);
        sViewsWithIds.put(R.id.digit2, 2);
        sViewsWithIds.put(R.id.digit3, 3);
        sViewsWithIds.put(R.id.digit4, 4);
        sViewsWithIds.put(R.id.digit5, 5);
        sViewsWithIds.put(R.id.digit6, 6);
        sViewsWithIds.put(R.id.digit7, 7);
        sViewsWithIds.put(R.id.digit8, 8);
        sViewsWithIds.put(R.id.digit9, 9);
        sViewsWithIds.put(R.id.deleteKey, 10);
        sViewsWithIds.put(R.id.digit0, 11);
        sViewsWithIds.put(R.id.teletextKey, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RemoteControlDigitsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 must exceed the largest slot number, 12; a smaller array could not
        // hold the teletextKey slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RemoteControlDigitsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. So deleteKey takes slot
        // 10 and digit0 takes slot 11, both ahead of digit1 in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then tags the root with this binding so the
        // binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that every field is set before a rebind is requested. It also replaces
        // the all-ones initial flags with the single bit.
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
            // True after any invalidateAll, including the one in the constructor, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and no change can
        // trigger a rebind.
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
