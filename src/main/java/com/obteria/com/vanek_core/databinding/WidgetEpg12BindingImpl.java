/*
 * Connects the views of an EPG widget layout that includes one header binding. The constructor
 * maps nine slots from the static tables and registers the header as a child. Dirty bits in
 * mDirtyFlags are set by invalidateAll and by a header change, read by hasPendingBindings together
 * with the header's state, and cleared by executeBindings before it binds the header. The five
 * variable setters reached through setVariable only store their values.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.com.vanek_core.BR;

public class WidgetEpg12BindingImpl extends WidgetEpg12Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The single include sits under slot 1 and fills slot 2, which the constructor casts to
        // WidgetHeaderBinding.
        sIncludes.setIncludes(1, 
            new String[] {"widget_header"},
            new int[] {2},
            new int[] {com.obteria.com.vanek_core.R.layout.widget_header});
        // View ids map to slots 3 to 8. For example, footer is slot 5 and reaches the superclass
        // as the footer View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.image, 3);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.image_loading_progressbar, 4);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.footer, 5);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.titleText, 6);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.subTitleText, 7);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.descriptionText, 8);
    }

    public WidgetEpg12BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WidgetEpg12BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header binding, is observed. This matches the single case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.ImageSwitcher) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the mapping tags on the two unnamed containers, leaving only the root tag set
        // below.
        this.selectorRoot.setTag(null);
        setContainedBinding(this.widgetHeaderLayout);
        this.widgetRoot.setTag(null);
        setRootTag(root);
        // Called last, after the header binding field is assigned, because invalidateAll calls
        // into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, not ORs them. Any nonzero value means bindings are
                // pending.
                mDirtyFlags = 0x40L;
        }
        widgetHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag set returns true at once. Otherwise the header's pending state
            // decides the result.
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        // Accepts five variable ids and returns false for any other. A value of the wrong type
        // makes the cast throw.
        boolean variableSet = true;
        if (BR.isChannelLogoVisible == variableId) {
            setIsChannelLogoVisible((java.lang.Boolean) variable);
        }
        else if (BR.imageBackground == variableId) {
            setImageBackground((java.lang.String) variable);
        }
        else if (BR.programEntry == variableId) {
            setProgramEntry((com.obteria.com.vanek_core.model.program.ProgramEntry.Epg) variable);
        }
        else if (BR.timeWithDate == variableId) {
            setTimeWithDate((java.lang.Boolean) variable);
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
    public void setIsChannelLogoVisible(@Nullable java.lang.Boolean IsChannelLogoVisible) {
        // All five setters only store their value. None sets a dirty bit or requests a rebind, and
        // executeBindings does not read these fields.
        this.mIsChannelLogoVisible = IsChannelLogoVisible;
    }
    @Override
    public void setImageBackground(@Nullable java.lang.String ImageBackground) {
        this.mImageBackground = ImageBackground;
    }
    @Override
    public void setProgramEntry(@Nullable com.obteria.com.vanek_core.model.program.ProgramEntry.Epg ProgramEntry) {
        this.mProgramEntry = ProgramEntry;
    }
    @Override
    public void setTimeWithDate(@Nullable java.lang.Boolean TimeWithDate) {
        this.mTimeWithDate = TimeWithDate;
    }
    @Override
    public void setChannel(@Nullable com.obteria.com.vanek_core.model.channel.ChannelData Channel) {
        this.mChannel = Channel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down to the header so that both use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        widgetHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetHeaderLayout((com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetHeaderLayout(com.obteria.com.vanek_core.databinding.WidgetHeaderBinding WidgetHeaderLayout, int fieldId) {
        // Only a BR._all change sets bit 0x1. Other field ids leave the flags unchanged.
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
            // Zeroed before the header binds, so a change made during the header's bind stays
            // pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(widgetHeaderLayout);
    }
    /**
     * All bits set at start, so an instance reports pending bindings from the moment it is
     * created.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
