/*
 * Keeps a player control layout in step with a PlayerViewModel: it reads the model's LiveData
 * values, turns them into view visibility, text, drawables and SeekBar state, and sends clicks and
 * seek gestures back to the model. The constructor maps 22 views, including four included button
 * bindings, and then schedules a first full pass with invalidateAll. setViewmodel and each
 * observed LiveData change set a bit in mDirtyFlags, and onFieldChange maps each observer slot to
 * its own bit. executeBindings takes a snapshot of those bits, recomputes only the affected
 * values, writes them to the views and then runs the included bindings. LiveData changes reach
 * onFieldChange only after a lifecycle owner is set, and setLifecycleOwner passes that owner on to
 * the included bindings.
 */
package com.obteria.tvfellow.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.streaming.StreamingContentType;
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording;
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel;
import com.obteria.tvfellow.R;

/**
 * Fills the abstract binding's view fields from the mapped layout and keeps one private view,
 * mboundView1, plus six listener objects that are created on first use. Access to mDirtyFlags is
 * guarded by synchronizing on this instance.
 */
public class PlayerControlWidgetsBindingLandImpl extends PlayerControlWidgetsBinding  {

    /**
     * Describes the four included button layouts: all of them sit under the view at index 0, fill
     * binding slots 18 to 21 and come from the same layout resource. The size of 22 matches the
     * number of views passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"replay_forward_image_button", "replay_forward_image_button", "replay_forward_image_button", "replay_forward_image_button"},
            new int[] {18, 19, 20, 21},
            new int[] {R.layout.replay_forward_image_button,
                R.layout.replay_forward_image_button,
                R.layout.replay_forward_image_button,
                R.layout.replay_forward_image_button});
        // Null means no view is looked up by its id alone; every bound view is found through the
        // layout mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    // variables
    @Nullable
    private OnClickListenerImpl playerViewClickListener;
    /**
     * These listener fields stay null until the first pass that has a non-null viewmodel. After
     * that they are reused, and each rebind only swaps the viewmodel inside them.
     */
    @Nullable
    private OnStartTrackingTouchImpl startTrackingTouchListener;
    @Nullable
    private OnLongClickListenerImpl playerViewLongClickListener;
    @Nullable
    private OnProgressChangedImpl progressChangedListener;
    @Nullable
    private OnStopTrackingTouchImpl stopTrackingTouchListener;
    @Nullable
    private OnClickListenerImpl1 togglePlayPauseListener;

