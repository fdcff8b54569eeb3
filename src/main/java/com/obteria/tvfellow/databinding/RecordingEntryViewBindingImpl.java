/*
 * Concrete binding for the recording entry layout. The constructor maps the inflated tree into a
 * 16-slot array and hands the views to the superclass, then keeps a 64-bit dirty mask that records
 * which bound values changed since the last pass. Each tracked setter stores its value, sets its
 * bit, notifies observers and requests a rebind. executeBindings then snapshots and clears the
 * mask under the lock, derives display values only for the groups whose bits are set, pushes them
 * to the views, and finally runs the included channel binding. Invalidation, pending-binding
 * checks and lifecycle owner changes are all forwarded to that included binding.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.recording.Recording;
import com.obteria.tvfellow.R;

public class RecordingEntryViewBindingImpl extends RecordingEntryViewBinding {

    /**
     * Describes the include inside slot 1 that puts the channel_logo_or_text layout into slot 7 of
     * the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, mapped to slots 8 to 15 so that mapBindings
     * can place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the total number of slots. Every index used in sIncludes, sViewsWithIds and the
        // constructor casts must stay below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"channel_logo_or_text"},
            new int[] {7},
            new int[] {com.obteria.tvfellow.R.layout.channel_logo_or_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_loading_progressbar, 8);
        sViewsWithIds.put(R.id.program_overview_image_background, 9);
        sViewsWithIds.put(R.id.gradient_constraint_layout, 10);
        sViewsWithIds.put(R.id.cardview, 11);
        sViewsWithIds.put(R.id.rightBarrier, 12);
        sViewsWithIds.put(R.id.durationText, 13);
        sViewsWithIds.put(R.id.program_overview_context_button, 14);
        sViewsWithIds.put(R.id.progress_duration_guideline, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public RecordingEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 16 slots that the private constructor
        // then casts and distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RecordingEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches onFieldChange, where only local field 0, the included
        // binding, is observed. The slot indices cast here must agree with the static maps: for
        // example, slot 7 is channelTextOrLogo and slot 0 is the top LinearLayout.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the included binding so that its changes come back through onFieldChange as
        // local field 0.
        setContainedBinding(this.channelTextOrLogo);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // mapBindings found these bound views through their tags, and those tags are cleared once
        // mapping is done.
        this.mboundView1.setTag(null);
        this.programOverviewTextName.setTag(null);
        this.programOverviewTextSubname.setTag(null);
        this.progressDuration.setTag(null);
        this.pvrIndicatorTextView.setTag(null);
        this.root.setTag(null);
        this.seasonEpisodeText.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Forces a complete first pass, so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask rather than ORing into it. Bit 0x80 is part of every
                // group test in executeBindings (0x88, 0xa0, 0xc0, 0x82), so this one bit makes
                // every group run.
                mDirtyFlags = 0x80L;
        }
        channelTextOrLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use. The check reports pending work if
        // this binding or the included one has any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (channelTextOrLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes an id to its setter, for example 20 to setProgramEntry and 3 to setChannel. An
        // unknown id returns false so the caller can tell that the variable is not part of this
        // layout. A value of the wrong type fails at the cast with a ClassCastException.
        boolean variableSet = true;
        if (23 == variableId) {
            setPvrIndicatorText((java.lang.String) variable);
        }
        else if (36 == variableId) {
            setTimeWithDate((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setIsChannelLogoVisible((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setImageBackground((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setProgramEntry((com.obteria.com.vanek_core.model.recording.Recording) variable);
        }
        else if (3 == variableId) {
            setChannel((com.obteria.com.vanek_core.model.channel.ChannelData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field first, then sets bit 0x2 under the lock. executeBindings reads the fields
     * only after taking the mask, so it sees the new text.
     */
    public void setPvrIndicatorText(@Nullable String PvrIndicatorText) {
        this.mPvrIndicatorText = PvrIndicatorText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setTimeWithDate(@Nullable Boolean TimeWithDate) {
        this.mTimeWithDate = TimeWithDate;
    }
    /**
     * Bit 0x8 selects the group that decides whether the channel logo container is visible.
     */
    public void setIsChannelLogoVisible(@Nullable Boolean IsChannelLogoVisible) {
        this.mIsChannelLogoVisible = IsChannelLogoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setImageBackground(@Nullable String ImageBackground) {
        this.mImageBackground = ImageBackground;
    }
    /**
     * Bit 0x20 drives the name, subname, season/episode visibility and progress bar group in
     * executeBindings.
     */
    public void setProgramEntry(@Nullable Recording ProgramEntry) {
        this.mProgramEntry = ProgramEntry;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the channel display name that is passed to the included binding.
     */
    public void setChannel(@Nullable ChannelData Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both follow one lifecycle.
        channelTextOrLogo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other id returns false, which
        // means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeChannelTextOrLogo((com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChannelTextOrLogo(com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding ChannelTextOrLogo, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true tells the superclass that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared inside one locked block. A setter that runs during this
        // pass sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every group in this pass works from the same
        // set of values.
        java.lang.String pvrIndicatorText = mPvrIndicatorText;
        java.lang.Boolean isChannelLogoVisible = mIsChannelLogoVisible;
        com.obteria.com.vanek_core.model.recording.Recording programEntry = mProgramEntry;
        com.obteria.com.vanek_core.model.channel.ChannelData channel = mChannel;
        int androidxDatabindingViewDataBindingSafeUnboxIsChannelLogoVisibleViewGONEViewVISIBLE = 0;
        java.lang.String programOverviewTextSubnameProgramEntrySubname = null;
        java.lang.String programOverviewTextNameProgramEntryName = null;
        java.lang.String channelDisplayName = null;
        int progressDurationInt1ProgramEntryWatchedSeconds = 0;
        int programOverviewTextNameIntEmptyProgramNodata = 0;
        com.obteria.com.vanek_core.model.program.ProgramEntry.Epg.Series programEntrySeries = null;
        int seasonEpisodeTextAndroidxDatabindingViewDataBindingSafeUnboxProgramEntrySeriesNullBooleanTrueIntVISIBLEIntGONE = 0;
        boolean programEntrySeriesNull = false;
        boolean programEntrySubnameNull = false;
        boolean channelNotNull = false;
        boolean programEntryNameNull = false;
        int progressDurationInt0ProgramEntryDuration = 0;
        boolean safeUnboxIsChannelLogoVisible = false;

        // A null Boolean unboxes to false, so the channel logo is GONE unless the value is true.
        // For example, true gives VISIBLE and both null and false give GONE.
        if ((dirtyFlags & 0x88L) != 0) {
                if (isChannelLogoVisible != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean)
                    safeUnboxIsChannelLogoVisible = androidx.databinding.ViewDataBinding.safeUnbox(isChannelLogoVisible);
                }
            if((dirtyFlags & 0x88L) != 0) {
                if(safeUnboxIsChannelLogoVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isChannelLogoVisible)
                androidxDatabindingViewDataBindingSafeUnboxIsChannelLogoVisibleViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isChannelLogoVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null programEntry, all four reads keep their defaults. The name and subname then
        // fall back to the program_no_data string, the series counts as null so season/episode is
        // hidden, and the progress max and progress are both 0.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (programEntry != null) {
                    // read programEntry.watchedSeconds
                    progressDurationInt1ProgramEntryWatchedSeconds = programEntry.getWatchedSeconds();
                    // read programEntry.name
                    programOverviewTextNameProgramEntryName = programEntry.getName();
                    // read programEntry.series
                    programEntrySeries = programEntry.getSeries();
                    // read programEntry.subname
                    programOverviewTextSubnameProgramEntrySubname = programEntry.getSubname();
                }


                // read programEntry.name == null
                programEntryNameNull = (programOverviewTextNameProgramEntryName) == (null);
                // read programEntry.series == null
                programEntrySeriesNull = (programEntrySeries) == (null);
                // read programEntry.subname == null
                programEntrySubnameNull = (programOverviewTextSubnameProgramEntrySubname) == (null);
            if((dirtyFlags & 0xa0L) != 0) {
                if(programEntryNameNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(programEntrySeriesNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(programEntrySubnameNull) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read programEntryNameNull ? @string/program_no_data : programEntry.name
                programOverviewTextNameProgramEntryName = ((programEntryNameNull) ? (programOverviewTextName.getResources().getString(R.string.program_no_data)) : (programOverviewTextNameProgramEntryName));
                // read programEntry != null ? programEntry.duration : 0
                progressDurationInt0ProgramEntryDuration = ((programEntry != null) ? (programEntry.getDuration()) : (0));
                // read programEntrySeriesNull ? View.GONE : View.VISIBLE
                seasonEpisodeTextAndroidxDatabindingViewDataBindingSafeUnboxProgramEntrySeriesNullBooleanTrueIntVISIBLEIntGONE = ((programEntrySeriesNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read programEntrySubnameNull ? @string/program_no_data : programEntry.subname
                programOverviewTextSubnameProgramEntrySubname = ((programEntrySubnameNull) ? (programOverviewTextSubname.getResources().getString(R.string.program_no_data)) : (programOverviewTextSubnameProgramEntrySubname));
        }
        // With a null channel the display name stays null, and that null is passed to the included
        // binding as the channel text.
        if ((dirtyFlags & 0xc0L) != 0) {

                    // read channel != null
                    channelNotNull = (channel) != (null);

                    channelDisplayName = ((channelNotNull) ? (channel.getDisplayName()) : (channelDisplayName));
        }
        // A null subname hides the subname view even though its text was set to program_no_data in
        // the group above. For example, a recording with a name but no subname shows only the name
        // line.
        if ((dirtyFlags & 0xa0L) != 0) {

                // read programEntrySubnameNull ? View.GONE : View.VISIBLE
                programOverviewTextNameIntEmptyProgramNodata = ((programEntrySubnameNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // The visibility is applied to the root of the included layout, not to a view in this
            // layout.
            channelTextOrLogo.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsChannelLogoVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // This only stores the text on the included binding; it reaches the view when
            // executeBindingsOn runs at the end.
            channelTextOrLogo.setChanneltext(channelDisplayName);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // TextViewBindingAdapter.setText leaves the TextView alone when the new text equals
            // the current one, which avoids needless relayouts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programOverviewTextName, programOverviewTextNameProgramEntryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programOverviewTextSubname, programOverviewTextSubnameProgramEntrySubname);
            this.programOverviewTextSubname.setVisibility(programOverviewTextNameIntEmptyProgramNodata);
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max. For example, a max of 3600 with 1200 watched seconds shows one third;
            // in the reverse order, an old smaller max would cut the progress.
            this.progressDuration.setMax(progressDurationInt0ProgramEntryDuration);
            this.progressDuration.setProgress(progressDurationInt1ProgramEntryWatchedSeconds);
            this.seasonEpisodeText.setVisibility(seasonEpisodeTextAndroidxDatabindingViewDataBindingSafeUnboxProgramEntrySeriesNullBooleanTrueIntVISIBLEIntGONE);
        }
        // The mask 0x82 means this runs when the indicator text changed or on a full invalidation.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pvrIndicatorTextView, pvrIndicatorText);
        }
        // Runs the included binding's pending pass now, so the channel text and its state set
        // above appear in this same pass.
        executeBindingsOn(channelTextOrLogo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelTextOrLogo
        flag 1 (0x2L): pvrIndicatorText
        flag 2 (0x4L): timeWithDate
        flag 3 (0x8L): isChannelLogoVisible
        flag 4 (0x10L): imageBackground
        flag 5 (0x20L): programEntry
        flag 6 (0x40L): channel
        flag 7 (0x80L): invalidate all
        flags 8-9 (0x100L, 0x200L): programEntry.series == null
        flags 10-11 (0x400L, 0x800L): programEntry.name == null
        flags 12-13 (0x1000L, 0x2000L): safeUnbox(isChannelLogoVisible)
        flags 14-17 (0x4000L - 0x20000L): programEntry.subname == null
    flag mapping end*/
}
