/*
 * Concrete binding for floating_action_toolbar: it maps the inflated tree to the base-class fields
 * and keeps a bit mask of the inputs that have changed. When executeBindings runs, it attaches one
 * shared click listener to all five text views, and that listener forwards each click to the time
 * listener's onFloatingActionToolbarClicked. setTimeListener sets bit 0x1 and invalidateAll sets
 * 0x2, and each then requests a rebind. executeBindings takes and clears the mask under the object
 * lock, then reapplies the listeners whenever either bit is set.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class FloatingActionToolbarBindingImpl extends FloatingActionToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids are given slots 6 to 8 of the array built by mapBindings. Slot 0 is the root
        // fabtoolbar, and slots 1 to 5 are the text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fabtoolbar_container, 6);
        sViewsWithIds.put(R.id.fabtoolbar_fab, 7);
        sViewsWithIds.put(R.id.fabtoolbar_toolbar, 8);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    public FloatingActionToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects 9 views into the array, in the slot order the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FloatingActionToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 fabtoolbar, 1 now, 2 later, 3 primetTime, 4 lateTime, 5 otherTime, 6 to 8
        // from sViewsWithIds. Reordering these casts would hand the wrong views to the fields.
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
        // Clears the tags on the bound views; setRootTag then records this binding on the root so
        // that a later bind call can find it.
        this.fabtoolbar.setTag(null);
        this.lateTime.setTag(null);
        this.later.setTag(null);
        this.now.setTag(null);
        this.otherTime.setTag(null);
        this.primetTime.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets the click listeners, as null ones, even if no
        // listener was ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x2 alone already matches the 0x3 mask, so everything
            // is reapplied anyway.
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
        // Only id 35 is accepted, and it is cast to the listener type. Any other id returns false,
        // which tells the caller this layout has no such variable.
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
            // The OR keeps bits already pending. The same id 35 that setVariable routes here is
            // sent to observers before the rebind is requested.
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener timeListener = mTimeListener;
        OnClickListenerImpl timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null listener the local stays null, and the block below detaches the clicks.
            // Example: setting listener A and then null attaches the shared impl on the first pass
            // and sets null on all five views on the second.
            if (timeListener != null) {
                // read timeListener::onFloatingActionToolbarClicked
                timeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener = (((mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener == null) ? (mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTimeListenerOnFloatingActionToolbarClickedAndroidViewViewOnClickListener).setValue(timeListener));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views get the same instance; the receiving listener can tell them apart by
            // the View passed to onClick.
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
            // Returns null for a null value, so the caller's local becomes null rather than a
            // listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check: this instance is attached to views only after setValue was given a
            // non-null listener.
            this.value.onFloatingActionToolbarClicked(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): timeListener
        flag 1 (0x2L): null
        flag mapping end*/
}
