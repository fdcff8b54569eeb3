/*
 * Binds the swipe remote layout: a ConstraintLayout root with sixteen identified views and no data
 * variables. mapBindings fills a seventeen-slot array from the id table. The private constructor
 * passes the slots to RemoteControlSwipeViewBinding in that class's parameter order. invalidateAll
 * then queues a bind pass whose only work is clearing mDirtyFlags under the instance lock.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class RemoteControlSwipeViewBindingImpl extends RemoteControlSwipeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 16; for example, R.id.okKey maps to slot 3, which the
        // constructor casts to Button and passes as the okKey argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gestureView, 1);
        sViewsWithIds.put(R.id.trackpadTextView, 2);
        sViewsWithIds.put(R.id.okKey, 3);
        sViewsWithIds.put(R.id.backKey, 4);
        sViewsWithIds.put(R.id.keyBorderTop, 5);
        sViewsWithIds.put(R.id.separatorTouchKeys, 6);
        sViewsWithIds.put(R.id.homeKey, 7);
        sViewsWithIds.put(R.id.searchKey, 8);
        sViewsWithIds.put(R.id.infoKey, 9);
        sViewsWithIds.put(R.id.tvKey, 10);
        sViewsWithIds.put(R.id.redKey, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.greenKey, 13);
        sViewsWithIds.put(R.id.yellowKey, 14);
        sViewsWithIds.put(R.id.blueKey, 15);
        sViewsWithIds.put(R.id.imageView2, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RemoteControlSwipeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root at slot 0 plus the sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RemoteControlSwipeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 5 and 6 are cast only to View because the base class stores gestureView,
        // keyBorderTop and separatorTouchKeys as plain View. The other casts throw
        // ClassCastException if the layout holds a different widget type at that id.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view so it can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
