/*
 * Binds the widget_pvr_space_1_1 layout. Its root LinearLayout holds a ConstraintLayout that
 * includes a header binding and a footer binding, alongside the used, free and scheduled text
 * views, two guidelines and the footer progress views. The static tables let mapBindings fill a
 * fifteen-slot array, and the constructor casts each slot to its view type. Both child bindings
 * are registered so that their whole-object changes come back through onFieldChange as dirty bits
 * 0x1 and 0x2. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act
 * on this binding first and then on the header and the footer, in that order.
 */
package com.obteria.com.vanek_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.BR;
import com.obteria.com.vanek_core.R;

public class WidgetPvrSpace11BindingImpl extends WidgetPvrSpace11Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are the root and the ConstraintLayout. Slots 2 and 3 are the header and
        // footer includes, both placed inside slot 1. Slots 4 to 14 are the views found by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"widget_header", "widget_footer"},
            new int[] {2, 3},
            new int[] {R.layout.widget_header,
                R.layout.widget_footer});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot. For example, R.id.guidelineStart goes to 13 and
        // R.id.guidelineEnd to 14, which the constructor reads back as bindings[13] and
        // bindings[14].
        sViewsWithIds.put(R.id.footerProgressSpaceFull, 4);
        sViewsWithIds.put(R.id.footer_progress_space_used, 5);
        sViewsWithIds.put(R.id.footerUsedSpacePercentText, 6);
        sViewsWithIds.put(R.id.freeLabel, 7);
        sViewsWithIds.put(R.id.freeValue, 8);
        sViewsWithIds.put(R.id.usedLabel, 9);
        sViewsWithIds.put(R.id.usedValue, 10);
        sViewsWithIds.put(R.id.scheduledLabel, 11);
        sViewsWithIds.put(R.id.scheduledValue, 12);
        sViewsWithIds.put(R.id.guidelineStart, 13);
        sViewsWithIds.put(R.id.guidelineEnd, 14);
    }

    public WidgetPvrSpace11BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WidgetPvrSpace11BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: the header is id 0 and the footer id 1, matching the cases in
        // onFieldChange. The arguments follow the base constructor's name order, so the slot
        // numbers jump around; for example, guidelineEnd receives bindings[14] before
        // guidelineStart receives bindings[13].
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.obteria.com.vanek_core.databinding.WidgetFooterBinding) bindings[3]
            , (com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.selectorRoot.setTag(null);
        // Registering both children ties them to this binding, so their changes reach
        // onFieldChange and their pending work runs in executeBindings.
        setContainedBinding(this.widgetFooterLayout);
        setContainedBinding(this.widgetHeaderLayout);
        this.widgetRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit marks this binding as pending. Both children are invalidated as
                // well, because hasPendingBindings and executeBindings consult them separately.
                mDirtyFlags = 0x10L;
        }
        widgetHeaderLayout.invalidateAll();
        widgetFooterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then the header, then the footer;
        // the first one with pending work makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (widgetFooterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than programEntry or channel returns false. A value of the wrong type for a
        // known id fails its cast.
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
        // Stores the value only. executeBindings reads neither variable, so setting it changes no
        // view here.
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
        widgetFooterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows registration order, 0 for the header and 1 for the footer; any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetHeaderLayout((com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) object, fieldId);
            case 1 :
                return onChangeWidgetFooterLayout((com.obteria.com.vanek_core.databinding.WidgetFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetHeaderLayout(com.obteria.com.vanek_core.databinding.WidgetHeaderBinding WidgetHeaderLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Footer changes set bit 0x2, separate from the header's 0x1, so either one alone leaves
     * mDirtyFlags nonzero. Changes for a specific field id are ignored.
     */
    private boolean onChangeWidgetFooterLayout(com.obteria.com.vanek_core.databinding.WidgetFooterBinding WidgetFooterLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported during their
            // execution sets a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(widgetHeaderLayout);
        executeBindingsOn(widgetFooterLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
