/*
 * Binds a layout whose root LinearLayout holds a ConstraintLayout containing an included header
 * binding, plus a RecyclerView, and keeps that header in step with this binding. The static tables
 * tell mapBindings where each view sits in a four-slot array. The constructor hands the slots to
 * the base class and registers the header as a contained binding. From then on, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle this binding's own state
 * first and then forward to the header. Changes the header reports arrive through onFieldChange
 * and are recorded in mDirtyFlags under the object's lock.
 */
package com.obteria.com.vanek_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.BR;
import com.obteria.com.vanek_core.R;

public class WidgetPvr11BindingImpl extends WidgetPvr11Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 the ConstraintLayout, 2 the header binding and 3
        // the list. The include entry is keyed to slot 1 because that view is its parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"widget_header"},
            new int[] {2},
            new int[] {R.layout.widget_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
    }

    public WidgetPvr11BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array in the slot order above; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetPvr11BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The header binding takes local field id 0,
        // which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clearing the tags removes the layout markers that mapBindings read to locate these
        // views.
        this.selectorRoot.setTag(null);
        setContainedBinding(this.widgetHeaderLayout);
        this.widgetRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, with a single nonzero bit, so
                // hasPendingBindings reports true until executeBindings clears them. The header
                // keeps its own flags, so it is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        widgetHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.programEntry == variableId) {
            setProgramEntry((com.obteria.com.vanek_core.model.program.ProgramEntry.Epg) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((com.obteria.com.vanek_core.model.channel.ChannelData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgramEntry(@Nullable com.obteria.com.vanek_core.model.program.ProgramEntry.Epg ProgramEntry) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mProgramEntry = ProgramEntry;
    }
    @Override
    public void setChannel(@Nullable com.obteria.com.vanek_core.model.channel.ChannelData channel) {
        this.mChannel = channel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        widgetHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetHeaderLayout((com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetHeaderLayout(com.obteria.com.vanek_core.databinding.WidgetHeaderBinding WidgetHeaderLayout, int fieldId) {
        // Only a whole-object change of the header sets bit 0x1. A change for any specific field
        // id returns false and leaves the flags alone.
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
            // The flags are cleared before the header runs, so a change reported while it executes
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(widgetHeaderLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
