/*
 * Binds one program entry row: a ProgramEntry.Epg, a ChannelData and two Boolean flags are pushed
 * into views by executeBindings. That method reads the dirty bits set by setters and updates only
 * the views those bits cover. The constructor maps the inflated views into slots, wires the
 * included channel logo binding and calls invalidateAll, so the first pass fills every view.
 * Setters for the entry, the channel and the two flags store the value, set a bit under the object
 * lock and request a rebind. Changes inside the included binding arrive through onFieldChange.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.ImageBindingAdapter;

public class ProgramEntryViewConstraintBindingImpl extends ProgramEntryViewConstraintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots in all; the container in slot 1 includes the
        // channel_logo_or_text layout, whose binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"channel_logo_or_text"},
            new int[] {8},
            new int[] {com.obteria.tvfellow.R.layout.channel_logo_or_text});
        // These views have an id but no binding expression; mapBindings places them in slots 9 to
        // 14 so the superclass can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cellbackground, 9);
        sViewsWithIds.put(R.id.image_loading_progressbar, 10);
        sViewsWithIds.put(R.id.program_overview_image_background, 11);
        sViewsWithIds.put(R.id.gradient_constraint_layout, 12);
        sViewsWithIds.put(R.id.program_overview_context_button, 13);
        sViewsWithIds.put(R.id.progress_duration_guideline, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ProgramEntryViewConstraintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 15-slot array from sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProgramEntryViewConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included channel binding is observed as local field
        // 0, which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags drops the markers mapBindings used to find the bound views; setRootTag
        // then ties this binding to root, and invalidateAll schedules the first full pass.
        this.cardview.setTag(null);
        setContainedBinding(this.channelTextOrLogo);
        this.duration.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.programOverviewTextName.setTag(null);
        this.progressDuration.setTag(null);
        this.pvrIndicatorTextView.setTag(null);
        this.root.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: every mask tested in executeBindings (0x42, 0x44,
                // 0x48, 0x54) includes it, so the next pass recomputes all views; the included
                // binding is invalidated as well.
                mDirtyFlags = 0x40L;
        }
        channelTextOrLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit of this binding is set or the included binding still has
            // work.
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
        // Maps variable ids to typed setters; the first four ids match those their setters pass to
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setIsChannelLogoVisible((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setProgramEntry((com.obteria.com.vanek_core.model.program.ProgramEntry.Epg) variable);
        }
        else if (3 == variableId) {
            setChannel((com.obteria.com.vanek_core.model.channel.ChannelData) variable);
        }
        else if (36 == variableId) {
            setTimeWithDate((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setImageBackground((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsChannelLogoVisible(@Nullable java.lang.Boolean IsChannelLogoVisible) {
        // Bit 0x2 feeds only the 0x42 mask, so just the logo visibility is recomputed.
        this.mIsChannelLogoVisible = IsChannelLogoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setProgramEntry(@Nullable com.obteria.com.vanek_core.model.program.ProgramEntry.Epg ProgramEntry) {
        // Bit 0x4 feeds the 0x44 and 0x54 masks: name, progress, duration, recording indicator and
        // formatted time are all recomputed.
        this.mProgramEntry = ProgramEntry;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setChannel(@Nullable com.obteria.com.vanek_core.model.channel.ChannelData Channel) {
        // Bit 0x8 feeds only the 0x48 mask, which passes the channel display name to the included
        // binding.
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTimeWithDate(@Nullable java.lang.Boolean TimeWithDate) {
        // Bit 0x10 feeds only the 0x54 mask, so the time is reformatted while the entry's other
        // values are not recomputed.
        this.mTimeWithDate = TimeWithDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setImageBackground(@Nullable java.lang.String ImageBackground) {
        this.mImageBackground = ImageBackground;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        channelTextOrLogo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChannelTextOrLogo((com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChannelTextOrLogo(com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding ChannelTextOrLogo, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true to request a rebind; no mask in executeBindings
        // tests 0x1, so that pass only reaches executeBindingsOn for the included binding.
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
        // Copying and clearing the bits under the lock means a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost. The locals below keep
        // their defaults unless their block's mask matches.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isChannelLogoVisible = mIsChannelLogoVisible;
        ProgramEntry.Epg programEntry = mProgramEntry;
        ChannelData channel = mChannel;
        java.lang.Boolean timeWithDate = mTimeWithDate;
        int channelTextOrLogoVisibility = 0;
        int programEntryCurrentDurationInPercent = 0;
        java.lang.String programEntryName = null;
        ProgramEntry.Epg.RecordingType programEntryRecordingType = null;
        java.lang.String programEntryDurationFormatted = null;
        boolean programEntryNameIsNull = false;
        boolean isRecordingSingle = false;
        boolean isRecordingSeries = false;
        boolean isRecording = false;
        java.lang.String durationText = null;
        java.lang.String programNameText = null;
        java.lang.String pvrIndicatorText = null;
        java.lang.String channelDisplayName = null;
        int progressDurationVisibility = 0;
        int durationVisibility = 0;
        int cardviewVisibility = 0;
        boolean safeUnboxTimeWithDate = false;

        if ((dirtyFlags & 0x42L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag yields View.GONE.
            boolean safeUnboxIsChannelLogoVisible = ViewDataBinding.safeUnbox(isChannelLogoVisible);
            if (safeUnboxIsChannelLogoVisible) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            channelTextOrLogoVisibility = safeUnboxIsChannelLogoVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x54L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                if (programEntry != null) {
                    programEntryCurrentDurationInPercent = programEntry.currentDurationInPercent();
                    programEntryName = programEntry.getName();
                    programEntryRecordingType = programEntry.getRecordingType();
                    programEntryDurationFormatted = programEntry.getDurationFormatted(true, false);
                }
                programEntryNameIsNull = programEntryName == null;
                isRecordingSingle = programEntryRecordingType == ProgramEntry.Epg.RecordingType.Single;
                // String concatenation turns a null formatted duration into " - null". A null
                // entry also leaves the name null, which hides the duration view.
                durationText = " - " + programEntryDurationFormatted;
                if (programEntryNameIsNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                if (isRecordingSingle) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                // Example: an entry without a name gives progress INVISIBLE, which keeps its
                // space, while duration and time are GONE; with a name all three are VISIBLE.
                progressDurationVisibility = programEntryNameIsNull ? View.INVISIBLE : View.VISIBLE;
                durationVisibility = programEntryNameIsNull ? View.GONE : View.VISIBLE;
                // Only Single gets the recording label; any other type, null included, gets the
                // series label, and the card decides below whether it shows.
                pvrIndicatorText = pvrIndicatorTextView.getResources().getString(isRecordingSingle ? R.string.pvr_label_recording : R.string.pvr_label_series_recording);
            }
            // This runs when either the entry or the flag changed, because both feed the date
            // formatting below.
            safeUnboxTimeWithDate = ViewDataBinding.safeUnbox(timeWithDate);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                if (channel != null) {
                    channelDisplayName = channel.getDisplayName();
                }
        }
        // the series check is only needed when the recording is not a single one
        if ((dirtyFlags & 0x2000L) != 0) {
                // Example: RecordingType.Series makes this true, so the card below becomes visible
                // with the series label.
                isRecordingSeries = programEntryRecordingType == ProgramEntry.Epg.RecordingType.Series;
        }
        if ((dirtyFlags & 0x44L) != 0) {
                programNameText = programEntryNameIsNull ? programOverviewTextName.getResources().getString(R.string.program_no_data) : programEntryName;
                // The card shows for Single or Series; any other type, or a null type, sets it
                // INVISIBLE.
                isRecording = isRecordingSingle ? true : isRecordingSeries;
                if (isRecording) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                cardviewVisibility = isRecording ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.cardview.setVisibility(cardviewVisibility);
            TextViewBindingAdapter.setText(this.duration, durationText);
            this.duration.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(this.programOverviewTextName, programNameText);
            this.progressDuration.setProgress(programEntryCurrentDurationInPercent);
            this.progressDuration.setVisibility(progressDurationVisibility);
            TextViewBindingAdapter.setText(this.pvrIndicatorTextView, pvrIndicatorText);
            // The time view shares the duration's visibility rule.
            this.time.setVisibility(durationVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Visibility is set on the included layout's root, so the whole logo-or-text block
            // hides together.
            this.channelTextOrLogo.getRoot().setVisibility(channelTextOrLogoVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.channelTextOrLogo.setChanneltext(channelDisplayName);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The entry field itself is passed, so a change to timeWithDate alone reformats the
            // current entry.
            ImageBindingAdapter.setFormattedDate(this.time, programEntry, safeUnboxTimeWithDate, false);
        }
        // The included binding runs its own pending pass last, after its text and visibility were
        // set above.
        executeBindingsOn(channelTextOrLogo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
