/*
 * Shows a Rights object's replay activation on the replay activation views. It sets the switch's
 * checked state, the container's visibility, a label picked from two strings by state, and the
 * change-date text. setRights marks bit 0x1 and invalidateAll marks 0x2. executeBindings reads the
 * flags, derives the values from getReplayActivation and getReplayActivationChangeDateText, and
 * applies them. Rights is never observed and onFieldChange returns false, so changes inside a
 * Rights object show only after another setRights or invalidateAll call.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.com.vanek_core.model.rights.ReplayActivation;
import com.obteria.tvfellow.R;

public class ReplayActivationBindingImpl extends ReplayActivationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Only replayActivationDescription is an id-only view, stored at slot 5. Slots 0-4 come
        // from the layout's tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obteria.tvfellow.R.id.replayActivationDescription, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ReplayActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReplayActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Switch) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.replayActivationChangedLabel.setTag(null);
        this.replayActivationChangedValue.setTag(null);
        this.replayActivationSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with the rights bit 0x1 it makes up the
                // 0x3 mask that gates all the work in executeBindings.
                mDirtyFlags = 0x2L;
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
        // 26 is the only variable id this binding accepts.
        if (26 == variableId) {
            setRights((com.obteria.com.vanek_core.model.rights.Rights) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRights(@Nullable com.obteria.com.vanek_core.model.rights.Rights Rights) {
        // No updateRegistration call here, so only this setter, not changes within Rights,
        // triggers a rebind.
        this.mRights = Rights;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String RightsReplayActivationChangeDateText = null;
        int replayActivationSwitchViewVISIBLEViewGONE = 0;
        java.lang.String replayActivationChangedLabeljavaLangStringActivatedIntentDatejavaLangStringDeactivatedIntentDate = null;
        boolean isRightsReplayActivationACTIVATED = false;
        boolean isRightsReplayActivationNOT_SET = false;
        com.obteria.com.vanek_core.model.rights.ReplayActivation RightsReplayActivation = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.com.vanek_core.model.rights.Rights Rights = mRights;

        // Mask 0x3 means rights changed or a full refresh was requested.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Rights both values stay null and both comparisons come out false.
                // The result is the deactivated-date label, a visible container, an unchecked
                // switch and a null date text.
                if (Rights != null) {
                    // read Rights.replayActivation
                    RightsReplayActivation = Rights.getReplayActivation();
                    // read Rights.replayActivationChangeDateText
                    RightsReplayActivationChangeDateText = Rights.getReplayActivationChangeDateText();
                }


                // read Rights.replayActivation == ReplayActivation.ACTIVATED
                isRightsReplayActivationACTIVATED = (RightsReplayActivation) == (com.obteria.com.vanek_core.model.rights.ReplayActivation.ACTIVATED);
                // read Rights.replayActivation == ReplayActivation.NOT_SET
                isRightsReplayActivationNOT_SET = (RightsReplayActivation) == (com.obteria.com.vanek_core.model.rights.ReplayActivation.NOT_SET);
            if((dirtyFlags & 0x3L) != 0) {
                if(isRightsReplayActivationACTIVATED) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isRightsReplayActivationNOT_SET) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read Rights.replayActivation == ReplayActivation.ACTIVATED ? R.string.replay_activated_date : R.string.replay_deactivated_date
                replayActivationChangedLabeljavaLangStringActivatedIntentDatejavaLangStringDeactivatedIntentDate = ((isRightsReplayActivationACTIVATED) ? (replayActivationChangedLabel.getResources().getString(R.string.replay_activated_date)) : (replayActivationChangedLabel.getResources().getString(R.string.replay_deactivated_date)));
                // read Rights.replayActivation == ReplayActivation.NOT_SET ? View.GONE : View.VISIBLE
                replayActivationSwitchViewVISIBLEViewGONE = ((isRightsReplayActivationNOT_SET) ? (8) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets 8 (View.GONE) when the activation is NOT_SET and 0 (View.VISIBLE) otherwise.
            // For example, ACTIVATED gives 0 and NOT_SET gives 8.
            this.mboundView2.setVisibility(replayActivationSwitchViewVISIBLEViewGONE);
            // The label string is read through the label view's own Resources: the activated-date
            // string for ACTIVATED, otherwise the deactivated-date string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replayActivationChangedLabel, replayActivationChangedLabeljavaLangStringActivatedIntentDatejavaLangStringDeactivatedIntentDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replayActivationChangedValue, RightsReplayActivationChangeDateText);
            // Checked only when the activation equals ACTIVATED. NOT_SET, any other value or null
            // leaves it unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.replayActivationSwitch, isRightsReplayActivationACTIVATED);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rights
        flag 1 (0x2L): null
        flag 2 (0x4L): rights.replayActivation == ReplayActivation.NOT_SET ? View.GONE : View.VISIBLE
        flag 3 (0x8L): rights.replayActivation == ReplayActivation.NOT_SET ? View.GONE : View.VISIBLE
        flag 4 (0x10L): rights.replayActivation == ReplayActivation.ACTIVATED ? R.string.replay_activated_date : R.string.replay_deactivated_date
        flag 5 (0x20L): rights.replayActivation == ReplayActivation.ACTIVATED ? R.string.replay_activated_date : R.string.replay_deactivated_date
    flag mapping end*/
}
