/*
 * Ties the connect_fragment views to a ConnectViewModel in both directions: the view model's
 * LiveData for contract id, pin, domain, domain visibility and login enablement drive the three
 * text fields, the domain field's visibility and the login button, and text typed into the fields
 * is written back into the same LiveData. setViewmodel, invalidateAll and onFieldChange record
 * what changed as bits in mDirtyFlags. executeBindings copies and clears those bits under the lock
 * and updates only the views whose masks match. Two cached listener holders forward button clicks
 * and checkbox changes to the view model, and three inverse listeners carry edited text back.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class ConnectFragmentBindingImpl extends ConnectFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots, 6 to 8, in the
        // bindings array; slots 0 to 5 belong to the root and the views that have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }
    // listeners
    private OnClickListenerImpl mViewmodelOnClickLoginAndroidViewViewOnClickListener;
    /**
     * Cached listener holders, created on first use in executeBindings and then re-pointed at each
     * new view model, so the button and the checkbox each keep a single listener object.
     */
    private OnCheckedChangeListenerImpl mViewmodelOnSaveCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public ConnectFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index 0 to 8 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConnectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching localFieldId 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // The tags of the root and the five bound views are cleared after mapBindings has found
        // them, so those views end up with a null tag.
        this.connectButtonLogin.setTag(null);
        this.connectCheckBoxSave.setTag(null);
        this.connectEditTextDomain.setTag(null);
        this.connectEditTextPassword.setTag(null);
        this.connectEditTextUser.setTag(null);
        this.connectRootLayout.setTag(null);
        // Records this binding on the root view so that a later bind call on that view returns
        // this binding instead of creating another.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x40 and schedules the first pass over the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a full rebind because every mask tested in executeBindings
                // includes 0x40; it is also the only bit that installs the three text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the writers use, so a change recorded on
        // another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 38, so the caller can tell that the variable does
        // not belong to this layout; a value of the wrong type for id 38 fails in the cast.
        boolean variableSet = true;
        // 38 is the id of the "viewmodel" variable
        if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel Viewmodel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // view model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Every mask in executeBindings except 0x40 includes 0x20, so a new view model makes
            // the pass re-read all five LiveData and re-point both listeners.
            mDirtyFlags |= 0x20L;
        }
        // Notifies this binding's own property observers under id 38 before the rebind is
        // scheduled.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration in
        // executeBindings; each slot from 0 to 4 maps to one handler, and any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContractId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelDomain((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsDomainVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsLoginEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContractId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelContractId, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 makes the next executeBindings re-read contractId and refresh the
                    // user field.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 makes the next pass re-read pin and refresh the password field.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDomain(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDomain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 makes the next pass re-read domain and refresh the domain field's
                    // text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsDomainVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsDomainVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 3 makes the next pass recompute the domain field's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsLoginEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 4 makes the next pass re-read isLoginEnabled and refresh the login
                    // button's enabled state.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContractIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelContractId = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsLoginEnabled = null;
        java.lang.String viewmodelPinGetValue = null;
        // Each local starts as null, false or 0 and is applied to a view only under the same mask
        // that computed it.
        com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel viewmodel = mViewmodel;
        android.view.View.OnClickListener viewmodelOnClickLoginAndroidViewViewOnClickListener = null;
        java.lang.String viewmodelDomainGetValue = null;
        java.lang.Boolean viewmodelIsLoginEnabledGetValue = null;
        OnCheckedChangeListenerImpl viewmodelOnSaveCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        int viewmodelIsDomainVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean viewmodelIsDomainVisibleSafeUnbox = false;
        java.lang.Boolean viewmodelIsDomainVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDomain = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsDomainVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPin = null;

        // Mask 0x60 matches a new view model or a full rebind; with a null view model neither
        // holder is assigned, so both listener locals stay null.
        if ((dirtyFlags & 0x60L) != 0) {
                // read viewmodel
                viewmodel = mViewmodel;
            if (viewmodel != null) {
                // read viewmodel::onSaveChecked
                viewmodelOnSaveCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewmodelOnSaveCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewmodelOnSaveCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewmodelOnSaveCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewmodel));
                // read viewmodel::onClickLogin
                viewmodelOnClickLoginAndroidViewViewOnClickListener = (((mViewmodelOnClickLoginAndroidViewViewOnClickListener == null) ? (mViewmodelOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnClickLoginAndroidViewViewOnClickListener).setValue(viewmodel));
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // read viewmodel.contractId
                viewmodelContractId = ((viewmodel != null) ? viewmodel.getContractId() : null);
                // Registers slot 0 against the current contractId LiveData, so its later changes
                // come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewmodelContractId);


                // read viewmodel.contractId.getValue()
                viewmodelContractIdGetValue = ((viewmodelContractId != null) ? viewmodelContractId.getValue() : null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // read viewmodel.pin
                viewmodelPin = ((viewmodel != null) ? viewmodel.getPin() : null);
                // For example, when pin changes to "1234", flag 1 is set, mask 0x62 matches, and
                // the password field below receives "1234".
                updateLiveDataRegistration(1, viewmodelPin);


                // read viewmodel.pin.getValue()
                viewmodelPinGetValue = ((viewmodelPin != null) ? viewmodelPin.getValue() : null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // read viewmodel.domain
                viewmodelDomain = ((viewmodel != null) ? viewmodel.getDomain() : null);
                updateLiveDataRegistration(2, viewmodelDomain);


                // read viewmodel.domain.getValue()
                viewmodelDomainGetValue = ((viewmodelDomain != null) ? viewmodelDomain.getValue() : null);
        }
        // safeUnbox turns a null Boolean into false, so a missing view model or value leaves the
        // domain field INVISIBLE; INVISIBLE still keeps the field's space in the layout, unlike
        // GONE.
        if ((dirtyFlags & 0x68L) != 0) {
                // read viewmodel.isDomainVisible
                viewmodelIsDomainVisible = ((viewmodel != null) ? viewmodel.isDomainVisible() : null);
                updateLiveDataRegistration(3, viewmodelIsDomainVisible);


                // read viewmodel.isDomainVisible.getValue()
                viewmodelIsDomainVisibleGetValue = ((viewmodelIsDomainVisible != null) ? viewmodelIsDomainVisible.getValue() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isDomainVisible.getValue())
                viewmodelIsDomainVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsDomainVisibleGetValue);
            // Records the branch that was taken in bits 7 and 8 of the local copy only;
            // mDirtyFlags is not changed here.
            if((dirtyFlags & 0x68L) != 0) {
                if(viewmodelIsDomainVisibleSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isDomainVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewmodelIsDomainVisibleViewVISIBLEViewINVISIBLE = ((viewmodelIsDomainVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x70 re-reads isLoginEnabled; a null LiveData or value turns into false through
        // safeUnbox below, so the button is disabled.
        if ((dirtyFlags & 0x70L) != 0) {
                // read viewmodel.isLoginEnabled
                viewmodelIsLoginEnabled = ((viewmodel != null) ? viewmodel.isLoginEnabled() : null);
                updateLiveDataRegistration(4, viewmodelIsLoginEnabled);


                // read viewmodel.isLoginEnabled.getValue()
                viewmodelIsLoginEnabledGetValue = ((viewmodelIsLoginEnabled != null) ? viewmodelIsLoginEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.connectButtonLogin.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsLoginEnabledGetValue));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The holders were filled in above only when the view model is non-null; otherwise
            // null is passed, which removes any earlier listener.
            this.connectButtonLogin.setOnClickListener(viewmodelOnClickLoginAndroidViewViewOnClickListener);
            // The checkbox listener is set with no inverse listener, so checking the box calls the
            // view model but writes back to no LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.connectCheckBoxSave, (android.widget.CompoundButton.OnCheckedChangeListener)viewmodelOnSaveCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // setText skips text that already matches, so a write-back from the domain inverse
            // listener does not reset the field or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectEditTextDomain, viewmodelDomainGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.connectEditTextDomain.setVisibility(viewmodelIsDomainVisibleViewVISIBLEViewINVISIBLE);
        }
        // Only flag 6 installs the text watchers, so they are attached on a full invalidation; a
        // new view model needs no new watchers because the inverse listeners read mViewmodel each
        // time they run.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.connectEditTextDomain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, connectEditTextDomainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.connectEditTextPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, connectEditTextPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.connectEditTextUser, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, connectEditTextUserandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The password field shows pin; an absent value is passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectEditTextPassword, viewmodelPinGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The user field shows contractId.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectEditTextUser, viewmodelContractIdGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to.
         */
        private com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel value;
        public OnClickListenerImpl setValue(com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel value) {
            this.value = value;
            // For example, setValue(null) returns null, so executeBindings passes null to
            // setOnClickListener; a non-null view model returns this same holder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogin(arg0); 
        }
    }
    /**
     * Forwards each checkbox change to the view model's onSaveChecked, together with the button
     * and its new checked state.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0,boolean status) {
            this.value.onSaveChecked(arg0, status); 
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener connectEditTextDomainandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the watcher installed in executeBindings after the domain text changes; it
        // reads the current text and writes it into the domain LiveData, and does nothing if the
        // view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.domain.getValue()
            //         is viewmodel.domain.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(connectEditTextDomain);
            // viewmodel
            com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // mViewmodel is read at call time, so the edit goes to whichever view model is set
            // now.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // viewmodel.domain == null
                boolean viewmodelDomainJavaLangObjectNull = false;
                // viewmodel.domain
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDomain = viewmodel.getDomain();
                viewmodelDomainJavaLangObjectNull = (viewmodelDomain) == (null);
                if (!viewmodelDomainJavaLangObjectNull) {

                    // Writing domain triggers flag 2 and a rebind, in which setText finds equal
                    // text and leaves the field alone; LiveData.setValue must be called on the
                    // main thread.
                    viewmodelDomain.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener connectEditTextPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back as for domain, from the password field into the pin LiveData.
        @Override
        public void onChange() {
            // Inverse of viewmodel.pin.getValue()
            //         is viewmodel.pin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(connectEditTextPassword);
            // viewmodel
            com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // viewmodel.pin == null
                boolean viewmodelPinJavaLangObjectNull = false;
                // viewmodel.pin
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPin = viewmodel.getPin();
                viewmodelPinJavaLangObjectNull = (viewmodelPin) == (null);
                if (!viewmodelPinJavaLangObjectNull) {

                    viewmodelPin.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener connectEditTextUserandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back as for domain, from the user field into the contractId LiveData.
        @Override
        public void onChange() {
            // Inverse of viewmodel.contractId.getValue()
            //         is viewmodel.contractId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(connectEditTextUser);
            // viewmodel
            com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // viewmodel.contractId == null
                boolean viewmodelContractIdJavaLangObjectNull = false;
                // viewmodel.contractId
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelContractId = viewmodel.getContractId();
                viewmodelContractIdJavaLangObjectNull = (viewmodelContractId) == (null);
                if (!viewmodelContractIdJavaLangObjectNull) {

                    viewmodelContractId.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.contractId
        flag 1 (0x2L): viewmodel.pin
        flag 2 (0x4L): viewmodel.domain
        flag 3 (0x8L): viewmodel.isDomainVisible
        flag 4 (0x10L): viewmodel.isLoginEnabled
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewmodel.isDomainVisible is false
        flag 8 (0x100L): viewmodel.isDomainVisible is true
    flag mapping end*/
}
