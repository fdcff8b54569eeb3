/*
 * Turns ProgramDetailViewModel state into the contents of the recording detail layout.
 * setViewmodel stores the model, sets a dirty bit and requests a rebind. executeBindings then
 * reads the model's recording, channel and programInfoShort LiveData, registers observers on them
 * and writes the name, subname, description, start time, channel text and info text into the
 * views. Later LiveData changes arrive through onFieldChange, which ORs a bit into mDirtyFlags, so
 * the next pass recomputes only the view groups whose masks contain that bit. Every read or write
 * of mDirtyFlags happens inside synchronized(this), because callbacks set bits while the binding
 * pass clears them.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class RecordingDetailFragmentBindingImpl extends RecordingDetailFragmentBinding {

    /**
     * The view at slot 1 hosts two included layouts whose bindings land in slots 7 and 8. The 20
     * is the total slot count, the same size mapBindings is asked to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"channel_logo_or_text", "program_context_view"},
            new int[] {7, 8},
            new int[] {R.layout.channel_logo_or_text,
                R.layout.program_context_view});
        // Maps view ids to slots 9 to 19 so mapBindings can place views that are reached only by
        // id. Slots 0 to 6 hold the root, the included-layout host and the bound text views, and
        // are located through the tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.main_collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.programImageView, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.guideline2, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.fskInfo, 16);
        sViewsWithIds.put(R.id.view3, 17);
        sViewsWithIds.put(R.id.view4, 18);
        sViewsWithIds.put(R.id.programDescriptionHeader, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once and returns a 20-element array indexed by the slot
     * numbers above. Slot 1, the ConstraintLayout that holds the includes, is kept in mboundView1
     * because the base class has no field for it.
     */
    public RecordingDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RecordingDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot for one base-class field; for example, bindings[9] is the
        // AppBarLayout placed through the id table. The 7 is the number of local observable slots,
        // matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) bindings[7]
            , (com.obteria.tvfellow.databinding.ProgramContextViewBinding) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        // Registers both included bindings as children, so this binding can drive their rebinds
        // and lifecycle.
        setContainedBinding(this.channelTextOrLogo);
        setContainedBinding(this.contextActionView);
        // After mapBindings has placed the tagged views, their tags are no longer needed and are
        // reset to null.
        this.coordinatorRootLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.programInfoShort.setTag(null);
        this.programName.setTag(null);
        this.programShortDescription.setTag(null);
        this.programSubname.setTag(null);
        this.textViewStartTime.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // Marks everything dirty, so the first scheduled pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags starts as all ones, and this assignment narrows it to the invalidateAll bit
        // 0x100. Every mask in executeBindings includes 0x100, so a full pass still follows.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Included bindings must be invalidated explicitly, because executeBindings only runs
        // their pending work and never marks them dirty.
        channelTextOrLogo.invalidateAll();
        contextActionView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or either included binding still has unapplied changes. The own
     * flags are checked under the lock before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (channelTextOrLogo.hasPendingBindings()) {
            return true;
        }
        if (contextActionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry point keyed by variable id. Each of the three accepted ids routes to its typed
     * setter with a cast, and any other id returns false so the caller knows the variable was not
     * consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setShowProgressOverlay((androidx.databinding.ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            setResource((com.obteria.com.vanek_core.model.Resource) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowProgressOverlay(@Nullable androidx.databinding.ObservableBoolean ShowProgressOverlay) {
        this.mShowProgressOverlay = ShowProgressOverlay;
    }

    @Override
    public void setResource(@Nullable com.obteria.com.vanek_core.model.Resource Resource) {
        this.mResource = Resource;
    }

    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        // Bit 0x80 is part of all three read masks (0x181, 0x182, 0x190), so a new view model
        // refreshes recording, channel and info text together.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id that setVariable routes to setViewmodel, so observers of this binding
        // hear about the new model.
        notifyPropertyChanged(38);
        // Only schedules executeBindings; the views change on the next pass, not during this call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings, so the LiveData they observe follows the
        // same lifecycle as this binding's own registrations.
        super.setLifecycleOwner(lifecycleOwner);
        channelTextOrLogo.setLifecycleOwner(lifecycleOwner);
        contextActionView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered at a local slot changes. Slots 0, 1 and 4 are the
     * LiveData registered in executeBindings. A true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRecording((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.recording.Recording>) object, fieldId);
            case 1 :
                return onChangeViewmodelChannel((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData>) object, fieldId);
            case 2 :
                return onChangeChannelTextOrLogo((com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) object, fieldId);
            case 3 :
                return onChangeContextActionView((com.obteria.tvfellow.databinding.ProgramContextViewBinding) object, fieldId);
            case 4 :
                return onChangeViewmodelProgramInfoShort((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeShowProgressOverlay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0. Only that value sets the bit; any other fieldId
     * returns false, so no rebind is requested.
     */
    private boolean onChangeViewmodelRecording(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.recording.Recording> ViewmodelRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Channel LiveData in slot 1 sets bit 0x2, which only the 0x182 block reads, so a channel
     * change leaves the recording views untouched.
     */
    private boolean onChangeViewmodelChannel(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData> ViewmodelChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelTextOrLogo(com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding ChannelTextOrLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContextActionView(com.obteria.tvfellow.databinding.ProgramContextViewBinding ContextActionView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgramInfoShort(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelProgramInfoShort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowProgressOverlay(androidx.databinding.ObservableBoolean ShowProgressOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock. A change that arrives while views are
        // being written sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null, false or 0, so if any link from view model to recording is
        // missing, the text views get null and the subname becomes GONE.
        java.lang.String viewmodelProgramInfoShortGetValue = null;
        java.lang.String programDetailsPlainText = null;
        boolean viewmodelRecordingDetailsDescriptionJavaLangObjectNull = false;
        int viewmodelRecordingSubnameJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String viewmodelRecordingDetailsDescription = null;
        com.obteria.com.vanek_core.model.program.ProgramEntry.Epg.Details viewmodelRecordingDetails = null;
        java.lang.String viewmodelRecordingSubname = null;
        java.lang.String viewmodelRecordingShortDescription = null;
        com.obteria.com.vanek_core.model.recording.Recording viewmodelRecordingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelProgramInfoShort = null;
        java.lang.String viewmodelRecordingName = null;
        java.lang.String viewmodelChannelGetValueDisplayName = null;
        com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel viewmodel = mViewmodel;
        com.obteria.com.vanek_core.model.channel.ChannelData viewmodelChannelValue = null;
        androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.recording.Recording> viewmodelRecording = null;
        androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData> viewmodelChannel = null;

        // 0x193 is the union of the three read masks below. For example, a programInfoShort change
        // (0x10) enters here, but only the 0x190 block runs.
        if ((dirtyFlags & 0x193L) != 0) {


            // 0x181 = invalidateAll | viewmodel | recording, so the recording fields are re-read
            // only when one of these three changed.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.recording
                        viewmodelRecording = viewmodel.getRecording();
                    }
                    // Runs even when the LiveData is null, which drops any observer held in slot
                    // 0. A different LiveData object replaces the earlier registration.
                    updateLiveDataRegistration(0, viewmodelRecording);


                    if (viewmodelRecording != null) {
                        // read viewmodel.recording.getValue()
                        viewmodelRecordingGetValue = viewmodelRecording.getValue();
                    }


                    // A null recording leaves details, name and subname null, which then flows
                    // into empty texts and a hidden subname.
                    if (viewmodelRecordingGetValue != null) {
                        // read viewmodel.recording.getValue().details
                        viewmodelRecordingDetails = viewmodelRecordingGetValue.getDetails();
                        // read viewmodel.recording.getValue().name
                        viewmodelRecordingName = viewmodelRecordingGetValue.getName();
                        // read viewmodel.recording.getValue().subname
                        viewmodelRecordingSubname = viewmodelRecordingGetValue.getSubname();
                    }


                    if (viewmodelRecordingDetails != null) {
                        // read viewmodel.recording.getValue().details.description
                        viewmodelRecordingDetailsDescription = viewmodelRecordingDetails.getDescription();
                    }


                    // read viewmodel.recording.getValue().subname == null
                    boolean viewmodelRecordingSubnameJavaLangObjectNull = (viewmodelRecordingSubname) == (null);
                    // Records which branch of the subname condition was taken, as bits 0x1000 and
                    // 0x800 in the local copy, following the flag table at the end of the class.
                    if (viewmodelRecordingSubnameJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }


                    // read viewmodel.recording.getValue().details.description == null
                    viewmodelRecordingDetailsDescriptionJavaLangObjectNull = (viewmodelRecordingDetailsDescription) == (null);

                    // A null subname gives GONE and anything else gives VISIBLE. A recording
                    // without a subname therefore removes that line from the layout rather than
                    // leaving it blank.
                    viewmodelRecordingSubnameJavaLangObjectNullViewGONEViewVISIBLE = ((viewmodelRecordingSubnameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // 0x400 marks that the description is missing, which makes the pass read
                    // shortDescription further down as the fallback. 0x200 marks the branch where
                    // the description is present.
                    if (viewmodelRecordingDetailsDescriptionJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // 0x182 covers the channel. Only the channel's displayName is read, and it is
                // handed to the included logo-or-text binding.
                if ((dirtyFlags & 0x182L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.channel
                        viewmodelChannel = viewmodel.getChannel();
                    }
                    updateLiveDataRegistration(1, viewmodelChannel);


                    if (viewmodelChannel != null) {
                        // read viewmodel.channel.getValue()
                        viewmodelChannelValue = viewmodelChannel.getValue();
                    }


                    if (viewmodelChannelValue != null) {
                        // read viewmodel.channel.getValue().displayName
                        viewmodelChannelGetValueDisplayName = viewmodelChannelValue.getDisplayName();
                    }
                }
                // 0x190 covers programInfoShort, registered in slot 4. Its current value goes
                // straight into the programInfoShort text view.
                if ((dirtyFlags & 0x190L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.programInfoShort
                        viewmodelProgramInfoShort = viewmodel.getProgramInfoShort();
                    }
                    updateLiveDataRegistration(4, viewmodelProgramInfoShort);


                    if (viewmodelProgramInfoShort != null) {
                        // read viewmodel.programInfoShort.getValue()
                        viewmodelProgramInfoShortGetValue = viewmodelProgramInfoShort.getValue();
                    }
                }
            }

        // shortDescription is read only when the fallback branch was chosen, so it stays null
        // whenever a description exists.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewmodelRecordingGetValue != null) {
                    // read viewmodel.recording.getValue().shortDescription
                    viewmodelRecordingShortDescription = viewmodelRecordingGetValue.getShortDescription();
                }
        }

        // Example: description null and shortDescription "x" give "x", while description "y" gives
        // "y" and shortDescription is never read.
        if ((dirtyFlags & 0x181L) != 0) {
                // the short description stands in when there is no description
                programDetailsPlainText = ((viewmodelRecordingDetailsDescriptionJavaLangObjectNull) ? (viewmodelRecordingShortDescription) : (viewmodelRecordingDetailsDescription));
        }

        if ((dirtyFlags & 0x182L) != 0) {

            // Sets a variable on the included binding. That binding renders it in its own pass,
            // started by executeBindingsOn at the end of this method.
            this.channelTextOrLogo.setChanneltext(viewmodelChannelGetValueDisplayName);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programInfoShort, viewmodelProgramInfoShortGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // All recording-derived views update together under 0x181. setFormattedDate receives
            // the whole Recording object, which may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewmodelRecordingName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programShortDescription, programDetailsPlainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programSubname, viewmodelRecordingSubname);
            this.programSubname.setVisibility(viewmodelRecordingSubnameJavaLangObjectNullViewGONEViewVISIBLE);
            com.obteria.tvfellow.utils.ImageBindingAdapter.setFormattedDate(this.textViewStartTime, viewmodelRecordingGetValue, true, false);
        }
        // Runs the included layouts' pending bindings after this binding's own writes, so the
        // display name passed in above shows up within this same pass.
        executeBindingsOn(channelTextOrLogo);
        executeBindingsOn(contextActionView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.recording
        flag 1 (0x2L): viewmodel.channel
        flag 2 (0x4L): channelTextOrLogo
        flag 3 (0x8L): contextActionView
        flag 4 (0x10L): viewmodel.programInfoShort
        flag 5 (0x20L): showProgressOverlay
        flag 6 (0x40L): resource
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): viewmodel.recording.details.description == null ? viewmodel.recording.shortDescription : viewmodel.recording.details.description
        flag 10 (0x400L): viewmodel.recording.details.description == null ? viewmodel.recording.shortDescription : viewmodel.recording.details.description
        flag 11 (0x800L): viewmodel.recording.subname == null ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewmodel.recording.subname == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
