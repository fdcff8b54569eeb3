/*
 * Connects the player control layout to a PlayerViewModel in both directions. LiveData values
 * drive view visibility, text, seek-bar state and button drawables, and clicks and seek gestures
 * call back into the view model. A new view model or a LiveData change sets one bit in
 * mDirtyFlags, which is guarded by synchronized(this), and then schedules a rebind.
 * executeBindings snapshots those bits and reads only the LiveData they select, including values
 * whose reading depends on remote mode, error or buffering. It then writes the affected views and
 * finally runs the four included seek-button bindings.
 */
package com.obteria.tvfellow.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel;
import com.obteria.tvfellow.R;

/**
 * Extends PlayerControlWidgetsBinding, which supplies the view fields and the mViewmodel and
 * mLogosrc fields assigned here. This subclass adds change tracking, observer registration and the
 * view writes. It handles twenty-two local field ids, 0 to 21. Eighteen of them are LiveData
 * values of the view model, and ids 5, 6, 13 and 16 are the four included button bindings.
 */
public class PlayerControlWidgetsBindingImpl extends PlayerControlWidgetsBinding  {

    /**
     * Describes the include tags. The root view in slot 0 holds four copies of the
     * replay_forward_image_button layout, and mapBindings wraps each one in a child binding placed
     * in slots 14 to 17.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no bound expression. liveTimeMarker is put in slot 18 so that the
     * superclass constructor can receive it as a plain View.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 matches the slot count given to mapBindings. Slots 0 to 13 are tagged views, 14
        // to 17 are the includes and 18 is the id-only marker.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"replay_forward_image_button", "replay_forward_image_button", "replay_forward_image_button", "replay_forward_image_button"},
            new int[] {14, 15, 16, 17},
            new int[] {com.obteria.tvfellow.R.layout.replay_forward_image_button, com.obteria.tvfellow.R.layout.replay_forward_image_button,
                com.obteria.tvfellow.R.layout.replay_forward_image_button, com.obteria.tvfellow.R.layout.replay_forward_image_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveTimeMarker, 18);
    }
    /**
     * The view in slot 1 has no field in the superclass. This binding only uses it to mirror the
     * shared widget visibility, the same value given to the cast and close buttons.
     */
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private OnClickListenerImpl mViewmodelOnPlayerViewClickedAndroidViewViewOnClickListener;
    /**
     * Listener objects are created lazily in executeBindings and kept across rebinds. setValue
     * points each one at the current view model, so the same instance is handed to the views each
     * time.
     */
    private OnLongClickListenerImpl mViewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener;
    private OnProgressChangedImpl mViewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    private OnStartTrackingTouchImpl mViewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch;
    private OnStopTrackingTouchImpl mViewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch;
    private OnClickListenerImpl1 mViewmodelTogglePlayPauseAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root and fills a 19-slot array from the layout's
     * binding tags, the include table and the id table. The private constructor then reads its
     * views from that array.
     */
    public PlayerControlWidgetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PlayerControlWidgetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 22 is the number of local field ids that onFieldChange handles. Each remaining
        // argument takes its view or child binding from the slot that mapBindings filled, and some
        // superclass fields receive null.
        super(bindingComponent, root, 22
            , (ProgressBar) bindings[13]
            , (ImageButton) bindings[11]
            , null
            , null
            , null
            , (ImageButton) bindings[9]
            , (ReplayForwardImageButtonBinding) bindings[16]
            , (ReplayForwardImageButtonBinding) bindings[17]
            , (ImageButton) bindings[8]
            , (View) bindings[18]
            , (AppCompatTextView) bindings[5]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (ReplayForwardImageButtonBinding) bindings[15]
            , (ReplayForwardImageButtonBinding) bindings[14]
            , (SeekBar) bindings[6]
            , (ImageButton) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , null
            );
        // Once the slots are filled, the binding tags placed on the views by the layout have
        // served their purpose. Each tag is cleared so the view's tag is free again.
        this.bufferIndicator.setTag(null);
        this.castButton.setTag(null);
        this.closeButton.setTag(null);
        // Marks the included binding as contained by this one, so its rebind requests go through
        // this binding. Its pending work is then run from the end of executeBindings.
        setContainedBinding(this.forwardButton15);
        setContainedBinding(this.forwardButton60);
        this.fullscreenButton.setTag(null);
        this.liveTimeText.setTag(null);
        // Slot 1 is cast to a plain View because only setVisibility is used on it.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.minimizeButton.setTag(null);
        this.playPauseToggle.setTag(null);
        this.playerRootView.setTag(null);
        setContainedBinding(this.replayButton15);
        setContainedBinding(this.replayButton60);
        this.seekBar.setTag(null);
        this.showProfileAssetsButton.setTag(null);
        this.textViewTimeDuration.setTag(null);
        this.textViewTimeProgress.setTag(null);
        this.textViewTimeStart.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full pass. That pass is also the only one that pushes the fixed seek
        // values into the four child bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The bit is assigned, not ORed. The mask of every first-phase read and every view write
        // contains 0x1000000, so this single bit forces a complete pass. The initial all-ones
        // value of mDirtyFlags is replaced here.
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // The children keep their own dirty flags, which this field does not cover, so each one is
        // invalidated explicitly.
        replayButton60.invalidateAll();
        replayButton15.invalidateAll();
        forwardButton15.invalidateAll();
        forwardButton60.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the same lock the setters use. Any nonzero
        // bit means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings can have work pending even when this binding has none, so each is
        // asked in turn. The first child that reports pending work ends the search with true.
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
        // Variable ids 17 and 38 are the only ones accepted. Any other id returns false, which
        // tells the caller the variable does not belong to this layout. A value of the wrong type
        // fails the cast with a ClassCastException.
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
        this.mLogosrc = Logosrc;
    }
    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel Viewmodel) {
        // The model is stored before the dirty bit is set, so a pass started by this request
        // always sees the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x800000 is in the mask of every first-phase read. So a new model makes every
            // LiveData be looked up again on it, and its six listeners are rebuilt. A null model
            // unregisters all observers and clears the listeners.
            mDirtyFlags |= 0x800000L;
        }
        // Tells property observers of this binding that variable 38 changed, the same id that
        // setVariable routes to this setter.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Data binding only observes LiveData while a lifecycle owner is set. Without one, changes
        // to the view model's values never reach onFieldChange. The owner is forwarded so the four
        // included bindings can observe their own LiveData too.
        super.setLifecycleOwner(lifecycleOwner);
        replayButton60.setLifecycleOwner(lifecycleOwner);
        replayButton15.setLifecycleOwner(lifecycleOwner);
        forwardButton15.setLifecycleOwner(lifecycleOwner);
        forwardButton60.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id a value was registered under. Each handler sets the bit 1 << id,
        // for example id 8 (isBuffering) gives 0x100. A true return lets the base class request a
        // rebind. An id outside 0 to 21 returns false and schedules nothing.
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
                return onChangeForwardButton15((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 6 :
                return onChangeForwardButton60((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 7 :
                return onChangeViewmodelWidgetSeekingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewmodelIsBuffering((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewmodelError((androidx.lifecycle.MutableLiveData<java.lang.Throwable>) object, fieldId);
            case 10 :
                return onChangeViewmodelTextViewTimeDuration((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelIsInRemoteMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewmodelIsPlayerMinimized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeReplayButton60((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 14 :
                return onChangeViewmodelTextViewTimeStart((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelIsPortrait((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeReplayButton15((com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding) object, fieldId);
            case 17 :
                return onChangeViewmodelSeekbarSecondaryProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewmodelWidgetVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewmodelPlayPauseVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewmodelIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewmodelSeekbarProgressMax((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTextViewTimeProgress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTextViewTimeProgress, int fieldId) {
        // Only field id 0, which is what a LiveData observer reports, marks the bit. Any other id
        // is ignored and returns false. Every handler below follows this same pattern with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is read back in executeBindings only through remote mode. The live-text visibility
     * LiveData is re-read only when remote mode is off.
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
    private boolean onChangeForwardButton15(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ForwardButton15, int fieldId) {
        // Ids 5, 6, 13 and 16 belong to the included button bindings. A change reported here
        // schedules a pass that executes the children, but no view write in this binding tests
        // these bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForwardButton60(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ForwardButton60, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWidgetSeekingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelWidgetSeekingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is also part of the play/pause masks, because a buffering change alters the
     * play/pause visibility.
     */
    private boolean onChangeViewmodelIsBuffering(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsBuffering, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 shares its masks with isPlayerMinimized (0x1000), because both decide the root
     * view's visibility.
     */
    private boolean onChangeViewmodelError(androidx.lifecycle.MutableLiveData<java.lang.Throwable> ViewmodelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextViewTimeDuration(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTextViewTimeDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 takes part in three outputs: the live-time text, the shared widget visibility and
     * the profile button.
     */
    private boolean onChangeViewmodelIsInRemoteMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInRemoteMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsPlayerMinimized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPlayerMinimized, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplayButton60(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ReplayButton60, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextViewTimeStart(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTextViewTimeStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsPortrait(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPortrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplayButton15(com.obteria.tvfellow.databinding.ReplayForwardImageButtonBinding ReplayButton15, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSeekbarSecondaryProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelSeekbarSecondaryProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWidgetVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelWidgetVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPlayPauseVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelPlayPauseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSeekbarProgressMax(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelSeekbarProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A LiveData change that arrives during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the model is used for the whole pass, so a setViewmodel call from elsewhere
        // cannot mix two models in one pass.
        PlayerViewModel viewmodel = mViewmodel;
        // The API level is folded into the local flags whenever the widget visibility inputs
        // changed. The 26-and-later flag appears in the masks that decide whether the shared
        // widget visibility is computed.
        if ((dirtyFlags & 0x1840800L) != 0) {
            dirtyFlags |= Build.VERSION.SDK_INT < 26 ? 0x100000000000L : 0x80000000000L;
        }
        // Every local below is assigned on each branch. A default placed there is never written to
        // a view, because each write is gated by the same mask that guarded its computation.
        OnStartTrackingTouchImpl viewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch;
        OnClickListenerImpl1 viewmodelTogglePlayPauseAndroidViewViewOnClickListener;
        OnProgressChangedImpl viewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
        OnLongClickListenerImpl viewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener;
        OnStopTrackingTouchImpl viewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch;
        OnClickListenerImpl viewmodelOnPlayerViewClickedAndroidViewViewOnClickListener;
        boolean viewmodelHasError;
        boolean viewmodelIsInRemoteModeBoolean;
        boolean viewmodelIsBufferingBoolean;
        int viewmodelSeekbarProgressGetInt;
        int viewmodelSeekbarSecondaryProgressGetInt;
        int viewmodelSeekbarProgressMaxGetInt;
        int bufferIndicatorVisibility;
        String viewmodelTextViewTimeProgressGet;
        String viewmodelTextViewTimeDurationGet;
        String viewmodelTextViewTimeStartGet;
        Integer viewmodelWidgetSeekingForwardVisibility60Get;
        Integer viewmodelWidgetSeekingForwardVisibility15Get;
        Integer viewmodelWidgetSeekingVisibilityGet;
        Drawable fullscreenButtonDrawable;
        Drawable playPauseToggleDrawable;

        // Enters when any bit read by the first phase is set. The bits of the four child bindings
        // are not in this mask, so a change reported only by a child skips every read here.
        if ((dirtyFlags & 0x1bedf9fL) != 0) {
            // Each read block has the mask 0x1800000 plus the value's own bit, so it runs on a
            // full pass, on a new model or when that one LiveData changed. A null model gives a
            // null LiveData and a null value.
            if ((dirtyFlags & 0x1800001L) != 0) {
                // read viewmodel.textViewTimeProgress
                MutableLiveData<String> viewmodelTextViewTimeProgress = viewmodel != null ? viewmodel.getTextViewTimeProgress() : null;
                // Observes this LiveData under local id 0 in place of whatever was registered
                // there before. Passing null drops the earlier observer, so a cleared model stops
                // feeding updates.
                updateLiveDataRegistration(0, viewmodelTextViewTimeProgress);
                viewmodelTextViewTimeProgressGet = viewmodelTextViewTimeProgress != null ? viewmodelTextViewTimeProgress.getValue() : null;
            } else {
                viewmodelTextViewTimeProgressGet = null;
            }
            // Listeners are rebuilt only on a new model or a full pass. With a null model, all six
            // are null, and the writes below remove the click, long-click and seek listeners.
            if ((dirtyFlags & 0x1800000L) != 0 && viewmodel != null) {
                // read ViewModel::onStartTrackingTouch
                if (mViewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch == null) {
                    mViewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = new OnStartTrackingTouchImpl();
                }
                // setValue returns the listener itself, or null when the model is null. A view
                // therefore never holds a listener whose model is missing.
                viewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = mViewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch.setValue(viewmodel);

                // read ViewModel::onPlayerViewClicked
                if (mViewmodelOnPlayerViewClickedAndroidViewViewOnClickListener == null) {
                    mViewmodelOnPlayerViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewmodelOnPlayerViewClickedAndroidViewViewOnClickListener = mViewmodelOnPlayerViewClickedAndroidViewViewOnClickListener.setValue(viewmodel);

                // read ViewModel::onStopTrackingTouch
                if (mViewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch == null) {
                    mViewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = new OnStopTrackingTouchImpl();
                }
                viewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = mViewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch.setValue(viewmodel);

                // read ViewModel::onProgressChanged
                if (mViewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) {
                    mViewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl();
                }
                viewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = mViewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged.setValue(viewmodel);

                // read ViewModel::onPlayerViewLongClicked
                if (mViewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener == null) {
                    mViewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener = new OnLongClickListenerImpl();
                }
                viewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener = mViewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener.setValue(viewmodel);

                // read ViewModel::togglePlayPause
                if (mViewmodelTogglePlayPauseAndroidViewViewOnClickListener == null) {
                    mViewmodelTogglePlayPauseAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewmodelTogglePlayPauseAndroidViewViewOnClickListener = mViewmodelTogglePlayPauseAndroidViewViewOnClickListener.setValue(viewmodel);
            } else {
                viewmodelOnPlayerViewClickedAndroidViewViewOnClickListener = null;
                viewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;
                viewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = null;
                viewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener = null;
                viewmodelTogglePlayPauseAndroidViewViewOnClickListener = null;
                viewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = null;
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                // read viewmodel.seekbarProgress
                MutableLiveData<Integer> viewmodelSeekbarProgress = viewmodel != null ? viewmodel.getSeekbarProgress() : null;
                updateLiveDataRegistration(2, viewmodelSeekbarProgress);
                // safeUnbox turns a null Integer into 0. So a progress LiveData that has no value
                // yet moves the seek bar to 0.
                viewmodelSeekbarProgressGetInt = ViewDataBinding.safeUnbox(viewmodelSeekbarProgress != null ? viewmodelSeekbarProgress.getValue() : null);
            } else {
                viewmodelSeekbarProgressGetInt = 0;
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                // read viewmodel.widgetSeekingForwardVisibility60
                MutableLiveData<Integer> viewmodelWidgetSeekingForwardVisibility60 = viewmodel != null ? viewmodel.getWidgetSeekingForwardVisibility60() : null;
                updateLiveDataRegistration(3, viewmodelWidgetSeekingForwardVisibility60);
                viewmodelWidgetSeekingForwardVisibility60Get = viewmodelWidgetSeekingForwardVisibility60 != null ? viewmodelWidgetSeekingForwardVisibility60.getValue() : null;
            } else {
                viewmodelWidgetSeekingForwardVisibility60Get = null;
            }
            if ((dirtyFlags & 0x1800010L) != 0) {
                // read viewmodel.widgetSeekingForwardVisibility15
                MutableLiveData<Integer> viewmodelWidgetSeekingForwardVisibility15 = viewmodel != null ? viewmodel.getWidgetSeekingForwardVisibility15() : null;
                updateLiveDataRegistration(4, viewmodelWidgetSeekingForwardVisibility15);
                viewmodelWidgetSeekingForwardVisibility15Get = viewmodelWidgetSeekingForwardVisibility15 != null ? viewmodelWidgetSeekingForwardVisibility15.getValue() : null;
            } else {
                viewmodelWidgetSeekingForwardVisibility15Get = null;
            }
            if ((dirtyFlags & 0x1800080L) != 0) {
                // read viewmodel.widgetSeekingVisibility
                MutableLiveData<Integer> viewmodelWidgetSeekingVisibility = viewmodel != null ? viewmodel.getWidgetSeekingVisibility() : null;
                updateLiveDataRegistration(7, viewmodelWidgetSeekingVisibility);
                viewmodelWidgetSeekingVisibilityGet = viewmodelWidgetSeekingVisibility != null ? viewmodelWidgetSeekingVisibility.getValue() : null;
            } else {
                viewmodelWidgetSeekingVisibilityGet = null;
            }
            // Buffering is also read when the play/pause visibility bit 0x80000 changed, because
            // the play/pause toggle's visibility depends on both values.
            if ((dirtyFlags & 0x1880100L) != 0) {
                // read viewmodel.isBuffering
                MutableLiveData<Boolean> viewmodelIsBuffering = viewmodel != null ? viewmodel.isBuffering() : null;
                updateLiveDataRegistration(8, viewmodelIsBuffering);
                viewmodelIsBufferingBoolean = ViewDataBinding.safeUnbox(viewmodelIsBuffering != null ? viewmodelIsBuffering.getValue() : null);
                if ((dirtyFlags & 0x1800100L) != 0) {
                    dirtyFlags |= viewmodelIsBufferingBoolean ? 0x40000000L : 0x20000000L;
                }
                // The flag records whether the play/pause visibility LiveData is needed.
                // 0x2000000000, set when not buffering, makes the second phase read it. While
                // buffering it is not read, since the toggle is hidden regardless.
                if ((dirtyFlags & 0x1880100L) != 0) {
                    if (viewmodelIsBufferingBoolean) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // the buffer indicator is hidden while not buffering
                if ((dirtyFlags & 0x1800100L) != 0 && !viewmodelIsBufferingBoolean) {
                    bufferIndicatorVisibility = View.INVISIBLE;
                } else {
                    bufferIndicatorVisibility = View.VISIBLE;
                }
            } else {
                viewmodelIsBufferingBoolean = false;
                bufferIndicatorVisibility = 0;
            }
            // The error is re-read when the minimized bit changes too, because the root visibility
            // combines both.
            if ((dirtyFlags & 0x1801200L) != 0) {
                // read viewmodel.error
                MutableLiveData<Throwable> viewmodelError = viewmodel != null ? viewmodel.getError() : null;
                updateLiveDataRegistration(9, viewmodelError);
                // An error exists exactly when the LiveData holds a non-null Throwable. A null
                // LiveData or a null value both count as no error.
                viewmodelHasError = (viewmodelError != null ? viewmodelError.getValue() : null) != null;
                // With no error, 0x20000000000 asks the second phase to read isPlayerMinimized.
                // With an error, that read is skipped, because the root view is hidden either way.
                if (viewmodelHasError) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            } else {
                viewmodelHasError = false;
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                // read viewmodel.textViewTimeDuration
                MutableLiveData<String> viewmodelTextViewTimeDuration = viewmodel != null ? viewmodel.getTextViewTimeDuration() : null;
                updateLiveDataRegistration(10, viewmodelTextViewTimeDuration);
                viewmodelTextViewTimeDurationGet = viewmodelTextViewTimeDuration != null ? viewmodelTextViewTimeDuration.getValue() : null;
            } else {
                viewmodelTextViewTimeDurationGet = null;
            }
            // Remote mode is read when the live-text visibility (0x2) or the widget visibility
            // (0x40000) changed, since both results are overridden by it.
            if ((dirtyFlags & 0x1840802L) != 0) {
                // read viewmodel.isInRemoteMode
                MutableLiveData<Boolean> viewmodelIsInRemoteMode = viewmodel != null ? viewmodel.isInRemoteMode() : null;
                updateLiveDataRegistration(11, viewmodelIsInRemoteMode);
                viewmodelIsInRemoteModeBoolean = ViewDataBinding.safeUnbox(viewmodelIsInRemoteMode != null ? viewmodelIsInRemoteMode.getValue() : null);
                // When not in remote mode, 0x80000000 makes the second phase read the live-text
                // visibility LiveData. In remote mode the text is forced visible, so that read is
                // not needed.
                if ((dirtyFlags & 0x1800802L) != 0) {
                    if (viewmodelIsInRemoteModeBoolean) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // When not in remote mode, 0x200000000 requests the widget visibility read, which
                // the shared visibility and the minimize button need.
                if ((dirtyFlags & 0x80001840800L) != 0) {
                    dirtyFlags |= viewmodelIsInRemoteModeBoolean ? 0x400000000L : 0x200000000L;
                }
                // When not in remote mode, 0x8000000000 also requests the widget visibility read,
                // which the profile button's visibility needs.
                if ((dirtyFlags & 0x1840800L) != 0) {
                    dirtyFlags |= viewmodelIsInRemoteModeBoolean ? 0x10000000000L : 0x8000000000L;
                }
            } else {
                viewmodelIsInRemoteModeBoolean = false;
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                // read viewmodel.textViewTimeStart
                MutableLiveData<String> viewmodelTextViewTimeStart = viewmodel != null ? viewmodel.getTextViewTimeStart() : null;
                updateLiveDataRegistration(14, viewmodelTextViewTimeStart);
                viewmodelTextViewTimeStartGet = viewmodelTextViewTimeStart != null ? viewmodelTextViewTimeStart.getValue() : null;
            } else {
                viewmodelTextViewTimeStartGet = null;
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                // read viewmodel.isPortrait
                MutableLiveData<Boolean> viewmodelIsPortrait = viewmodel != null ? viewmodel.isPortrait() : null;
                // A null or false portrait value selects the fullscreen-exit icon. Only true
                // selects the enter-fullscreen icon.
                updateLiveDataRegistration(15, viewmodelIsPortrait);
                boolean viewmodelIsPortraitBoolean = ViewDataBinding.safeUnbox(viewmodelIsPortrait != null ? viewmodelIsPortrait.getValue() : null);
                dirtyFlags |= viewmodelIsPortraitBoolean ? 0x1000000000L : 0x800000000L;
                // The drawable is resolved through the button's own context by AppCompatResources,
                // so the icon follows that view's theme.
                Context fullscreenButtonGetContext = fullscreenButton.getContext();
                fullscreenButtonDrawable = AppCompatResources.getDrawable(fullscreenButtonGetContext,
                        viewmodelIsPortraitBoolean ? R.drawable.ic_fullscreen_black_24dp : R.drawable.fullscreen_exit_24dp);
            } else {
                fullscreenButtonDrawable = null;
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                // read viewmodel.seekbarSecondaryProgress
                MutableLiveData<Integer> viewmodelSeekbarSecondaryProgress = viewmodel != null ? viewmodel.getSeekbarSecondaryProgress() : null;
                updateLiveDataRegistration(17, viewmodelSeekbarSecondaryProgress);
                viewmodelSeekbarSecondaryProgressGetInt = ViewDataBinding.safeUnbox(viewmodelSeekbarSecondaryProgress != null
                        ? viewmodelSeekbarSecondaryProgress.getValue() : null);
            } else {
                viewmodelSeekbarSecondaryProgressGetInt = 0;
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                // read viewmodel.isPlaying
                MutableLiveData<Boolean> viewmodelIsPlaying = viewmodel != null ? viewmodel.isPlaying() : null;
                // A null or false playing value shows the play icon. True shows the pause icon.
                updateLiveDataRegistration(20, viewmodelIsPlaying);
                boolean viewmodelIsPlayingBoolean = ViewDataBinding.safeUnbox(viewmodelIsPlaying != null ? viewmodelIsPlaying.getValue() : null);
                dirtyFlags |= viewmodelIsPlayingBoolean ? 0x4000000L : 0x2000000L;
                Context playPauseToggleGetContext = playPauseToggle.getContext();
                playPauseToggleDrawable = AppCompatResources.getDrawable(playPauseToggleGetContext,
                        viewmodelIsPlayingBoolean ? R.drawable.ic_pause_black_24dp : R.drawable.ic_play_arrow_black_24dp);
            } else {
                playPauseToggleDrawable = null;
            }
            if ((dirtyFlags & 0x1a00000L) != 0) {
                // read viewmodel.seekbarProgressMax
                MutableLiveData<Integer> viewmodelSeekbarProgressMax = viewmodel != null ? viewmodel.getSeekbarProgressMax() : null;
                updateLiveDataRegistration(21, viewmodelSeekbarProgressMax);
                // The maximum is unboxed like the other integers, so a missing value gives a
                // maximum of 0.
                viewmodelSeekbarProgressMaxGetInt = ViewDataBinding.safeUnbox(viewmodelSeekbarProgressMax != null ? viewmodelSeekbarProgressMax.getValue() : null);
            } else {
                viewmodelSeekbarProgressMaxGetInt = 0;
            }
        } else {
            // Nothing of the first phase is dirty here. These defaults only keep the compiler's
            // definite-assignment rule, because no write below fires without its own bit.
            fullscreenButtonDrawable = null;
            playPauseToggleDrawable = null;
            viewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener = null;
            viewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch = null;
            viewmodelWidgetSeekingForwardVisibility15Get = null;
            viewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = null;
            viewmodelTogglePlayPauseAndroidViewViewOnClickListener = null;
            viewmodelOnPlayerViewClickedAndroidViewViewOnClickListener = null;
            viewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;
            viewmodelWidgetSeekingForwardVisibility60Get = null;
            viewmodelTextViewTimeStartGet = null;
            viewmodelTextViewTimeProgressGet = null;
            viewmodelTextViewTimeDurationGet = null;
            viewmodelWidgetSeekingVisibilityGet = null;
            viewmodelIsInRemoteModeBoolean = false;
            bufferIndicatorVisibility = 0;
            viewmodelHasError = false;
            viewmodelSeekbarSecondaryProgressGetInt = 0;
            viewmodelSeekbarProgressGetInt = 0;
            viewmodelIsBufferingBoolean = false;
            viewmodelSeekbarProgressMaxGetInt = 0;
        }

        int viewmodelWidgetLiveTextVisibilityGetInt;
        boolean viewmodelIsPlayerMinimizedBoolean;
        int viewmodelWidgetVisibilityGetInt;
        int viewmodelPlayPauseVisibilityGetInt;
        // The second phase runs when the first phase requested any deferred read. For example, in
        // remote mode with no error and not buffering, only 0x20000000000 and 0x2000000000 are
        // set. Minimized and play/pause visibility are then read, and neither visibility LiveData
        // is.
        if ((dirtyFlags & 0x2a280000000L) != 0) {
            // Reached only when not in remote mode. Registering under id 1 keeps later live-text
            // visibility changes coming in.
            if ((dirtyFlags & 0x80000000L) != 0) {
                // read viewmodel.widgetLiveTextVisibility
                MutableLiveData<Integer> viewmodelWidgetLiveTextVisibility = viewmodel != null ? viewmodel.getWidgetLiveTextVisibility() : null;
                updateLiveDataRegistration(1, viewmodelWidgetLiveTextVisibility);
                viewmodelWidgetLiveTextVisibilityGetInt = ViewDataBinding.safeUnbox(viewmodelWidgetLiveTextVisibility != null
                        ? viewmodelWidgetLiveTextVisibility.getValue() : null);
            } else {
                viewmodelWidgetLiveTextVisibilityGetInt = 0;
            }
            // Reached only when the error LiveData held null. A missing minimized value unboxes to
            // false, which leaves the root visible.
            if ((dirtyFlags & 0x20000000000L) != 0) {
                // read viewmodel.isPlayerMinimized
                MutableLiveData<Boolean> viewmodelIsPlayerMinimized = viewmodel != null ? viewmodel.isPlayerMinimized() : null;
                updateLiveDataRegistration(12, viewmodelIsPlayerMinimized);
                viewmodelIsPlayerMinimizedBoolean = ViewDataBinding.safeUnbox(viewmodelIsPlayerMinimized != null ? viewmodelIsPlayerMinimized.getValue() : null);
            } else {
                viewmodelIsPlayerMinimizedBoolean = false;
            }
            // Either non-remote flag leads here, so the widget visibility LiveData is read once
            // even when both the shared widgets and the profile button need it.
            if ((dirtyFlags & 0x8200000000L) != 0) {
                // read viewmodel.widgetVisibility
                MutableLiveData<Integer> viewmodelWidgetVisibility = viewmodel != null ? viewmodel.getWidgetVisibility() : null;
                updateLiveDataRegistration(18, viewmodelWidgetVisibility);
                viewmodelWidgetVisibilityGetInt = ViewDataBinding.safeUnbox(viewmodelWidgetVisibility != null ? viewmodelWidgetVisibility.getValue() : null);
            } else {
                viewmodelWidgetVisibilityGetInt = 0;
            }
            // Reached only when not buffering. The value is used directly as a View visibility
            // constant.
            if ((dirtyFlags & 0x2000000000L) != 0) {
                // read viewmodel.playPauseVisibility
                MutableLiveData<Integer> viewmodelPlayPauseVisibility = viewmodel != null ? viewmodel.getPlayPauseVisibility() : null;
                updateLiveDataRegistration(19, viewmodelPlayPauseVisibility);
                viewmodelPlayPauseVisibilityGetInt = ViewDataBinding.safeUnbox(viewmodelPlayPauseVisibility != null
                        ? viewmodelPlayPauseVisibility.getValue() : null);
            } else {
                viewmodelPlayPauseVisibilityGetInt = 0;
            }
        } else {
            viewmodelWidgetVisibilityGetInt = 0;
            viewmodelPlayPauseVisibilityGetInt = 0;
            viewmodelWidgetLiveTextVisibilityGetInt = 0;
            viewmodelIsPlayerMinimizedBoolean = false;
        }

        int liveTimeTextVisibility;
        if ((dirtyFlags & 0x1800802L) != 0) {
            // Remote mode forces VISIBLE (0). Otherwise the LiveData value is used directly. For
            // example, a stored View.GONE (8) gives 8, and a missing value unboxes to 0, which is
            // VISIBLE.
            liveTimeTextVisibility = viewmodelIsInRemoteModeBoolean ? View.VISIBLE : viewmodelWidgetLiveTextVisibilityGetInt;
        } else {
            liveTimeTextVisibility = 0;
        }
        int minimizeButtonVisibility;
        int widgetVisibility;
        if ((dirtyFlags & 0x80001840800L) != 0) {
            // The same rule serves most controls: remote mode shows them, and otherwise the widget
            // visibility LiveData decides. A stored View.INVISIBLE (4) hides the cast, close and
            // fullscreen buttons, the time texts and slot 1.
            widgetVisibility = viewmodelIsInRemoteModeBoolean ? View.VISIBLE : viewmodelWidgetVisibilityGetInt;
            // The minimize button reuses the shared result only on API 26 and later. On API 25 it
            // is GONE even in remote mode.
            if ((dirtyFlags & 0x1840800L) != 0) {
                // the minimize button is only available from API 26 on
                minimizeButtonVisibility = Build.VERSION.SDK_INT < 26 ? View.GONE : widgetVisibility;
            } else {
                minimizeButtonVisibility = 0;
            }
        } else {
            minimizeButtonVisibility = 0;
            widgetVisibility = 0;
        }
        // Buffering hides the toggle with INVISIBLE, keeping its space in the layout. Otherwise
        // the play/pause visibility LiveData decides, and a missing value gives 0, which is
        // VISIBLE.
        int playPauseToggleVisibility = (dirtyFlags & 0x1880100L) != 0
                ? viewmodelIsBufferingBoolean ? View.INVISIBLE : viewmodelPlayPauseVisibilityGetInt : 0;
        // The profile-assets button works the opposite way from the other controls. Remote mode
        // removes it with GONE, while outside remote mode it follows the widget visibility value.
        int showProfileAssetsButtonVisibility = (dirtyFlags & 0x1840800L) != 0
                ? viewmodelIsInRemoteModeBoolean ? View.GONE : viewmodelWidgetVisibilityGetInt : 0;
        int playerRootViewVisibility;
        if ((dirtyFlags & 0x1801200L) != 0) {
            // an error hides the player like a minimized one
            boolean hidePlayerRootView = viewmodelHasError || viewmodelIsPlayerMinimizedBoolean;
            dirtyFlags |= hidePlayerRootView ? 0x10000000L : 0x8000000L;
            // GONE, not INVISIBLE, so the hidden player takes no space in its parent.
            playerRootViewVisibility = hidePlayerRootView ? View.GONE : View.VISIBLE;
        } else {
            playerRootViewVisibility = 0;
        }

        // Each write below is gated by the mask that produced its value. This avoids touching
        // views whose inputs did not change and keeps the placeholder values from ever being
        // applied.
        if ((dirtyFlags & 0x1800100L) != 0) {
            this.bufferIndicator.setVisibility(bufferIndicatorVisibility);
        }
        // Nine views share one trigger mask. Seven of them take the shared widget visibility,
        // while the minimize and profile buttons take their own values computed above.
        if ((dirtyFlags & 0x1840800L) != 0) {
            this.castButton.setVisibility(widgetVisibility);
            this.closeButton.setVisibility(widgetVisibility);
            this.fullscreenButton.setVisibility(widgetVisibility);
            this.mboundView1.setVisibility(widgetVisibility);
            this.minimizeButton.setVisibility(minimizeButtonVisibility);
            this.showProfileAssetsButton.setVisibility(showProfileAssetsButtonVisibility);
            this.textViewTimeDuration.setVisibility(widgetVisibility);
            this.textViewTimeProgress.setVisibility(widgetVisibility);
            this.textViewTimeStart.setVisibility(widgetVisibility);
        }
        // Tested against the full-invalidation bit alone, so the fixed seek steps of plus or minus
        // 15 and plus or minus 60 are pushed to the children only on a full pass, not when the
        // model changes.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.forwardButton15.setSeekValue(15);
            this.forwardButton60.setSeekValue(60);
            this.replayButton15.setSeekValue(-15);
            this.replayButton60.setSeekValue(-60);
        }
        // The children get the same model as this binding, so their own bindings can read from it
        // and call into it.
        if ((dirtyFlags & 0x1800000L) != 0) {
            this.forwardButton15.setViewmodel(viewmodel);
            this.forwardButton60.setViewmodel(viewmodel);
            this.playPauseToggle.setOnClickListener(viewmodelTogglePlayPauseAndroidViewViewOnClickListener);
            this.playerRootView.setOnLongClickListener(viewmodelOnPlayerViewLongClickedAndroidViewViewOnLongClickListener);
            this.playerRootView.setOnClickListener(viewmodelOnPlayerViewClickedAndroidViewViewOnClickListener);
            this.replayButton15.setViewmodel(viewmodel);
            this.replayButton60.setViewmodel(viewmodel);
            // The adapter combines the three callbacks into one SeekBar listener. With no inverse
            // listener, seek bar changes do not write progress back into the view model through a
            // two-way binding.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar
                    , viewmodelOnStartTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStartTrackingTouch
                    , viewmodelOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch
                    , viewmodelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged
                    , (InverseBindingListener) null);
        }
        // The Integer is passed through as is, so a missing LiveData value reaches the child as
        // null.
        if ((dirtyFlags & 0x1800010L) != 0) {
            this.forwardButton15.setVisibilityModifier(viewmodelWidgetSeekingForwardVisibility15Get);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            this.forwardButton60.setVisibilityModifier(viewmodelWidgetSeekingForwardVisibility60Get);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            // The icon is set as the button's background rather than its image, through the
            // background binding adapter.
            ViewBindingAdapter.setBackground(this.fullscreenButton, fullscreenButtonDrawable);
        }
        if ((dirtyFlags & 0x1800802L) != 0) {
            this.liveTimeText.setVisibility(liveTimeTextVisibility);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            ViewBindingAdapter.setBackground(this.playPauseToggle, playPauseToggleDrawable);
        }
        if ((dirtyFlags & 0x1880100L) != 0) {
            this.playPauseToggle.setVisibility(playPauseToggleVisibility);
        }
        if ((dirtyFlags & 0x1801200L) != 0) {
            this.playerRootView.setVisibility(playerRootViewVisibility);
        }
        // Both replay buttons share the single seeking visibility value, while the two forward
        // buttons each have their own LiveData.
        if ((dirtyFlags & 0x1800080L) != 0) {
            this.replayButton15.setVisibilityModifier(viewmodelWidgetSeekingVisibilityGet);
            this.replayButton60.setVisibilityModifier(viewmodelWidgetSeekingVisibilityGet);
        }
        // The maximum is written before the progress, because the seek bar clamps progress to its
        // current range. For example, with an old maximum of 100 and new values max 3600 and
        // progress 1800, setting progress first would leave it at 100.
        if ((dirtyFlags & 0x1a00000L) != 0) {
            this.seekBar.setMax(viewmodelSeekbarProgressMaxGetInt);
        }
        // The adapter only calls setProgress when the value differs from the seek bar's current
        // progress, which avoids a redundant write.
        if ((dirtyFlags & 0x1800004L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, viewmodelSeekbarProgressGetInt);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            this.seekBar.setSecondaryProgress(viewmodelSeekbarSecondaryProgressGetInt);
        }
        // The text adapter skips the write when the new text equals the current text. A null
        // string shows empty text.
        if ((dirtyFlags & 0x1800400L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTimeDuration, viewmodelTextViewTimeDurationGet);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTimeProgress, viewmodelTextViewTimeProgressGet);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTimeStart, viewmodelTextViewTimeStartGet);
        }
        // The children run after this binding has pushed their model, seek values and visibility
        // modifiers, so they bind with the new inputs in the same pass.
        executeBindingsOn(replayButton60);
        executeBindingsOn(replayButton15);
        executeBindingsOn(forwardButton15);
        executeBindingsOn(forwardButton60);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value;
        /**
         * Returns null when the model is null. The caller then hands the view a null listener
         * instead of one that would dereference a missing model.
         */
        public OnClickListenerImpl setValue(com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only while attached to a view, which happens only after setValue received a
            // non-null model.
            this.value.onPlayerViewClicked(arg0);
        }
    }
    /**
     * The long-click counterpart, used on the player root view together with the plain click
     * listener.
     */
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value;
        public OnLongClickListenerImpl setValue(com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The view model's boolean is returned as is. True consumes the long press, so no
            // ordinary click follows it.
            return this.value.onPlayerViewLongClicked(arg0);
        }
    }
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value;
        public OnProgressChangedImpl setValue(com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Forwards the seek bar, the new progress and whether the user caused the change. This
            // lets the view model tell user drags apart from the progress writes made by
            // executeBindings.
            this.value.onProgressChanged(arg0,arg1,arg2);
        }
    }
    /**
     * Fires when a drag on the seek bar begins. It is paired with the stop callback below so the
     * view model can bracket a user seek.
     */
    public static class OnStartTrackingTouchImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch{
        private com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value;
        public OnStartTrackingTouchImpl setValue(com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onStartTrackingTouch(android.widget.SeekBar arg0) {
            this.value.onStartTrackingTouch(arg0);
        }
    }
    /**
     * Fires when the user lifts the finger from the seek bar.
     */
    public static class OnStopTrackingTouchImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch{
        private com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value;
        public OnStopTrackingTouchImpl setValue(com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onStopTrackingTouch(android.widget.SeekBar arg0) {
            this.value.onStopTrackingTouch(arg0);
        }
    }
    /**
     * A second click listener type, so that the play/pause toggle and the player root view can
     * call different model methods.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value;
        public OnClickListenerImpl1 setValue(com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Invoked from the play/pause toggle only. The icon swap follows afterwards through
            // the isPlaying LiveData, not through this call.
            this.value.togglePlayPause(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