    /**
     * Maps the root's 22 views, together with the four includes described by sIncludes, into an
     * Object array indexed by binding slot, then hands that array to the private constructor.
     */
    public PlayerControlWidgetsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 25 passed to super is the number of observer slots, matching cases 0 to 24 in
     * onFieldChange. Each array entry is cast to the type the base class declares for that field,
     * and bindings[0], the root ConstraintLayout, becomes playerRootView.
     */
    private PlayerControlWidgetsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 25
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[13]
            , (com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) bindings[20]
            , (com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) bindings[21]
            , (android.widget.ImageButton) bindings[12]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , null
            , (android.widget.ImageButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) bindings[19]
            , (com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) bindings[18]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[8]
            );
        // Clears the tag each view carried so that the mapping step could find it, leaving the
        // tags free for other use.
        this.bufferIndicator.setTag(null);
        this.castButton.setTag(null);
        this.channelLogo.setTag(null);
        this.channelName.setTag(null);
        this.channelSorter.setTag(null);
        this.closeButton.setTag(null);
        // Registers the included binding as a child of this one, so that its pending state and
        // lifecycle are handled together with this binding.
        setContainedBinding(this.forwardButton15);
        setContainedBinding(this.forwardButton60);
        this.fullscreenButton.setTag(null);
        this.liveTimeMarker.setTag(null);
        this.liveTimeText.setTag(null);
        // bindings[1] is a plain View that has no field in the base class; its visibility follows
        // the same controls value as the seek bar and time texts.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.playPauseToggle.setTag(null);
        this.playerRootView.setTag(null);
        setContainedBinding(this.replayButton15);
        setContainedBinding(this.replayButton60);
        this.seekBar.setTag(null);
        this.showProfileAssetsButton.setTag(null);
        this.textViewTimeDuration.setTag(null);
        this.textViewTimeProgress.setTag(null);
        this.textViewTimeStart.setTag(null);
        this.toolbarButton.setTag(null);
        // Links the root view to this binding so that the binding can later be found from the
        // view.
        setRootTag(root);
        // Schedules the first full pass. Without it, the views would keep their layout defaults
        // until setViewmodel or a LiveData change asked for a rebind.
        invalidateAll();
    }

    /**
     * Forces every value to be recomputed on the next pass, both in this binding and in all four
     * included button bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8000000 is part of every section mask in
                // executeBindings, so the pending bits it replaces would be recomputed anyway.
                mDirtyFlags = 0x8000000L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated one by
        // one; the parent's bit does not reach them.
        replayButton60.invalidateAll();
        replayButton15.invalidateAll();
        forwardButton15.invalidateAll();
        forwardButton60.invalidateAll();
        // Asks for executeBindings to run later rather than binding right away.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the four included
     * bindings has its own pending work, checked in that order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (replayButton60.hasPendingBindings()) {
            return true;
        }
        if (replayButton15.hasPendingBindings()) {
            return true;
        }
        if (forwardButton15.hasPendingBindings()) {
            return true;
        }
        if (forwardButton60.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 17 goes to setLogosrc and 38 to setViewmodel. Any other id returns false so
        // the caller knows this layout has no such variable, and a value of the wrong type throws
        // a ClassCastException from the cast.
        boolean variableSet = true;
        if (17 == variableId) {
            setLogosrc((String) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogosrc(@Nullable String Logosrc) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mLogosrc = Logosrc;
    }
    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel Viewmodel) {
        // Stores the new model before marking it dirty, so the next pass reads this instance.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4000000 is part of every section mask, so a new model re-reads all LiveData,
            // moves every observer slot onto the new model's objects and refreshes all listeners.
            // With null, each section falls back to null, false or 0, and the views get null
            // listeners.
            mDirtyFlags |= 0x4000000L;
        }
        // Uses the same id 38 as setVariable, so observers of this binding learn which variable
        // changed.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base binding observes its own LiveData with this owner, and each include gets the
        // same owner so that the buttons' LiveData starts and stops along with this layout.
        super.setLifecycleOwner(lifecycleOwner);
        replayButton60.setLifecycleOwner(lifecycleOwner);
        replayButton15.setLifecycleOwner(lifecycleOwner);
        forwardButton15.setLifecycleOwner(lifecycleOwner);
        forwardButton60.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // The switch sends each slot to the handler that sets bit 1 << slot; for example, slot 12,
        // the error LiveData, sets 0x1000. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTextViewTimeProgress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelWidgetLiveTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelSeekbarProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelWidgetSeekingForwardVisibility60((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelWidgetSeekingForwardVisibility15((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewmodelChannelSorter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                // Slots 6, 9, 16 and 19 belong to the included button bindings. Their bits make
                // this binding dirty, but the value sections in executeBindings test none of these
                // four bits.
                return onChangeForwardButton15((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 7 :
                return onChangeViewmodelContentType((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.streaming.StreamingContentType>) object, fieldId);
            case 8 :
                return onChangeViewmodelChannel((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData>) object, fieldId);
            case 9 :
                return onChangeForwardButton60((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 10 :
                return onChangeViewmodelWidgetSeekingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewmodelIsBuffering((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewmodelError((androidx.lifecycle.MutableLiveData<java.lang.Throwable>) object, fieldId);
            case 13 :
                return onChangeViewmodelTextViewTimeDuration((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewmodelIsInRemoteMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewmodelIsPlayerMinimized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeReplayButton60((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 17 :
                return onChangeViewmodelTextViewTimeStart((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewmodelIsPortrait((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeReplayButton15((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 20 :
                return onChangeViewmodelSeekbarSecondaryProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeViewmodelWidgetVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewmodelPlayPauseVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeViewmodelIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewmodelSeekbarProgressMax((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed, which for LiveData is a new value. The
     * handler sets bit 0x1 (slot 0) under the lock and returns true so that a rebind is scheduled;
     * any other fieldId is ignored.
     */
    private boolean onChangeViewmodelTextViewTimeProgress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTextViewTimeProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. That bit is also part of the remote-mode mask 0xc004002, so a change here
     * re-evaluates the live time text.
     */
    private boolean onChangeViewmodelWidgetLiveTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelWidgetLiveTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSeekbarProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelSeekbarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWidgetSeekingForwardVisibility60(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelWidgetSeekingForwardVisibility60, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWidgetSeekingForwardVisibility15(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelWidgetSeekingForwardVisibility15, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, drives only the channel sorter text.
     */
    private boolean onChangeViewmodelChannelSorter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelChannelSorter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForwardButton15(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ForwardButton15, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. A content type change decides whether the channel logo, name and sorter
     * are shown.
     */
    private boolean onChangeViewmodelContentType(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.streaming.StreamingContentType> ViewmodelContentType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChannel(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData> ViewmodelChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForwardButton60(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ForwardButton60, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWidgetSeekingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelWidgetSeekingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800. Buffering controls both the buffer indicator and the play/pause toggle.
     */
    private boolean onChangeViewmodelIsBuffering(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsBuffering, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000. An error takes priority over the minimized state when playerRootView's
     * visibility is chosen.
     */
    private boolean onChangeViewmodelError(androidx.lifecycle.MutableLiveData<java.lang.Throwable> ViewmodelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextViewTimeDuration(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTextViewTimeDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, feeds the controls, the profile assets button and the live time text.
     */
    private boolean onChangeViewmodelIsInRemoteMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInRemoteMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000. The minimized value is read only when there is no error, but its bit
     * still belongs to the same mask, 0xc009000.
     */
    private boolean onChangeViewmodelIsPlayerMinimized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPlayerMinimized, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplayButton60(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ReplayButton60, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextViewTimeStart(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTextViewTimeStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000, chooses the fullscreen button's drawable.
     */
    private boolean onChangeViewmodelIsPortrait(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPortrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplayButton15(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ReplayButton15, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSeekbarSecondaryProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelSeekbarSecondaryProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000. Widget visibility is the fallback value for several views, so this
     * bit appears in the controls, channel info and toolbar masks.
     */
    private boolean onChangeViewmodelWidgetVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelWidgetVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPlayPauseVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelPlayPauseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000, chooses the play/pause drawable.
     */
    private boolean onChangeViewmodelIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000, sets the SeekBar maximum.
     */
    private boolean onChangeViewmodelSeekbarProgressMax(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelSeekbarProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first turns the snapshot bits into local values, then writes to a
     * view only where that view's mask matches. The included bindings run last, so they see the
     * viewmodel and seek values pushed to them in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them inside one lock. A LiveData change that arrives while the
        // pass runs then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all sections of this pass use the same model even if
        // setViewmodel runs at the same time; that call marks its own bit for the next pass.
        PlayerViewModel viewmodel = mViewmodel;
        // The locals are declared up front because every branch below assigns each one, including
        // the defaults used when a section is skipped.
        boolean contentTypeIsRecording;
        boolean viewmodelIsBuffering;
        boolean viewmodelHasError;
        boolean viewmodelIsInRemoteMode;
        Integer viewmodelWidgetVisibilityGetValue;
        String viewmodelTextViewTimeProgressGetValue;
        int viewmodelSeekbarProgressMax;
        Drawable playPauseBackground;
        OnClickListenerImpl viewmodelOnPlayerViewClicked;
        String viewmodelChannelSorterGetValue;
        int bufferIndicatorVisibility;
        String viewmodelTextViewTimeDurationGetValue;
        int viewmodelSeekbarSecondaryProgress;
        MutableLiveData<Integer> viewmodelWidgetVisibility;
        String viewmodelChannelGetDisplayName;
        OnClickListenerImpl1 viewmodelTogglePlayPause;
        OnStopTrackingTouchImpl viewmodelOnStopTrackingTouch;
        OnLongClickListenerImpl viewmodelOnPlayerViewLongClicked;
        String viewmodelTextViewTimeStartGetValue;
        int viewmodelSeekbarProgress;
        OnStartTrackingTouchImpl viewmodelOnStartTrackingTouch;
        Integer viewmodelWidgetSeekingForwardVisibility60GetValue;
        Drawable fullscreenBackground;
        int viewmodelWidgetVisibilityUnboxed;
        Integer viewmodelWidgetSeekingForwardVisibility15GetValue;
        OnProgressChangedImpl viewmodelOnProgressChanged;
        Integer viewmodelWidgetSeekingVisibilityGetValue;

        // This mask covers every LiveData bit plus the viewmodel bit and the full-invalidation
        // bit, but none of the four included-button bits. A pass caused only by a button change
        // therefore skips straight to the defaults.
        if ((dirtyFlags & 0xdf6fdbfL) != 0) {
            // Every section mask is 0xc000000 plus that section's own bits. For example, 0xc000001
            // reruns the progress text on full invalidation, on a new viewmodel or on a change in
            // slot 0.
            if ((dirtyFlags & 0xc000001L) != 0) {
                MutableLiveData<String> viewmodelTextViewTimeProgress = null;
                if (viewmodel != null) {
                    viewmodelTextViewTimeProgress = viewmodel.getTextViewTimeProgress();
                }
                // Points observer slot 0 at this LiveData, or clears the slot when it is null, so
                // that later values come back through onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewmodelTextViewTimeProgress);
                viewmodelTextViewTimeProgressGetValue = viewmodelTextViewTimeProgress != null ? viewmodelTextViewTimeProgress.getValue() : null;
            } else {
                viewmodelTextViewTimeProgressGetValue = null;
            }
            // Listeners depend only on the viewmodel object, not on any LiveData, so only the two
            // shared bits rebuild them.
            if ((dirtyFlags & 0xc000000L) != 0 && viewmodel != null) {
                // listener objects are cached and only get the current viewmodel
                if (startTrackingTouchListener == null) {
                    startTrackingTouchListener = new OnStartTrackingTouchImpl();
                }
                viewmodelOnStartTrackingTouch = startTrackingTouchListener.setValue(viewmodel);
                if (playerViewClickListener == null) {
                    playerViewClickListener = new OnClickListenerImpl();
                }
                viewmodelOnPlayerViewClicked = playerViewClickListener.setValue(viewmodel);
                if (stopTrackingTouchListener == null) {
                    stopTrackingTouchListener = new OnStopTrackingTouchImpl();
                }
                viewmodelOnStopTrackingTouch = stopTrackingTouchListener.setValue(viewmodel);
                if (progressChangedListener == null) {
                    progressChangedListener = new OnProgressChangedImpl();
                }
                viewmodelOnProgressChanged = progressChangedListener.setValue(viewmodel);
                if (playerViewLongClickListener == null) {
                    playerViewLongClickListener = new OnLongClickListenerImpl();
                }
                viewmodelOnPlayerViewLongClicked = playerViewLongClickListener.setValue(viewmodel);
                if (togglePlayPauseListener == null) {
                    togglePlayPauseListener = new OnClickListenerImpl1();
                }
                viewmodelTogglePlayPause = togglePlayPauseListener.setValue(viewmodel);
            } else {
                // With no model, or with neither shared bit set, every listener stays null, and
                // the views then get null listeners in the apply phase.
                viewmodelOnStartTrackingTouch = null;
                viewmodelOnPlayerViewLongClicked = null;
                viewmodelTogglePlayPause = null;
                viewmodelOnStopTrackingTouch = null;
                viewmodelOnPlayerViewClicked = null;
                viewmodelOnProgressChanged = null;
            }
            if ((dirtyFlags & 0xc000004L) != 0) {
                MutableLiveData<Integer> viewmodelSeekbarProgressData = null;
                if (viewmodel != null) {
                    viewmodelSeekbarProgressData = viewmodel.getSeekbarProgress();
                }
                updateLiveDataRegistration(2, viewmodelSeekbarProgressData);
                // safeUnbox turns a null Integer into 0, so an unset progress moves the bar to 0
                // rather than throwing.
                viewmodelSeekbarProgress = ViewDataBinding.safeUnbox(viewmodelSeekbarProgressData != null ? viewmodelSeekbarProgressData.getValue() : null);
            } else {
                viewmodelSeekbarProgress = 0;
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                MutableLiveData<Integer> viewmodelWidgetSeekingForwardVisibility60 = null;
                if (viewmodel != null) {
                    viewmodelWidgetSeekingForwardVisibility60 = viewmodel.getWidgetSeekingForwardVisibility60();
                }
                updateLiveDataRegistration(3, viewmodelWidgetSeekingForwardVisibility60);
                // Stays boxed and may be null, because the included binding's
                // setVisibilityModifier accepts the Integer as it is.
                viewmodelWidgetSeekingForwardVisibility60GetValue = viewmodelWidgetSeekingForwardVisibility60 != null ? viewmodelWidgetSeekingForwardVisibility60.getValue() : null;
            } else {
                viewmodelWidgetSeekingForwardVisibility60GetValue = null;
            }
            if ((dirtyFlags & 0xc000010L) != 0) {
                MutableLiveData<Integer> viewmodelWidgetSeekingForwardVisibility15 = null;
                if (viewmodel != null) {
                    viewmodelWidgetSeekingForwardVisibility15 = viewmodel.getWidgetSeekingForwardVisibility15();
                }
                updateLiveDataRegistration(4, viewmodelWidgetSeekingForwardVisibility15);
                viewmodelWidgetSeekingForwardVisibility15GetValue = viewmodelWidgetSeekingForwardVisibility15 != null ? viewmodelWidgetSeekingForwardVisibility15.getValue() : null;
            } else {
                viewmodelWidgetSeekingForwardVisibility15GetValue = null;
            }
            if ((dirtyFlags & 0xc000020L) != 0) {
                MutableLiveData<String> viewmodelChannelSorter = null;
                if (viewmodel != null) {
                    viewmodelChannelSorter = viewmodel.getChannelSorter();
                }
                updateLiveDataRegistration(5, viewmodelChannelSorter);
                viewmodelChannelSorterGetValue = viewmodelChannelSorter != null ? viewmodelChannelSorter.getValue() : null;
            } else {
                viewmodelChannelSorterGetValue = null;
            }
            // The mask includes widget visibility (0x200000) because channel info falls back to
            // that value when the content is not a recording.
            if ((dirtyFlags & 0xc200080L) != 0) {
                MutableLiveData<StreamingContentType> viewmodelContentType = null;
                if (viewmodel != null) {
                    viewmodelContentType = viewmodel.getContentType();
                }
                updateLiveDataRegistration(7, viewmodelContentType);
                StreamingContentType contentTypeGetValue = viewmodelContentType != null ? viewmodelContentType.getValue() : null;
                // instanceof is false for null, so a missing content type counts as not a
                // recording.
                contentTypeIsRecording = contentTypeGetValue instanceof StreamingContentTypeRecording;
                if ((dirtyFlags & 0xc200080L) != 0) {
                    // The bits above 0x8000000 never come from outside. Within one pass they
                    // record which branch a condition took, and later sections test them to decide
                    // whether a value must be read; here 0x8000000000 means recording and
                    // 0x4000000000 means not recording.
                    dirtyFlags |= contentTypeIsRecording ? 0x8000000000L : 0x4000000000L;
                }
            } else {
                contentTypeIsRecording = false;
            }
            if ((dirtyFlags & 0xc000100L) != 0) {
                MutableLiveData<ChannelData> viewmodelChannel = null;
                if (viewmodel != null) {
                    viewmodelChannel = viewmodel.getChannel();
                }
                updateLiveDataRegistration(8, viewmodelChannel);
                ChannelData viewmodelChannelGetValue = viewmodelChannel != null ? viewmodelChannel.getValue() : null;
                // The display name is null if either the LiveData value or the model is missing,
                // and the channel name text is then cleared.
                viewmodelChannelGetDisplayName = viewmodelChannelGetValue != null ? viewmodelChannelGetValue.getDisplayName() : null;
            } else {
                viewmodelChannelGetDisplayName = null;
            }
            if ((dirtyFlags & 0xc000400L) != 0) {
                MutableLiveData<Integer> viewmodelWidgetSeekingVisibility = null;
                if (viewmodel != null) {
                    viewmodelWidgetSeekingVisibility = viewmodel.getWidgetSeekingVisibility();
                }
                updateLiveDataRegistration(10, viewmodelWidgetSeekingVisibility);
                // This value is shared: both replay buttons get the same modifier.
                viewmodelWidgetSeekingVisibilityGetValue = viewmodelWidgetSeekingVisibility != null ? viewmodelWidgetSeekingVisibility.getValue() : null;
            } else {
                viewmodelWidgetSeekingVisibilityGetValue = null;
            }
            // The play/pause visibility bit (0x400000) is included because the toggle's visibility
            // depends on buffering as well.
            if ((dirtyFlags & 0xc400800L) != 0) {
                MutableLiveData<Boolean> viewmodelIsBufferingData = null;
                if (viewmodel != null) {
                    viewmodelIsBufferingData = viewmodel.isBuffering();
                }
                updateLiveDataRegistration(11, viewmodelIsBufferingData);
                viewmodelIsBuffering = ViewDataBinding.safeUnbox(viewmodelIsBufferingData != null ? viewmodelIsBufferingData.getValue() : null);
                if ((dirtyFlags & 0xc000800L) != 0) {
                    // The first pair of branch bits serves the buffer indicator; the pair on the
                    // next check, 0x80000000000 and 0x40000000000, decides whether play/pause
                    // visibility must be read.
                    dirtyFlags |= viewmodelIsBuffering ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0xc400800L) != 0) {
                    dirtyFlags |= viewmodelIsBuffering ? 0x80000000000L : 0x40000000000L;
                }
                // For example, buffering true gives VISIBLE (0) and false gives INVISIBLE (4). If
                // only the play/pause bit is dirty, VISIBLE is computed but never applied, because
                // the indicator's own mask does not match.
                if ((dirtyFlags & 0xc000800L) != 0 && !viewmodelIsBuffering) {
                    bufferIndicatorVisibility = View.INVISIBLE;
                } else {
                    bufferIndicatorVisibility = View.VISIBLE;
                }
            } else {
                viewmodelIsBuffering = false;
                bufferIndicatorVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc009000L) != 0) {
                MutableLiveData<Throwable> viewmodelError = null;
                if (viewmodel != null) {
                    viewmodelError = viewmodel.getError();
                }
                updateLiveDataRegistration(12, viewmodelError);
                // Any non-null Throwable counts as an error; the error's content is never read.
                viewmodelHasError = (viewmodelError != null ? viewmodelError.getValue() : null) != null;
                if ((dirtyFlags & 0xc009000L) != 0) {
                    // 0x400000000000, meaning no error, is the only path that reads the minimized
                    // LiveData further down.
                    dirtyFlags |= viewmodelHasError ? 0x800000000000L : 0x400000000000L;
                }
            } else {
                viewmodelHasError = false;
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                MutableLiveData<String> viewmodelTextViewTimeDuration = null;
                if (viewmodel != null) {
                    viewmodelTextViewTimeDuration = viewmodel.getTextViewTimeDuration();
                }
                updateLiveDataRegistration(13, viewmodelTextViewTimeDuration);
                viewmodelTextViewTimeDurationGetValue = viewmodelTextViewTimeDuration != null ? viewmodelTextViewTimeDuration.getValue() : null;
            } else {
                viewmodelTextViewTimeDurationGetValue = null;
            }
            // This mask joins remote mode (0x4000), widget visibility (0x200000) and live text
            // visibility (0x2), because all three views derived from remote mode also use one of
            // the other two values.
            if ((dirtyFlags & 0xc204002L) != 0) {
                MutableLiveData<Boolean> viewmodelIsInRemoteModeData = null;
                if (viewmodel != null) {
                    viewmodelIsInRemoteModeData = viewmodel.isInRemoteMode();
                }
                updateLiveDataRegistration(14, viewmodelIsInRemoteModeData);
                viewmodelIsInRemoteMode = ViewDataBinding.safeUnbox(viewmodelIsInRemoteModeData != null ? viewmodelIsInRemoteModeData.getValue() : null);
                if ((dirtyFlags & 0xc004002L) != 0) {
                    // This pair applies only to the live time text: 0x400000000, meaning not
                    // remote, makes the pass read the live text visibility below.
                    dirtyFlags |= viewmodelIsInRemoteMode ? 0x800000000L : 0x400000000L;
                }
                if ((dirtyFlags & 0xc204000L) != 0) {
                    if (viewmodelIsInRemoteMode) {
                        // Two pairs are set together; the false bits 0x1000000000 and
                        // 0x100000000000 each make the widget visibility be read again further
                        // down for the controls.
                        dirtyFlags |= 0x2000000000L | 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L | 0x100000000000L;
                    }
                }
            } else {
                viewmodelIsInRemoteMode = false;
            }
            if ((dirtyFlags & 0xc020000L) != 0) {
                MutableLiveData<String> viewmodelTextViewTimeStart = null;
                if (viewmodel != null) {
                    viewmodelTextViewTimeStart = viewmodel.getTextViewTimeStart();
                }
                updateLiveDataRegistration(17, viewmodelTextViewTimeStart);
                viewmodelTextViewTimeStartGetValue = viewmodelTextViewTimeStart != null ? viewmodelTextViewTimeStart.getValue() : null;
            } else {
                viewmodelTextViewTimeStartGetValue = null;
            }
            if ((dirtyFlags & 0xc040000L) != 0) {
                MutableLiveData<Boolean> viewmodelIsPortraitData = null;
                if (viewmodel != null) {
                    viewmodelIsPortraitData = viewmodel.isPortrait();
                }
                updateLiveDataRegistration(18, viewmodelIsPortraitData);
                boolean viewmodelIsPortrait = ViewDataBinding.safeUnbox(viewmodelIsPortraitData != null ? viewmodelIsPortraitData.getValue() : null);
                if ((dirtyFlags & 0xc040000L) != 0) {
                    dirtyFlags |= viewmodelIsPortrait ? 0x20000000000L : 0x10000000000L;
                }
                Context context = fullscreenButton.getContext();
                // Portrait shows the enter-fullscreen icon, and any other value, including null
                // unboxed to false, shows the exit icon. The drawable is resolved with the
                // button's own context through AppCompatResources.
                int drawableId = viewmodelIsPortrait ? R.drawable.ic_fullscreen_black_24dp : R.drawable.fullscreen_exit_24dp;
                fullscreenBackground = AppCompatResources.getDrawable(context, drawableId);
            } else {
                fullscreenBackground = null;
            }
            if ((dirtyFlags & 0xc100000L) != 0) {
                MutableLiveData<Integer> viewmodelSeekbarSecondaryProgressData = null;
                if (viewmodel != null) {
                    viewmodelSeekbarSecondaryProgressData = viewmodel.getSeekbarSecondaryProgress();
                }
                updateLiveDataRegistration(20, viewmodelSeekbarSecondaryProgressData);
                viewmodelSeekbarSecondaryProgress = ViewDataBinding.safeUnbox(viewmodelSeekbarSecondaryProgressData != null ? viewmodelSeekbarSecondaryProgressData.getValue() : null);
            } else {
                viewmodelSeekbarSecondaryProgress = 0;
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                if (viewmodel != null) {
                    // The LiveData reference is kept outside this block so the later re-read can
                    // reuse it when there is no viewmodel.
                    viewmodelWidgetVisibility = viewmodel.getWidgetVisibility();
                } else {
                    viewmodelWidgetVisibility = null;
                }
                updateLiveDataRegistration(21, viewmodelWidgetVisibility);
                viewmodelWidgetVisibilityGetValue = viewmodelWidgetVisibility != null ? viewmodelWidgetVisibility.getValue() : null;
                // A null value unboxes to 0, which as a visibility equals View.VISIBLE.
                viewmodelWidgetVisibilityUnboxed = ViewDataBinding.safeUnbox(viewmodelWidgetVisibilityGetValue);
            } else {
                viewmodelWidgetVisibilityGetValue = null;
                viewmodelWidgetVisibility = null;
                viewmodelWidgetVisibilityUnboxed = 0;
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                MutableLiveData<Boolean> viewmodelIsPlayingData = null;
                if (viewmodel != null) {
                    viewmodelIsPlayingData = viewmodel.isPlaying();
                }
                updateLiveDataRegistration(23, viewmodelIsPlayingData);
                boolean viewmodelIsPlaying = ViewDataBinding.safeUnbox(viewmodelIsPlayingData != null ? viewmodelIsPlayingData.getValue() : null);
                if ((dirtyFlags & 0xc800000L) != 0) {
                    dirtyFlags |= viewmodelIsPlaying ? 0x20000000L : 0x10000000L;
                }
                Context context = playPauseToggle.getContext();
                // Playing shows the pause icon, and stopped or unknown shows the play icon.
                int drawableId = viewmodelIsPlaying ? R.drawable.ic_pause_black_24dp : R.drawable.ic_play_arrow_black_24dp;
                playPauseBackground = AppCompatResources.getDrawable(context, drawableId);
            } else {
                playPauseBackground = null;
            }
            // 0xd000000 is the two shared bits plus 0x1000000, so the maximum is read only on a
            // full pass, a new model or a change in slot 24.
            if ((dirtyFlags & 0xd000000L) != 0) {
                MutableLiveData<Integer> viewmodelSeekbarProgressMaxData = null;
                if (viewmodel != null) {
                    viewmodelSeekbarProgressMaxData = viewmodel.getSeekbarProgressMax();
                }
                updateLiveDataRegistration(24, viewmodelSeekbarProgressMaxData);
                viewmodelSeekbarProgressMax = ViewDataBinding.safeUnbox(viewmodelSeekbarProgressMaxData != null ? viewmodelSeekbarProgressMaxData.getValue() : null);
            } else {
                viewmodelSeekbarProgressMax = 0;
            }
        } else {
            // Reached when no value bit is set, for example when only an included button changed;
            // every value gets a default, and no apply block below runs.
            viewmodelOnPlayerViewClicked = null;
            fullscreenBackground = null;
            viewmodelChannelGetDisplayName = null;
            viewmodelOnProgressChanged = null;
            viewmodelWidgetSeekingForwardVisibility15GetValue = null;
            viewmodelOnStopTrackingTouch = null;
            viewmodelOnPlayerViewLongClicked = null;
            viewmodelWidgetSeekingForwardVisibility60GetValue = null;
            viewmodelChannelSorterGetValue = null;
            viewmodelOnStartTrackingTouch = null;
            viewmodelTogglePlayPause = null;
            viewmodelWidgetVisibility = null;
            viewmodelTextViewTimeStartGetValue = null;
            viewmodelTextViewTimeProgressGetValue = null;
            viewmodelTextViewTimeDurationGetValue = null;
            viewmodelWidgetSeekingVisibilityGetValue = null;
            playPauseBackground = null;
            viewmodelWidgetVisibilityGetValue = null;
            bufferIndicatorVisibility = View.VISIBLE;
            contentTypeIsRecording = false;
            viewmodelIsBuffering = false;
            viewmodelHasError = false;
            viewmodelSeekbarSecondaryProgress = 0;
            viewmodelIsInRemoteMode = false;
            viewmodelSeekbarProgress = 0;
            viewmodelSeekbarProgressMax = 0;
            viewmodelWidgetVisibilityUnboxed = 0;
        }
        int viewmodelWidgetLiveTextVisibility;
        // The live text visibility is fetched only when remote mode is off. In remote mode it is
        // neither read nor re-registered, because the live time text is then forced to VISIBLE.
        if ((dirtyFlags & 0x400000000L) != 0) {
            MutableLiveData<Integer> viewmodelWidgetLiveTextVisibilityData = null;
            if (viewmodel != null) {
                viewmodelWidgetLiveTextVisibilityData = viewmodel.getWidgetLiveTextVisibility();
            }
            updateLiveDataRegistration(1, viewmodelWidgetLiveTextVisibilityData);
            viewmodelWidgetLiveTextVisibility = ViewDataBinding.safeUnbox(viewmodelWidgetLiveTextVisibilityData != null ? viewmodelWidgetLiveTextVisibilityData.getValue() : null);
        } else {
            viewmodelWidgetLiveTextVisibility = 0;
        }
        boolean viewmodelIsPlayerMinimized;
        // The minimized state is read only when there is no error; otherwise it is forced to true
        // further down.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            MutableLiveData<Boolean> viewmodelIsPlayerMinimizedData = null;
            if (viewmodel != null) {
                viewmodelIsPlayerMinimizedData = viewmodel.isPlayerMinimized();
            }
            updateLiveDataRegistration(15, viewmodelIsPlayerMinimizedData);
            viewmodelIsPlayerMinimized = ViewDataBinding.safeUnbox(viewmodelIsPlayerMinimizedData != null ? viewmodelIsPlayerMinimizedData.getValue() : null);
        } else {
            viewmodelIsPlayerMinimized = false;
        }
        // Runs when a not-remote or not-recording branch needs the widget visibility. Example:
        // remote mode turns off with only bit 0x4000 dirty, so the widget block above is skipped
        // and leaves 0. This re-read restores the real value, such as GONE (8), before the
        // controls use it.
        if ((dirtyFlags & 0x105000000000L) != 0) {
            MutableLiveData<Integer> widgetVisibilityData = viewmodel != null ? viewmodel.getWidgetVisibility() : viewmodelWidgetVisibility;
            updateLiveDataRegistration(21, widgetVisibilityData);
            viewmodelWidgetVisibilityUnboxed = ViewDataBinding.safeUnbox(widgetVisibilityData != null ? widgetVisibilityData.getValue() : viewmodelWidgetVisibilityGetValue);
        }
        int viewmodelPlayPauseVisibility;
        // The play/pause visibility is read only when not buffering, since buffering hides the
        // toggle regardless of its value.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            MutableLiveData<Integer> viewmodelPlayPauseVisibilityData = null;
            if (viewmodel != null) {
                viewmodelPlayPauseVisibilityData = viewmodel.getPlayPauseVisibility();
            }
            updateLiveDataRegistration(22, viewmodelPlayPauseVisibilityData);
            viewmodelPlayPauseVisibility = ViewDataBinding.safeUnbox(viewmodelPlayPauseVisibilityData != null ? viewmodelPlayPauseVisibilityData.getValue() : null);
        } else {
            viewmodelPlayPauseVisibility = 0;
        }
        int liveTimeTextVisibility;
        if ((dirtyFlags & 0xc004002L) != 0) {
            // Remote mode always shows the live time text; otherwise the model's live text
            // visibility decides.
            liveTimeTextVisibility = viewmodelIsInRemoteMode ? View.VISIBLE : viewmodelWidgetLiveTextVisibility;
        } else {
            liveTimeTextVisibility = 0;
        }
        int controlsVisibility;
        int showProfileAssetsButtonVisibility;
        if ((dirtyFlags & 0xc204000L) != 0) {
            // In remote mode the controls are forced VISIBLE (0) and the profile assets button is
            // forced GONE (8). Outside remote mode both take the widget visibility, for example
            // GONE (8) for both.
            controlsVisibility = viewmodelIsInRemoteMode ? View.VISIBLE : viewmodelWidgetVisibilityUnboxed;
            showProfileAssetsButtonVisibility = viewmodelIsInRemoteMode ? View.GONE : viewmodelWidgetVisibilityUnboxed;
        } else {
            controlsVisibility = 0;
            showProfileAssetsButtonVisibility = 0;
        }
        int channelInfoVisibility;
        if ((dirtyFlags & 0xc200080L) != 0) {
            // Recordings keep the channel views INVISIBLE (4), so they still take up layout space;
            // live content follows the widget visibility.
            channelInfoVisibility = contentTypeIsRecording ? View.INVISIBLE : viewmodelWidgetVisibilityUnboxed;
        } else {
            channelInfoVisibility = 0;
        }
        // For example, buffering true gives INVISIBLE (4), and otherwise the model's play/pause
        // visibility is used. If the mask does not match, 0 is computed but never applied.
        int playPauseToggleVisibility = (dirtyFlags & 0xc400800L) != 0 ? (viewmodelIsBuffering ? View.INVISIBLE : viewmodelPlayPauseVisibility) : 0;
        int playerRootViewVisibility;
        if ((dirtyFlags & 0xc009000L) != 0) {
            // an error hides the player the same way minimizing does
            if (viewmodelHasError) {
                viewmodelIsPlayerMinimized = true;
            }
            if ((dirtyFlags & 0xc009000L) != 0) {
                dirtyFlags |= viewmodelIsPlayerMinimized ? 0x80000000L : 0x40000000L;
            }
            playerRootViewVisibility = viewmodelIsPlayerMinimized ? View.GONE : View.VISIBLE;
        } else {
            playerRootViewVisibility = 0;
        }
        // In the apply phase each block tests the same mask that produced its value, so views
        // whose inputs did not change are left untouched.
        if ((dirtyFlags & 0xc000800L) != 0) {
            bufferIndicator.setVisibility(bufferIndicatorVisibility);
        }
        // One value drives the cast, close and fullscreen buttons, the live marker, mboundView1,
        // the seek bar and the three time texts; only the profile assets button gets its own
        // value.
        if ((dirtyFlags & 0xc204000L) != 0) {
            castButton.setVisibility(controlsVisibility);
            closeButton.setVisibility(controlsVisibility);
            fullscreenButton.setVisibility(controlsVisibility);
            liveTimeMarker.setVisibility(controlsVisibility);
            mboundView1.setVisibility(controlsVisibility);
            seekBar.setVisibility(controlsVisibility);
            showProfileAssetsButton.setVisibility(showProfileAssetsButtonVisibility);
            this.textViewTimeDuration.setVisibility(controlsVisibility);
            this.textViewTimeProgress.setVisibility(controlsVisibility);
            this.textViewTimeStart.setVisibility(controlsVisibility);
        }
        // The logo, the channel name and the sorter share one visibility, so they appear and
        // disappear together.
        if ((dirtyFlags & 0xc200080L) != 0) {
            channelLogo.setVisibility(channelInfoVisibility);
            channelName.setVisibility(channelInfoVisibility);
            this.channelSorter.setVisibility(channelInfoVisibility);
        }
        if ((dirtyFlags & 0xc000100L) != 0) {
            TextViewBindingAdapter.setText(channelName, viewmodelChannelGetDisplayName);
        }
        if ((dirtyFlags & 0xc000020L) != 0) {
            TextViewBindingAdapter.setText(this.channelSorter, viewmodelChannelSorterGetValue);
        }
        // The seek amounts never change, so they are set only on a full invalidation: the forward
        // buttons get positive values and the replay buttons negative ones.
        if ((dirtyFlags & 0x8000000L) != 0) {
            forwardButton15.setSeekValue(15);
            forwardButton60.setSeekValue(60);
            replayButton15.setSeekValue(-15);
            replayButton60.setSeekValue(-60);
        }
        // All four buttons and the listeners are rewired together whenever the viewmodel changes.
        // A null model therefore detaches every click and seek callback.
        if ((dirtyFlags & 0xc000000L) != 0) {
            forwardButton15.setViewmodel(viewmodel);
            forwardButton60.setViewmodel(viewmodel);
            playPauseToggle.setOnClickListener(viewmodelTogglePlayPause);
            playerRootView.setOnLongClickListener(viewmodelOnPlayerViewLongClicked);
            playerRootView.setOnClickListener(viewmodelOnPlayerViewClicked);
            replayButton15.setViewmodel(viewmodel);
            replayButton60.setViewmodel(viewmodel);
            // The adapter combines the three callbacks into one SeekBar listener. The inverse
            // listener is null because progress only flows from the model to the bar.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, viewmodelOnStartTrackingTouch, viewmodelOnStopTrackingTouch, viewmodelOnProgressChanged, (InverseBindingListener) null);
        }
        // Each forward button has its own visibility LiveData, while both replay buttons share
        // one, as set further down.
        if ((dirtyFlags & 0xc000010L) != 0) {
            forwardButton15.setVisibilityModifier(viewmodelWidgetSeekingForwardVisibility15GetValue);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            forwardButton60.setVisibilityModifier(viewmodelWidgetSeekingForwardVisibility60GetValue);
        }
        if ((dirtyFlags & 0xc040000L) != 0) {
            // Replaces the whole background drawable rather than an image source, so the icon
            // scales with the button's bounds.
            ViewBindingAdapter.setBackground(fullscreenButton, fullscreenBackground);
        }
        if ((dirtyFlags & 0xc004002L) != 0) {
            liveTimeText.setVisibility(liveTimeTextVisibility);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            // The drawable is applied before the toggle's visibility is set, and the two use
            // separate masks, so either can change without the other.
            ViewBindingAdapter.setBackground(playPauseToggle, playPauseBackground);
        }
        if ((dirtyFlags & 0xc400800L) != 0) {
            playPauseToggle.setVisibility(playPauseToggleVisibility);
        }
        if ((dirtyFlags & 0xc009000L) != 0) {
            // Applies GONE or VISIBLE to the whole player root, which also hides every child
            // control.
            playerRootView.setVisibility(playerRootViewVisibility);
        }
        if ((dirtyFlags & 0xc000400L) != 0) {
            replayButton15.setVisibilityModifier(viewmodelWidgetSeekingVisibilityGetValue);
            replayButton60.setVisibilityModifier(viewmodelWidgetSeekingVisibilityGetValue);
        }
        if ((dirtyFlags & 0xd000000L) != 0) {
            // The maximum must be set before the progress: SeekBar clamps progress to its current
            // maximum. For example, with an old maximum of 100 and a new progress of 1800 out of
            // 3600, setting the progress first would leave 100.
            seekBar.setMax(viewmodelSeekbarProgressMax);
        }
        if ((dirtyFlags & 0xc000004L) != 0) {
            SeekBarBindingAdapter.setProgress(seekBar, viewmodelSeekbarProgress);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {
            // Secondary progress is clamped to the same maximum, so it is also set after setMax.
            seekBar.setSecondaryProgress(viewmodelSeekbarSecondaryProgress);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTimeDuration, viewmodelTextViewTimeDurationGetValue);
        }
        if ((dirtyFlags & 0xc000001L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTimeProgress, viewmodelTextViewTimeProgressGetValue);
        }
        if ((dirtyFlags & 0xc020000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTimeStart, viewmodelTextViewTimeStartGetValue);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            // The toolbar button follows the widget visibility directly and, unlike the other
            // controls, is not overridden in remote mode.
            toolbarButton.setVisibility(viewmodelWidgetVisibilityUnboxed);
        }

        // The included bindings run after this binding has handed them the viewmodel and seek
        // values, so their own pass sees this pass's inputs.
        executeBindingsOn(replayButton60);
        executeBindingsOn(replayButton15);
        executeBindingsOn(forwardButton15);
        executeBindingsOn(forwardButton60);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Forwards clicks on the play/pause toggle to the viewmodel that was set during the most
     * recent pass.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PlayerViewModel value;

        /**
         * Returning null for a null model lets the caller install no listener at all instead of
         * one that holds nothing.
         */
        public OnClickListenerImpl1 setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Within this class the instance is installed only after a non-null setValue, so value
            // is set whenever a click can arrive here.
            value.togglePlayPause(view);
        }
    }

    /**
     * Forwards long clicks on the player root view to the viewmodel.
     */
    public static class OnLongClickListenerImpl implements View.OnLongClickListener {
        private PlayerViewModel value;

        public OnLongClickListenerImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onLongClick(View view) {
            // The viewmodel's return value tells the view whether the long click was consumed;
            // true stops any further handling.
            return value.onPlayerViewLongClicked(view);
        }
    }

    /**
     * Forwards every SeekBar progress change, including the fromUser flag, so the viewmodel can
     * tell a drag from an update it made itself.
     */
    public static class OnProgressChangedImpl implements SeekBarBindingAdapter.OnProgressChanged {
        private PlayerViewModel value;

        public OnProgressChangedImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            value.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * Forwards the end of a SeekBar drag to the viewmodel.
     */
    public static class OnStopTrackingTouchImpl implements SeekBarBindingAdapter.OnStopTrackingTouch {
        private PlayerViewModel value;

        public OnStopTrackingTouchImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            value.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Forwards taps on the player root view to the viewmodel.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PlayerViewModel value;

        public OnClickListenerImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onPlayerViewClicked(view);
        }
    }

    /**
     * Forwards the start of a SeekBar drag to the viewmodel; it is paired with the stop-tracking
     * listener above.
     */
    public static class OnStartTrackingTouchImpl implements SeekBarBindingAdapter.OnStartTrackingTouch {
        private PlayerViewModel value;

        public OnStartTrackingTouchImpl setValue(PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            value.onStartTrackingTouch(seekBar);
        }
    }
}
