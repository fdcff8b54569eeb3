/*
 * Shows a User's name and domain in a row layout that also holds a delete button and a divider,
 * which are only looked up by id. setUser stores the user and sets dirty bit 0x1, invalidateAll
 * sets bit 0x2, and both ask for a rebind. executeBindings then takes and clears the bits under
 * the lock and copies the name and domain into the two text views.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.tvfellow.R;

public class UserEntryViewBindingImpl extends UserEntryViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression get the slots after the bound ones: 3 for the
        // delete button and 4 for the divider, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.userEntryDelete, 3);
        sViewsWithIds.put(R.id.bottom_divider, 4);
    }

    public UserEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the total slot count: slots 0 to 2 hold the root layout and the two bound text
        // views, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.userEntryDomainTextView.setTag(null);
        this.userEntryNameTextView.setTag(null);
        this.userEntryViewRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both text views even if no user has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits with 0x2, which executeBindings
                // handles like a user change because it tests the mask 0x3.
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
        // 37 is the binding id of the "user" variable
        if (37 == variableId) {
            setUser((com.obteria.com.vanek_core.model.user.User) variable);
        }
        else {
            // Any other id returns false, so the caller knows the variable was not taken here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.obteria.com.vanek_core.model.user.User User) {
        this.mUser = User;
        synchronized(this) {
            // Setting the bit under the lock means a clear in executeBindings on another thread
            // cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen together, so a setUser that arrives during this pass sets
            // a fresh bit and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        com.obteria.com.vanek_core.model.user.User user = mUser;
        java.lang.String userDomain = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user both strings stay null, and both text views are set to null
                // instead of keeping old text.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.domain
                    userDomain = user.getDomain();
                }
        }
        // Example: after only setUser, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both views
        // update; the 0x2 left by invalidateAll takes the same path.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEntryDomainTextView, userDomain);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEntryNameTextView, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
