/*
 * Drives a seek button from three variables. It shows the absolute seek amount as text, rotates
 * the image 180 degrees about Y for positive amounts, sets the root's visibility from
 * visibilityModifier, and sends clicks to PlayerViewModel.seekButtonClicked. The setters set bits
 * 0x1, 0x2 and 0x4 and request a rebind. invalidateAll sets 0x8, which refreshes every view and
 * attaches the click listener. The click callback reads the fields at click time, so a new view
 * model is used without rebinding.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReplayForwardImageButtonBindingImpl extends ReplayForwardImageButtonBinding implements com.obteria.tvfellow.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views. All three slots come from layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ReplayForwardImageButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReplayForwardImageButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: the variables are plain values, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageButton2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obteria.tvfellow.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first pass also attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask in executeBindings (0x9, 0xa, 0x8). Only this bit
                // attaches the click listener.
                mDirtyFlags = 0x8L;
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
        // Ids 28 seekValue, 39 visibilityModifier, 38 viewmodel. Any other id returns false.
        if (28 == variableId) {
            setSeekValue((java.lang.Integer) variable);
        }
        else if (39 == variableId) {
            setVisibilityModifier((java.lang.Integer) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeekValue(@Nullable java.lang.Integer SeekValue) {
        this.mSeekValue = SeekValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setVisibilityModifier(@Nullable java.lang.Integer VisibilityModifier) {
        this.mVisibilityModifier = VisibilityModifier;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so this pass updates no view. The click
            // callback reads mViewmodel directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String seekValueJavaLangStringValueofAlphabeticabsSeekValue = null;
        boolean isSeekValueFloat0f = false;
        int seekValueFloat0fMathAbsSeekValue180 = 0;
        int safeUnboxSeekValueFloat0f = 0;
        int visibilityModifierSafeUnbox = 0;
        int absSeekValue = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer seekValue = mSeekValue;
        java.lang.Integer visibilityModifier = mVisibilityModifier;
        com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel viewmodel = mViewmodel;
        // safeUnbox(seekValue)
        safeUnboxSeekValueFloat0f = androidx.databinding.ViewDataBinding.safeUnbox(seekValue);
        // safeUnbox(visibilityModifier)
        visibilityModifierSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(visibilityModifier);

        // Mask 0x9 is seekValue or full refresh. Examples: 30 gives rotation 180 and text "30";
        // -10 gives rotation 0 and text "10"; null unboxes to 0, giving rotation 0 and text "0".
        // Math.abs(Integer.MIN_VALUE) stays negative, so that value shows with a minus sign.
        if ((dirtyFlags & 0x9L) != 0) {




                // read safeUnbox(seekValue) > 0
                isSeekValueFloat0f = (safeUnboxSeekValueFloat0f) > (0f);
                // read Math.abs(safeUnbox(seekValue))
                absSeekValue = java.lang.Math.abs(safeUnboxSeekValueFloat0f);
                // read String.valueOf(Math.abs(safeUnbox(seekValue)))
                seekValueJavaLangStringValueofAlphabeticabsSeekValue = java.lang.String.valueOf(absSeekValue);
            if((dirtyFlags & 0x9L) != 0) {
                if(isSeekValueFloat0f) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(seekValue) > 0 ? 180 : 0
                seekValueFloat0fMathAbsSeekValue180 = ((isSeekValueFloat0f) ? (180) : (0));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // setRotationY exists only from API level 11, so the rotation is skipped on older
            // builds.
            if (getBuildSdkInt() >= 11) {
                this.imageButton2.setRotationY(seekValueFloat0fMathAbsSeekValue180);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, seekValueJavaLangStringValueofAlphabeticabsSeekValue);
        }
        // Mask 0xa is visibilityModifier or full refresh. A null modifier unboxes to 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setVisibility(visibilityModifierSafeUnbox);
        }
        // Only on a full refresh; setters never re-attach the listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // seekValue
        java.lang.Integer seekValue = mSeekValue;
        // viewmodel
        com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelSeekButtonClickedSeekValueJavaLangObjectNull = false;



        // A null view model makes the click a no-op.
        viewmodelSeekButtonClickedSeekValueJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelSeekButtonClickedSeekValueJavaLangObjectNull) {




            // Passes the boxed seekValue, which may be null, unlike the displayed text where null
            // is shown as 0.
            viewmodel.seekButtonClicked(callbackArg_0, seekValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seekValue
        flag 1 (0x2L): visibilityModifier
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(seekValue) > 0 ? 180 : 0
        flag 5 (0x20L): safeUnbox(seekValue) > 0 ? 180 : 0
    flag mapping end*/
}
