/*
 * Connects a row of seven action buttons to two bound values: a click callback object and a
 * visibility source. Setters store a value, set a dirty bit and request a rebind. executeBindings
 * later takes a snapshot of the bits, clears them under the instance lock, and updates only the
 * affected views. Bit 0x1 stands for the callback, 0x2 for the visibility source and 0x4 for a
 * full refresh, so the masks 0x5 and 0x6 decide which half of the view updates runs. Seven small
 * nested wrappers turn a view click into a call on the matching callback method, and they are
 * cached in fields for reuse.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProgramContextViewBindingImpl extends ProgramContextViewBinding  {

    /**
     * Null lookup tables tell mapBindings that this layout has no included sub-layouts and no
     * extra views known only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Cached click wrappers, one per button. Each is created on the first bind that has a non-null
     * callback and is reused afterwards; setValue swaps the callback it forwards to.
     */
    private com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl mClickListenerWatchClickedAndroidViewViewOnClickListener;
    private com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl1 mClickListenerDeleteClickedAndroidViewViewOnClickListener;
    private com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl2 mClickListenerRecordClickedAndroidViewViewOnClickListener;
    private com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl3 mClickListenerDetailsClickedAndroidViewViewOnClickListener;
    private com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl4 mClickListenerWatchChannelClickedAndroidViewViewOnClickListener;
    private com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl5 mClickListenerResumeClickedAndroidViewViewOnClickListener;
    private com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl6 mClickListenerSeriesRecordClickedAndroidViewViewOnClickListener;
    /**
     * Pending-change bits: 0x1 callback, 0x2 visibility, 0x4 full refresh. The field starts with
     * every bit set, and the constructor's invalidateAll then replaces that with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProgramContextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots. Slot 0 holds the root container and slots 1 to 7
        // hold the seven buttons, which the private constructor casts and hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProgramContextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable local fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        // Clears the view tags once the views have been mapped; setRootTag then marks the root as
        // belonging to this binding.
        this.linearRootContainer.setTag(null);
        this.textViewDelete.setTag(null);
        this.textViewDetails.setTag(null);
        this.textViewRecord.setTag(null);
        this.textViewResume.setTag(null);
        this.textViewSeriesRecord.setTag(null);
        this.textViewWatch.setTag(null);
        this.textViewWatchChannel.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so listeners and visibilities are applied once even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 alone matches both 0x5 and 0x6 in executeBindings,
                // so every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is still set since the last executeBindings cleared them. The
        // lock pairs this read with the setters' writes.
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
        // 5: clickListener, 1: actionVisibility
        if (5 == variableId) {
            setClickListener((com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener) variable);
        }
        else if (1 == variableId) {
            setActionVisibility((com.obteria.com.vanek_core.utils.ContextActionVisibility) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener ClickListener) {
        // The callback is stored before bit 0x1 is set, so the rebind reads the new value. Null is
        // accepted, and on the next pass it clears every button's click handler.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setActionVisibility(@Nullable com.obteria.com.vanek_core.utils.ContextActionVisibility ActionVisibility) {
        // Follows the same pattern as the click listener setter, using bit 0x2. A null source
        // leaves every button at visibility 0, which is View.VISIBLE, on the next pass.
        this.mActionVisibility = ActionVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before the variables are read. A setter
        // that runs after the clear sets its bit again and gets its own rebind, so its change is
        // not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables into locals so both halves of one pass see the same values.
        com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener clickListener = mClickListener;
        com.obteria.com.vanek_core.utils.ContextActionVisibility actionVisibility = mActionVisibility;
        // These defaults apply when a variable is null: visibility 0 (View.VISIBLE) and null
        // listeners, which setOnClickListener treats as removing the handler.
        int actionVisibilityDeleteButtonVisibility = 0;
        com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl clickListenerWatchClicked = null;
        int actionVisibilityWatchButtonVisibility = 0;
        int actionVisibilityRecordButtonVisibility = 0;
        com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl5 clickListenerResumeClicked = null;
        int actionVisibilityWatchChannelButtonVisibility = 0;
        int actionVisibilityResumeButtonVisibility = 0;
        int actionVisibilityDetailsButtonVisibility = 0;
        com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl6 clickListenerSeriesRecordClicked = null;
        int actionVisibilityRecordingSeriesButtonVisibility = 0;
        com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl1 clickListenerDeleteClicked = null;
        com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl2 clickListenerRecordClicked = null;
        com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl4 clickListenerWatchChannelClicked = null;
        com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl.OnClickListenerImpl3 clickListenerDetailsClicked = null;

        // Mask 0x5 matches after setClickListener (0x1) or invalidateAll (0x4). For example,
        // dirtyFlags 0x2 gives 0x2 & 0x5 = 0, so this block is skipped and the current handlers
        // stay in place.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null callback the wrappers are left unchanged, but the views receive null
                // listeners below, so no click reaches the old callback.
                if (clickListener != null) {
                    // listener wrappers are created once and reused
                    clickListenerWatchClicked = (((mClickListenerWatchClickedAndroidViewViewOnClickListener == null) ? (mClickListenerWatchClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickListenerWatchClickedAndroidViewViewOnClickListener).setValue(clickListener));
                    clickListenerDeleteClicked = (((mClickListenerDeleteClickedAndroidViewViewOnClickListener == null) ? (mClickListenerDeleteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickListenerDeleteClickedAndroidViewViewOnClickListener).setValue(clickListener));
                    clickListenerRecordClicked = (((mClickListenerRecordClickedAndroidViewViewOnClickListener == null) ? (mClickListenerRecordClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickListenerRecordClickedAndroidViewViewOnClickListener).setValue(clickListener));
                    clickListenerDetailsClicked = (((mClickListenerDetailsClickedAndroidViewViewOnClickListener == null) ? (mClickListenerDetailsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickListenerDetailsClickedAndroidViewViewOnClickListener).setValue(clickListener));
                    clickListenerWatchChannelClicked = (((mClickListenerWatchChannelClickedAndroidViewViewOnClickListener == null) ? (mClickListenerWatchChannelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickListenerWatchChannelClickedAndroidViewViewOnClickListener).setValue(clickListener));
                    clickListenerResumeClicked = (((mClickListenerResumeClickedAndroidViewViewOnClickListener == null) ? (mClickListenerResumeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickListenerResumeClickedAndroidViewViewOnClickListener).setValue(clickListener));
                    clickListenerSeriesRecordClicked = (((mClickListenerSeriesRecordClickedAndroidViewViewOnClickListener == null) ? (mClickListenerSeriesRecordClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickListenerSeriesRecordClickedAndroidViewViewOnClickListener).setValue(clickListener));
                }
        }
        // Mask 0x6 matches after setActionVisibility (0x2) or invalidateAll. For example,
        // dirtyFlags 0x1 gives 0x1 & 0x6 = 0, so the visibilities are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                // Each getter returns an int that is passed unchanged to setVisibility below.
                if (actionVisibility != null) {
                    // read actionVisibility.deleteButtonVisibility
                    actionVisibilityDeleteButtonVisibility = actionVisibility.deleteButtonVisibility();
                    // read actionVisibility.watchChannelButtonVisibility
                    actionVisibilityWatchChannelButtonVisibility = actionVisibility.watchChannelButtonVisibility();
                    // read actionVisibility.resumeButtonVisibility
                    actionVisibilityResumeButtonVisibility = actionVisibility.resumeButtonVisibility();
                    // read actionVisibility.detailsButtonVisibility
                    actionVisibilityDetailsButtonVisibility = actionVisibility.detailsButtonVisibility();
                    // read actionVisibility.watchButtonVisibility
                    actionVisibilityWatchButtonVisibility = actionVisibility.watchButtonVisibility();
                    // read actionVisibility.recordingSeriesButtonVisibility
                    actionVisibilityRecordingSeriesButtonVisibility = actionVisibility.recordingSeriesButtonVisibility();
                    // read actionVisibility.recordButtonVisibility
                    actionVisibilityRecordButtonVisibility = actionVisibility.recordButtonVisibility();
                }
        }
        // The views are written only after every value has been computed, using the same mask as
        // the first block, so a pass with bit 0x5 unset never touches any handler.
        if ((dirtyFlags & 0x5L) != 0) {

                this.textViewDelete.setOnClickListener(clickListenerDeleteClicked);
                this.textViewDetails.setOnClickListener(clickListenerDetailsClicked);
                this.textViewRecord.setOnClickListener(clickListenerRecordClicked);
                this.textViewResume.setOnClickListener(clickListenerResumeClicked);
                this.textViewSeriesRecord.setOnClickListener(clickListenerSeriesRecordClicked);
                this.textViewWatch.setOnClickListener(clickListenerWatchClicked);
                this.textViewWatchChannel.setOnClickListener(clickListenerWatchChannelClicked);
        }
        // Each button gets the visibility for its own action; the series-record button reads
        // recordingSeriesButtonVisibility.
        if ((dirtyFlags & 0x6L) != 0) {

            this.textViewDelete.setVisibility(actionVisibilityDeleteButtonVisibility);
            this.textViewDetails.setVisibility(actionVisibilityDetailsButtonVisibility);
            this.textViewRecord.setVisibility(actionVisibilityRecordButtonVisibility);
            this.textViewResume.setVisibility(actionVisibilityResumeButtonVisibility);
            this.textViewSeriesRecord.setVisibility(actionVisibilityRecordingSeriesButtonVisibility);
            this.textViewWatch.setVisibility(actionVisibilityWatchButtonVisibility);
            this.textViewWatchChannel.setVisibility(actionVisibilityWatchChannelButtonVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The callback this wrapper forwards to. It is replaced on each bind instead of a new
         * wrapper being created.
         */
        private com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value;
        /**
         * Returns this for a non-null callback and null otherwise, so the result can go straight
         * into setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to watchClicked. value is non-null here because
            // executeBindings only calls setValue with a non-null callback before the wrapper
            // reaches a view.
            this.value.watchClicked(view); 
        }
    }
    /**
     * Works like the watch wrapper but forwards to deleteClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value;
        public OnClickListenerImpl1 setValue(com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.deleteClicked(view); 
        }
    }
    /**
     * Works like the watch wrapper but forwards to recordClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value;
        public OnClickListenerImpl2 setValue(com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.recordClicked(view); 
        }
    }
    /**
     * Works like the watch wrapper but forwards to detailsClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value;
        public OnClickListenerImpl3 setValue(com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.detailsClicked(view); 
        }
    }
    /**
     * Works like the watch wrapper but forwards to watchChannelClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value;
        public OnClickListenerImpl4 setValue(com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.watchChannelClicked(view); 
        }
    }
    /**
     * Works like the watch wrapper but forwards to resumeClicked.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value;
        public OnClickListenerImpl5 setValue(com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.resumeClicked(view); 
        }
    }
    /**
     * Works like the watch wrapper but forwards to seriesRecordClicked, which is tied to the
     * button whose visibility comes from recordingSeriesButtonVisibility.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value;
        public OnClickListenerImpl6 setValue(com.obteria.tvfellow.ui_extension.ProgramContextActionDialog.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.seriesRecordClicked(view); 
        }
    }
}
