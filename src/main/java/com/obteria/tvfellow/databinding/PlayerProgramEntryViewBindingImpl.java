/*
 * Concrete binding for player_program_entry_view. It has no variables of its own and does no view
 * updates of its own: its work is to own the included channel_logo_or_text binding. It forwards
 * invalidation, pending-binding checks, the lifecycle owner and execution of bindings to that
 * child binding.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.tvfellow.R;

public class PlayerProgramEntryViewBindingImpl extends PlayerProgramEntryViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the bindings array. setIncludes(0, ...) states that the root in slot
        // 0 contains a channel_logo_or_text include, placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"channel_logo_or_text"},
            new int[] {1},
            new int[] {com.obteria.tvfellow.R.layout.channel_logo_or_text});
        // The remaining views are found by id and placed in slots 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.currentPlayingChannelIndicator, 2);
        sViewsWithIds.put(R.id.programOverviewTextName, 3);
        sViewsWithIds.put(R.id.programOverviewTextStartTime, 4);
        sViewsWithIds.put(R.id.programOverviewTextChannelSorter, 5);
    }

    public PlayerProgramEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayerProgramEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is for the included binding, observed as local field 0. Note
        // the argument order: slot 5 is the channel sorter text and slot 3 is the name.
        super(bindingComponent, root, 1
            , (com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Registers the child binding so that its change notices arrive in onFieldChange with
        // local id 0.
        setContainedBinding(this.channelTextOrLogo);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 and also invalidates the child, so both rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        channelTextOrLogo.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or its child still has any.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (channelTextOrLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are handled here, and any id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The child gets the same lifecycle owner so that its LiveData observation follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        channelTextOrLogo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChannelTextOrLogo((com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for an all-fields change of the child (fieldId 0).
     */
    private boolean onChangeChannelTextOrLogo(ChannelLogoOrTextBinding ChannelTextOrLogo, int fieldId) {
        // field id 0 stands for "all fields"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags, then runs the child's pending bindings. executeBindingsOn executes them
     * only if the child has any.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(channelTextOrLogo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelTextOrLogo
        flag 1 (0x2L): null
    flag mapping end*/
}
