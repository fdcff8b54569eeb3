/*
 * Connects the views of an EPG widget layout to this binding, including a nested header binding
 * and footer binding. The constructor fills a nine-slot array with mapBindings from the static
 * include and id tables, passes each slot to the superclass, and registers both nested bindings as
 * children. All dirty state is kept in mDirtyFlags: invalidateAll and the child-change callbacks
 * set bits, hasPendingBindings reads them along with the children's state, and executeBindings
 * clears them and binds the children. The program entry and channel setters only store their
 * value.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.com.vanek_core.BR;

public class WidgetEpg11BindingImpl extends WidgetEpg11Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine binding slots, the same count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The includes sit under slot 1, the ConstraintLayout passed as widgetRoot. The header
        // fills slot 2 and the footer fills slot 3, which is why the constructor casts bindings[2]
        // and bindings[3] to those binding types.
        sIncludes.setIncludes(1, 
            new String[] {"widget_header", "widget_footer"},
            new int[] {2, 3},
            new int[] {com.obteria.com.vanek_core.R.layout.widget_header,
                com.obteria.com.vanek_core.R.layout.widget_footer});
        // View ids map to slots 4 to 8. Slots 0 and 1 have no id entry here, because they are the
        // root and the include parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.image, 4);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.image_loading_progressbar, 5);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.middleArea, 6);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.subTitleText, 7);
        sViewsWithIds.put(com.obteria.com.vanek_core.R.id.descriptionText, 8);
    }

    public WidgetEpg11BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the filled slot array, which the
        // private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WidgetEpg11BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observed fields: field 0 is the header binding and field 1
        // is the footer, matching the cases in onFieldChange. The arguments follow the superclass
        // parameter order rather than slot order, so descriptionText comes first even though it is
        // slot 8.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageSwitcher) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.obteria.com.vanek_core.databinding.WidgetFooterBinding) bindings[3]
            , (com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags on views that mapBindings has already located, leaving only the root tag
        // set below.
        this.selectorRoot.setTag(null);
        // Registers the nested bindings as children of this one.
        setContainedBinding(this.widgetFooterLayout);
        setContainedBinding(this.widgetHeaderLayout);
        this.widgetRoot.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, because invalidateAll touches both nested
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so earlier child bits are replaced. Any
                // nonzero value is enough to make hasPendingBindings return true.
                mDirtyFlags = 0x10L;
        }
        // The children are marked dirty as well, so a full rebind refreshes the header and footer
        // too.
        widgetHeaderLayout.invalidateAll();
        widgetFooterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then checks the children outside the
            // lock.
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        // Returns false for any variable id this layout does not declare. A value of the wrong
        // type makes the cast throw.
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
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.mProgramEntry = ProgramEntry;
    }
    @Override
    public void setChannel(@Nullable com.obteria.com.vanek_core.model.channel.ChannelData Channel) {
        this.mChannel = Channel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        widgetHeaderLayout.setLifecycleOwner(lifecycleOwner);
        widgetFooterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header and field 1 is the footer. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetHeaderLayout((com.obteria.com.vanek_core.databinding.WidgetHeaderBinding) object, fieldId);
            case 1 :
                return onChangeWidgetFooterLayout((com.obteria.com.vanek_core.databinding.WidgetFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetHeaderLayout(com.obteria.com.vanek_core.databinding.WidgetHeaderBinding WidgetHeaderLayout, int fieldId) {
        // Only BR._all marks this binding dirty. Any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
            // The flags are cleared before the children bind, so a child change that arrives
            // during this call ORs in a new bit and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(widgetHeaderLayout);
        executeBindingsOn(widgetFooterLayout);
    }
    /**
     * Starts with every bit set, so a new instance reports pending bindings even before the
     * constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
