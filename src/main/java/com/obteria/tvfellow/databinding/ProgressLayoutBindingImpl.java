/*
 * Drives the progress overlay from a Resource and a fragment. The resource's status decides which
 * of the progress bar, error views and container are shown. The error text is taken from the
 * resource's service error, its message or its throwable. The retry and delete buttons call back
 * into the fragment. Setters and observed resource field changes set bits in mDirtyFlags, and
 * executeBindings reads and clears those bits. It then computes values only for the dirty groups
 * and applies visibility, listeners and text.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProgressLayoutBindingImpl extends ProgressLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views. All five views are tagged and land in slots
        // 0 to 4.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * One cached listener per button is reused across rebinds and retargeted at the current
     * fragment.
     */
    private OnClickListenerImpl mFragmentOnTryAgainClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnDeleteConnectionClickedAndroidViewViewOnClickListener;

    public ProgressLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, which is slot 0 and holds the resource.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.deleteConnectionButton.setTag(null);
        this.errorText.setTag(null);
        this.progressBar.setTag(null);
        this.progressContainer.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used by executeBindings (0x42, 0x71, 0x51), so one bit
                // refreshes everything.
                mDirtyFlags = 0x40L;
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
        if (10 == variableId) {
            setFragment((com.obteria.tvfellow.utils.BaseFragment) variable);
        }
        else if (13 == variableId) {
            // The (boolean) cast unboxes the value, so a null variable throws NullPointerException
            // here.
            setIsVisible((boolean) variable);
        }
        else if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else if (38 == variableId) {
            setViewmodel((androidx.lifecycle.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.obteria.tvfellow.utils.BaseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
    }
    @Override
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        // Registers the resource in slot 0 so that changes to its fields reach onChangeResource.
        updateRegistration(0, Resource);
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable androidx.lifecycle.ViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        // Field id 0 marks the whole resource dirty. Ids 32 and 34 mark only the service error bit
        // 0x10 and the throwable bit 0x20. For example, a throwable change sets 0x20, which only
        // the 0x71 mask contains, so just the error text is recomputed and visibility is left as
        // it was.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.tvfellow.utils.BaseFragment fragment = mFragment;
        com.obteria.com.vanek_core.model.Resource resource = mResource;
        OnClickListenerImpl fragmentOnTryAgainClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnDeleteConnectionClickedAndroidViewViewOnClickListener = null;
        // These zero defaults are never applied to views, because each is written only under the
        // same mask that computes it.
        int errorViewsVisibility = 0;
        int progressBarVisibility = 0;
        int progressContainerVisibility = 0;
        java.lang.String errorTextMessage = null;

        // 0x42 is the fragment bit or the full refresh bit. With a null fragment both listeners
        // stay null, which removes the buttons' click handlers below.
        if ((dirtyFlags & 0x42L) != 0 && fragment != null) {
            fragmentOnTryAgainClickedAndroidViewViewOnClickListener = (((mFragmentOnTryAgainClickedAndroidViewViewOnClickListener == null) ? (mFragmentOnTryAgainClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnTryAgainClickedAndroidViewViewOnClickListener).setValue(fragment));
            fragmentOnDeleteConnectionClickedAndroidViewViewOnClickListener = (((mFragmentOnDeleteConnectionClickedAndroidViewViewOnClickListener == null) ? (mFragmentOnDeleteConnectionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnDeleteConnectionClickedAndroidViewViewOnClickListener).setValue(fragment));
        }
        if ((dirtyFlags & 0x71L) != 0) {
            com.obteria.com.vanek_core.model.ServiceError resourceServiceError = ((resource != null) ? resource.getServiceError() : null);
            java.lang.String resourceServiceErrorMessage = ((resourceServiceError != null) ? resourceServiceError.getMessage() : null);
            // error text: service error message, else resource.msg, else the throwable's localized message
            errorTextMessage = ((resourceServiceErrorMessage != null) ? resourceServiceErrorMessage : ((resource != null) ? resource.getMsg() : null));
            // If neither the service error message nor the resource message exists, the
            // throwable's localized message is used. If all three are missing, the text becomes
            // null.
            if (errorTextMessage == null) {
                java.lang.Throwable resourceThrowable = ((resource != null) ? resource.getThrowable() : null);
                errorTextMessage = ((resourceThrowable != null) ? resourceThrowable.getLocalizedMessage() : null);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            com.obteria.com.vanek_core.model.Resource.Status resourceStatus = ((resource != null) ? resource.getStatus() : null);
            // Example: for status LOADING, the progress bar and container are VISIBLE and the
            // error text and both buttons are INVISIBLE. For ERROR, the error views and container
            // show and the progress bar is hidden. For a null resource, all views are INVISIBLE.
            errorViewsVisibility = ((resourceStatus == com.obteria.com.vanek_core.model.Resource.Status.ERROR) ? View.VISIBLE : View.INVISIBLE);
            progressBarVisibility = ((resourceStatus == com.obteria.com.vanek_core.model.Resource.Status.LOADING) ? View.VISIBLE : View.INVISIBLE);
            // the overlay is hidden without a resource or once it has loaded successfully
            progressContainerVisibility = (((resource == null) || (resourceStatus == com.obteria.com.vanek_core.model.Resource.Status.SUCCESS)) ? View.INVISIBLE : View.VISIBLE);
        }
        // This is tested against the same 0x51 mask as the computation above, so only freshly
        // computed visibilities are applied.
        if ((dirtyFlags & 0x51L) != 0) {
            this.deleteConnectionButton.setVisibility(errorViewsVisibility);
            this.errorText.setVisibility(errorViewsVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.progressContainer.setVisibility(progressContainerVisibility);
            this.retryButton.setVisibility(errorViewsVisibility);
        }
        // This installs the listeners computed above, or null when there is no fragment.
        if ((dirtyFlags & 0x42L) != 0) {
            this.deleteConnectionButton.setOnClickListener(fragmentOnDeleteConnectionClickedAndroidViewViewOnClickListener);
            this.retryButton.setOnClickListener(fragmentOnTryAgainClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // The text is set through the binding adapter, which receives null when no message was
            // found.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorTextMessage);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This holds the fragment the retry button calls into, and it is replaced on every rebind.
         */
        private com.obteria.tvfellow.utils.BaseFragment value;
        public OnClickListenerImpl setValue(com.obteria.tvfellow.utils.BaseFragment value) {
            this.value = value;
            // A null fragment returns null, so the button ends up with no listener instead of one
            // that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's retry handler.
            value.onTryAgainClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.utils.BaseFragment value;
        public OnClickListenerImpl1 setValue(com.obteria.tvfellow.utils.BaseFragment value) {
            // Same retargeting rule as OnClickListenerImpl, but for the delete-connection button.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's delete-connection handler.
            value.onDeleteConnectionClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resource
        flag 1 (0x2L): fragment
        flag 4 (0x10L): resource.serviceError
        flag 5 (0x20L): resource.throwable
        flag 6 (0x40L): null
    flag mapping end*/
}
