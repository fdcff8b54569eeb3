/*
 * Binds a LinearLayout of eleven ImageView controls and holds no data variables. mapBindings fills
 * a twelve-slot array from the id table, and the private constructor hands the slots to the
 * superclass. invalidateAll then schedules one executeBindings pass, which only clears the dirty
 * flags.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class RemoteControlStreamViewBindingImpl extends RemoteControlStreamViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root
        // LinearLayout, so the ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mute, 1);
        sViewsWithIds.put(R.id.progDown, 2);
        sViewsWithIds.put(R.id.volumeDown, 3);
        sViewsWithIds.put(R.id.progUp, 4);
        sViewsWithIds.put(R.id.volumeUp, 5);
        sViewsWithIds.put(R.id.slowRewind, 6);
        sViewsWithIds.put(R.id.pausePlay, 7);
        sViewsWithIds.put(R.id.slowForward, 8);
        sViewsWithIds.put(R.id.fastRewind, 9);
        sViewsWithIds.put(R.id.stop, 10);
        sViewsWithIds.put(R.id.fastForward, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RemoteControlStreamViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: one root slot plus the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RemoteControlStreamViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor's parameters, not the slot
        // numbers, so reordering these lines would hand views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags has already taken its all-ones starting value by this point; invalidateAll
        // replaces it with 0x1 and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables feed any view, so a pass only clears the flag that kept
            // hasPendingBindings returning true.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
