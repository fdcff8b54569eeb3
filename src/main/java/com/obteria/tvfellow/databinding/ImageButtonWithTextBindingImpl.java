/*
 * Concrete binding for image_button_with_text: it keeps the two inputs in fields and records
 * changes as bits 0x1 (drawable) and 0x2 (text), with 0x4 standing for a full invalidation.
 * executeBindings takes and clears the mask under the lock and then updates only what changed. The
 * text goes through TextViewBindingAdapter.setText and the drawable through
 * ImageBindingAdapter.setDrawable.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageButtonWithTextBindingImpl extends ImageButtonWithTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all three views are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public ImageButtonWithTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root LinearLayout, 1 the ImageButton, 2 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageButtonWithTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        this.buttonTextView.setTag(null);
        this.imageButton.setTag(null);
        // The root is held privately only so that its tag can be cleared; no public field exposes
        // it.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 lies in both masks used by executeBindings, so both views are refreshed.
            mDirtyFlags = 0x4L;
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
        // Id 25 goes to the drawable setter and id 2 to the text setter; any other id returns
        // false.
        if (25 == variableId) {
            setResourceId((android.graphics.drawable.Drawable) variable);
        }
        else if (2 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResourceId(@Nullable android.graphics.drawable.Drawable ResourceId) {
        this.mResourceId = ResourceId;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass skips the text update unless that bit is also
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable resourceId = mResourceId;
        java.lang.String buttonText = mButtonText;

        // Example: after only setButtonText, the flags are 0x2. 0x2 & 0x6 is nonzero, so the text
        // is set, while 0x2 & 0x5 is zero, so the image is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTextView, buttonText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs for a new drawable (0x1) or a full invalidation (0x4).
            com.obteria.tvfellow.utils.ImageBindingAdapter.setDrawable(this.imageButton, resourceId);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): resourceId
        flag 1 (0x2L): buttonText
        flag mapping end*/
}
