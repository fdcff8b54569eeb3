/*
 * Drives the player layout from a PlayerViewModel: it shows a connected-to line in
 * remoteConnectedNameTextView and makes it visible only while the view model is in remote mode and
 * the player is not minimized. Three MutableLiveData of the view model are observed as local
 * fields 0 to 2 and the included error overlay as field 3. Each change sets a bit in mDirtyFlags
 * and schedules executeBindings, which copies the bits, reads only the LiveData whose bits are
 * dirty, adds derived bits for the branches taken, then writes text and visibility before running
 * the overlay. The lifecycle owner is shared with the overlay so LiveData observation follows it.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.tvfellow.R;

public class PlayerBindingImpl extends PlayerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root ConstraintLayout, contains the player_error_overlay include, whose
        // binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"player_error_overlay"},
            new int[] {2},
            new int[] {com.obteria.tvfellow.R.layout.player_error_overlay});
        // Slots 3 to 9 are found by id; slot 1, the text view, is not listed and is found through
        // its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetContainer, 9);
        sViewsWithIds.put(R.id.playerContainerLayout, 3);
        sViewsWithIds.put(R.id.svMain, 4);
        sViewsWithIds.put(R.id.preview_thumbnail, 5);
        sViewsWithIds.put(R.id.equalizer, 6);
        sViewsWithIds.put(R.id.leftChannelLogo, 7);
        sViewsWithIds.put(R.id.rightChannelLogo, 8);
    }

    public PlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: the three LiveData read in executeBindings (0 to 2) and the overlay
        // binding (3).
        super(bindingComponent, root, 4
            , (eu.gsottbauer.equalizerview.EqualizerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.obteria.tvfellow.databinding.PlayerErrorOverlayBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.obteria.com.vanek_core.ui.VoSurfacePlayerView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.playerRootView.setTag(null);
        // Both views carried the binding tags mapBindings used to find them; clearing them frees
        // each view's tag.
        this.remoteConnectedNameTextView.setTag(null);
        setContainedBinding(this.playerErrorOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit and is part of every mask in executeBindings (0x37,
                // 0x31, 0x36), so the first pass computes everything.
                mDirtyFlags = 0x20L;
        }
        playerErrorOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerErrorOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the id that setViewmodel passes to notifyPropertyChanged; other ids return false.
        if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel Viewmodel) {
        // The view model itself is not observed; only its LiveData are, registered later inside
        // executeBindings.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is in masks 0x31 and 0x36, so a new view model re-reads both the device name
            // and the remote-mode branch.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        playerErrorOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on updateLiveDataRegistration in executeBindings using the same
                // slot numbers for these LiveData.
                return onChangeViewmodelRemoteConnectedDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsInRemoteMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsPlayerMinimized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePlayerErrorOverlay((com.obteria.tvfellow.databinding.PlayerErrorOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRemoteConnectedDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelRemoteConnectedDeviceName, int fieldId) {
        // LiveData changes arrive as BR._all, so each handler just sets its bit: 0x1 name, 0x2
        // remote mode, 0x4 minimized, 0x8 overlay.
        if (fieldId == com.obteria.tvfellow.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsInRemoteMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInRemoteMode, int fieldId) {
        if (fieldId == com.obteria.tvfellow.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsPlayerMinimized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPlayerMinimized, int fieldId) {
        if (fieldId == com.obteria.tvfellow.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerErrorOverlay(com.obteria.tvfellow.databinding.PlayerErrorOverlayBinding PlayerErrorOverlay, int fieldId) {
        if (fieldId == com.obteria.tvfellow.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals hold defaults for skipped branches; visibility starts as VISIBLE but is only
        // applied under mask 0x36, where it is always recomputed first.
        java.lang.String viewmodelRemoteConnectedDeviceNameViewmodelIsInRemoteModeRemoteConnectedNameTextViewAndroidStringStreamingConnectedToViewmodelRemoteConnectedDeviceName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsPlayerMinimized = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInRemoteMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRemoteConnectedDeviceName = null;
        java.lang.Boolean viewmodelIsInRemoteModeJavaLangObjectNullBoolean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInRemoteModeGet = false;
        com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel viewmodel = mViewmodel;
        java.lang.Boolean viewmodelIsPlayerMinimizedGet = null;
        boolean viewmodelIsPlayerMinimizedGetAndroidxDatabindingViewDataBindingSafeUnboxViewmodelIsPlayerMinimizedGet = false;
        java.lang.String viewmodelRemoteConnectedDeviceNameGet = null;
        int remoteConnectedNameTextViewVisibility = View.VISIBLE;

        // Mask 0x37 covers every input to the text and visibility expressions: bits 0x1, 0x2, 0x4,
        // 0x10 and 0x20.
        if ((dirtyFlags & 0x37L) != 0) {

            // Mask 0x31 means the device name changed, a new view model was set, or everything was
            // invalidated.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.remoteConnectedDeviceName
                    viewmodelRemoteConnectedDeviceName = viewmodel.getRemoteConnectedDeviceName();
                }
                // Called even with null, so the listener in slot 0 moves off the previous LiveData
                // when the view model is cleared or replaced.
                updateLiveDataRegistration(0, viewmodelRemoteConnectedDeviceName);


                // With no view model or no LiveData, the format argument stays null but getString
                // still runs.
                if (viewmodelRemoteConnectedDeviceName != null) {
                    // read viewmodel.remoteConnectedDeviceName.get()
                    viewmodelRemoteConnectedDeviceNameGet = viewmodelRemoteConnectedDeviceName.getValue();
                }

                // read remoteConnectedNameTextView.getResources().getString(R.string.streaming_connected_to, viewmodel.remoteConnectedDeviceName.get())
                viewmodelRemoteConnectedDeviceNameViewmodelIsInRemoteModeRemoteConnectedNameTextViewAndroidStringStreamingConnectedToViewmodelRemoteConnectedDeviceName = remoteConnectedNameTextView.getResources().getString(R.string.streaming_connected_to, viewmodelRemoteConnectedDeviceNameGet);
            }
            // Mask 0x36 includes 0x4 because visibility depends on isPlayerMinimized, which is
            // read only after this branch has settled remote mode.
            if ((dirtyFlags & 0x36L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.isInRemoteMode
                    viewmodelIsInRemoteMode = viewmodel.isInRemoteMode();
                }
                updateLiveDataRegistration(1, viewmodelIsInRemoteMode);


                if (viewmodelIsInRemoteMode != null) {
                    // read viewmodel.isInRemoteMode.get()
                    viewmodelIsInRemoteModeJavaLangObjectNullBoolean = viewmodelIsInRemoteMode.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInRemoteMode.get())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInRemoteModeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsInRemoteModeJavaLangObjectNullBoolean);
                // safeUnbox turns a null Boolean into false; the result picks derived bit 0x80
                // (remote) or 0x40 (not remote), which live only in this local copy.
                if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInRemoteModeGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // isPlayerMinimized is only needed while in remote mode
        if ((dirtyFlags & 0x80L) != 0) {


            // Example: remote mode true and isPlayerMinimized false make the negated value true
            // and the text view VISIBLE; isPlayerMinimized true gives GONE.
            if (viewmodel != null) {
                // read viewmodel.isPlayerMinimized
                viewmodelIsPlayerMinimized = viewmodel.isPlayerMinimized();
            }
            updateLiveDataRegistration(2, viewmodelIsPlayerMinimized);


            if (viewmodelIsPlayerMinimized != null) {
                // read viewmodel.isPlayerMinimized.get()
                viewmodelIsPlayerMinimizedGet = viewmodelIsPlayerMinimized.getValue();
            }

            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isPlayerMinimized.get())
            viewmodelIsPlayerMinimizedGetAndroidxDatabindingViewDataBindingSafeUnboxViewmodelIsPlayerMinimizedGet = !androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsPlayerMinimizedGet);
        }

        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsPlayerMinimizedGetViewVISIBLEViewGONE = false;
        if ((dirtyFlags & 0x36L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInRemoteMode.get()) ? !androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isPlayerMinimized.get()) : false
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIsPlayerMinimizedGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInRemoteModeGet) ? (viewmodelIsPlayerMinimizedGetAndroidxDatabindingViewDataBindingSafeUnboxViewmodelIsPlayerMinimizedGet) : (false));
        if((dirtyFlags & 0x36L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsPlayerMinimizedGetViewVISIBLEViewGONE) {
                    // Bits 0x200 and 0x100 record which visibility branch was taken; nothing later
                    // in this method reads them.
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
                // read ... ? View.VISIBLE : View.GONE
                remoteConnectedNameTextViewVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsPlayerMinimizedGetViewVISIBLEViewGONE) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so an unchanged string causes no extra layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConnectedNameTextView, viewmodelRemoteConnectedDeviceNameViewmodelIsInRemoteModeRemoteConnectedNameTextViewAndroidStringStreamingConnectedToViewmodelRemoteConnectedDeviceName);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            this.remoteConnectedNameTextView.setVisibility(remoteConnectedNameTextViewVisibility);
        }
        // Runs the overlay's pending bindings last, whether or not bit 0x8 is set.
        executeBindingsOn(playerErrorOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.remoteConnectedDeviceName
        flag 1 (0x2L): viewmodel.isInRemoteMode
        flag 2 (0x4L): viewmodel.isPlayerMinimized
        flag 3 (0x8L): playerErrorOverlay
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInRemoteMode.get()) is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInRemoteMode.get()) is true
        flag 8 (0x100L): remoteConnectedNameTextView ? View.GONE
        flag 9 (0x200L): remoteConnectedNameTextView ? View.VISIBLE
    flag mapping end*/
}
