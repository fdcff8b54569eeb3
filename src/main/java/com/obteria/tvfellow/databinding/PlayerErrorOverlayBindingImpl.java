/*
 * Concrete binding for player_error_overlay that shows or hides the overlay from the view model's
 * error LiveData and wires the retry button to the view model's retryOnErrorClicked. Setters and
 * LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under a lock, re-reads viewmodel.error, and updates only the views whose bits
 * are set. The root layout and the view in slot 1 become VISIBLE when the error value is non-null
 * and GONE otherwise. The retry listener is one cached OnClickListenerImpl holding the current
 * view model.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel;
import com.obteria.tvfellow.R;

public class PlayerErrorOverlayBindingImpl extends PlayerErrorOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts in this overlay.
        sIncludes = null;
        // Maps view ids to slots in the bindings array: errorText to slot 3 and closeButton to
        // slot 4. Slots 0 to 2 (the root, the view in slot 1 and the retry button) are located by
        // mapBindings without this table, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorText, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @Nullable
    private OnClickListenerImpl mViewmodelRetryOnErrorClickedAndroidViewViewOnClickListener;

    /**
     * The bindings array has 5 slots, indices 0 to 4, matching the casts in the private
     * constructor.
     */
    public PlayerErrorOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlayerErrorOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field id 0 for viewmodel.error. The views are
        // passed in the parent's order, close button, error text, retry button, taken from slots
        // 4, 3 and 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The views' tags are cleared after mapping because they are no longer needed to find the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.retryButton.setTag(null);
        // Links this binding to the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Forces a first full binding pass once the constructor has run.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 0x8. Bit 3 lies in both masks 0xd and 0xc, so the
     * next executeBindings evaluates the visibility block and the listener block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its binding id: 19 goes to setParetalControlError and 38 to
     * setViewmodel. Any other id returns false, so the caller knows this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setParetalControlError((java.lang.String) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. executeBindings reads nothing set here.
     */
    @Override
    public void setParetalControlError(@Nullable java.lang.String ParetalControlError) {
        this.mParetalControlError = ParetalControlError;
    }
    /**
     * Bit 0x4 is in both masks 0xd and 0xc, so a new view model refreshes visibility and rebuilds
     * the retry listener. notifyPropertyChanged(38) informs observers of this binding, and
     * requestRebind schedules executeBindings.
     */
    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Local field 0 is the viewmodel.error LiveData that executeBindings registers with
     * updateLiveDataRegistration(0, ...).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelError((androidx.lifecycle.MutableLiveData<java.lang.Throwable>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which is in mask 0xd but not in 0xc. A new error value therefore updates
     * visibility but leaves the click listener untouched.
     */
    private boolean onChangeViewmodelError(androidx.lifecycle.MutableLiveData<java.lang.Throwable> ViewmodelError, int fieldId) {
        // field id 0 stands for "all fields"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so changes made during this pass
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel viewmodel = mViewmodel;
        int viewmodelViewIntGONEViewVISIBLE = 0;
        java.lang.Throwable viewmodelErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Throwable> viewmodelError = null;
        boolean viewmodelErrorGetValueNull = false;
        OnClickListenerImpl viewmodelRetryOnErrorClickedAndroidViewViewOnClickListener = null;

        // Mask 0xd covers bits 0, 2 and 3: the error value changed, the view model changed, or a
        // full invalidation happened.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.error
                    viewmodelError = viewmodel.getError();
                }
                // Re-points observation to the current LiveData, or drops it when viewmodel is
                // null. A replaced view model's old LiveData then stops marking this binding
                // dirty.
                updateLiveDataRegistration(0, viewmodelError);


                if (viewmodelError != null) {
                    // read viewmodel.error.getValue()
                    viewmodelErrorGetValue = viewmodelError.getValue();
                }


                // read viewmodel.error.getValue() == null
                viewmodelErrorGetValueNull = (viewmodelErrorGetValue) == (null);
            // Records in the local copy which branch of the null test was taken, as bit 0x20 for a
            // null value and 0x10 otherwise.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewmodelErrorGetValueNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewmodel.error.getValue() == null ? View.GONE : View.VISIBLE
                viewmodelViewIntGONEViewVISIBLE = ((viewmodelErrorGetValueNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0xc covers only the view model and a full invalidation. For example, if viewmodel
        // is null the result is null, and the retry button's click listener is cleared.
        if ((dirtyFlags & 0xcL) != 0) {



                // read ((viewmodel == null) ? (null) : (viewmodel::retryOnErrorClicked))
                viewmodelRetryOnErrorClickedAndroidViewViewOnClickListener = (((viewmodel == null) ^ true) ? ((mViewmodelRetryOnErrorClickedAndroidViewViewOnClickListener == null) ? (mViewmodelRetryOnErrorClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelRetryOnErrorClickedAndroidViewViewOnClickListener).setValue(viewmodel) : null);
        }
        // Both views share one computed visibility. A non-null Throwable gives VISIBLE. A null
        // value, or no view model at all (the value then stays null), gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setVisibility((int) viewmodelViewIntGONEViewVISIBLE);
            this.mboundView1.setVisibility((int) viewmodelViewIntGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.retryButton.setOnClickListener(viewmodelRetryOnErrorClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * One instance is cached in mViewmodelRetryOnErrorClickedAndroidViewViewOnClickListener and
     * re-pointed on each view model change instead of being created anew.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PlayerViewModel value;
        /**
         * Returns this for a non-null view model and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public OnClickListenerImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the view model.
            this.value.retryOnErrorClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.error
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewmodel.error.getValue() != null
        flag 5 (0x20L): viewmodel.error.getValue() == null
    flag mapping end*/
}
