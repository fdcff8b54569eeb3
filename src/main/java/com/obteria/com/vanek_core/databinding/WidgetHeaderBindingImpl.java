/*
 * Binds the widget header layout, whose root ConstraintLayout includes the channel logo-or-text
 * widget. The constructor maps the inflated view tree into a four-slot array, hands the typed
 * views to the parent class, registers the included logo binding as a child and marks everything
 * dirty. The layout binds no variables of its own. A whole-object change in the child reaches
 * onFieldChange and sets a dirty bit; executeBindings clears the bits and forwards execution to
 * the child. mDirtyFlags is only read or written under the instance lock.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.com.vanek_core.BR;
import com.obteria.com.vanek_core.R;

public class WidgetHeaderBindingImpl extends WidgetHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root layout) holds one include whose binding lands in slot 1, so the array
        // needs four slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"channel_logo_or_text_widget"},
            new int[] {1},
            new int[] {R.layout.channel_logo_or_text_widget});
        // Views found by id rather than by binding tag: widgetHeader goes to slot 2 and
        // widgetHeaderText to slot 3, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetHeader, 2);
        sViewsWithIds.put(R.id.widgetHeaderText, 3);
    }

    public WidgetHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included logo binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.obteria.com.vanek_core.databinding.ChannelLogoOrTextWidgetBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Makes this binding the child's container, so rebind requests from the logo binding are
        // routed through this one.
        setContainedBinding(this.headerChannelLogo);
        // Clears the tag mapBindings used to locate the root layout now that the view is held in a
        // field.
        this.widgetHeaderRoot.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by just 0x2, which is still
                // nonzero and so counts as pending work.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the whole tree rebinds on the next pass.
        headerChannelLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the included logo binding counts as pending
        // here.
        if (headerChannelLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle owner as this one.
        headerChannelLogo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderChannelLogo((com.obteria.com.vanek_core.databinding.ChannelLogoOrTextWidgetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderChannelLogo(com.obteria.com.vanek_core.databinding.ChannelLogoOrTextWidgetBinding HeaderChannelLogo, int fieldId) {
        // Only a whole-object change (BR._all) of the child marks this binding dirty; returning
        // true asks for a rebind, while false means the change is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives while the child
            // executes sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerChannelLogo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerChannelLogo
        flag 1 (0x2L): null
    flag mapping end*/
}
