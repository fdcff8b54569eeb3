/*
 * Same wiring as FloatingActionToolbarBindingImpl, for the same base class and layout id: it maps
 * nine views and tracks changes in a dirty mask. When executeBindings runs, it attaches one shared
 * listener to the five text views, and that listener forwards clicks to the time listener. Bit 0x1
 * marks a new listener and 0x2 a full invalidation, and the rebind step reapplies the listeners
 * when either bit is set. Setters and invalidateAll change the mask under the object lock and then
 * request a rebind.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class FloatingActionToolbarBindingLandImpl extends FloatingActionToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three ids get slots 6, 7 and 8 of the bindings array; the root and the five text
        // views take slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fabtoolbar_container, 6);
        sViewsWithIds.put(R.id.fabtoolbar_fab, 7);
        sViewsWithIds.put(R.id.fabtoolbar_toolbar, 8);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener;

    /**
     * All bits are set at first, but the constructor immediately calls invalidateAll, which leaves
     * only 0x2.
     */
    private long mDirtyFlags = -1L;
    public FloatingActionToolbarBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 9-slot array filled from root in the order the private
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FloatingActionToolbarBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the slots: 0 fabtoolbar, 1 now, 2 later, 3 primetTime, 4 lateTime, 5
        // otherTime, and 6 to 8 as mapped above.
        super(bindingComponent, root, 0
            , (com.github.fafaldo.fabtoolbar.widget.FABToolbarLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the tags from the bound views, then stores this binding on the root so bind can
        // later return it for that view.
        this.fabtoolbar.setTag(null);
        this.lateTime.setTag(null);
        this.later.setTag(null);
        this.now.setTag(null);
        this.otherTime.setTag(null);
        this.primetTime.setTag(null);
        setRootTag(root);
        // Guarantees that the first binding pass sets click listeners even when setTimeListener is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x2, which is enough because the 0x3 mask covers
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction and after any setter, until executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 35, casting the value to the listener type; for other ids it
        // returns false and changes nothing.
        if (35 == variableId) {
            setTimeListener((com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeListener(@Nullable com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener TimeListener) {
        this.mTimeListener = TimeListener;
        synchronized(this) {
            // ORed in, so an earlier pending invalidation survives. Observers of id 35 are
            // notified before the rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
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
            // Reading and clearing together under the lock ensures that a change made while the
            // views update is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener timeListener = mTimeListener;
        OnClickListenerImpl timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // When no listener is set, the local stays null and the five views lose their click
            // listeners. When one is set, the cached impl is created if needed and pointed at it.
            if (timeListener != null) {
                // read timeListener::onFloatingActionToolbarClicked
                timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener = (((mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener == null) ? (mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener).setValue(timeListener));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One shared instance serves every view; onClick passes the clicked view through, so
            // the listener can branch on it.
            this.lateTime.setOnClickListener(timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener);
            this.later.setOnClickListener(timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener);
            this.now.setOnClickListener(timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener);
            this.otherTime.setOnClickListener(timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener);
            this.primetTime.setOnClickListener(timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener value;
        public OnClickListenerImpl setValue(com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener value) {
            this.value = value;
            // A null value yields null, so no listener with an empty target is ever attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through views that were given this instance after a non-null setValue.
            this.value.onFloatingActionToolbarClicked(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): timeListener
        flag 1 (0x2L): null
        flag mapping end*/
}
