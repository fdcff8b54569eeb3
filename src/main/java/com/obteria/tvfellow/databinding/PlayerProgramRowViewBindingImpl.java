/*
 * Binds one program row: it fills a name text, a duration text and a time text from a
 * ProgramEntry.Epg and a timeWithDate flag. Setters store a value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and rewrites
 * only the views whose inputs changed. Bit 0x1 tracks timeWithDate, 0x8 the program entry and 0x20
 * a full refresh. The channel, image background and logo visibility setters only store their
 * value.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.ImageBindingAdapter;

public class PlayerProgramRowViewBindingImpl extends PlayerProgramRowViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are looked up by id, and each value is the view's slot in the bindings
        // array: the background image sits at 4 and the channel indicator at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.program_overview_image_background, 4);
        sViewsWithIds.put(R.id.currentPlayingChannelIndicator, 5);
    }

    public PlayerProgramRowViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots from the inflated tree, with slot 0 holding the
        // root ConstraintLayout. The 0 passed as local field count means no observable fields are
        // tracked, which is why onFieldChange returns false.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayerProgramRowViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // These four views were located through their tags, which are cleared once mapping is
        // done. The two id-mapped image views keep their tags.
        this.duration.setTag(null);
        this.gradientConstraintLayout.setTag(null);
        this.programOverviewTextName.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Starting with the full-refresh bit makes the first pass write every bound view, even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 replaces the pending bits instead of adding to them, because both checks in
                // executeBindings (0x29 and 0x28) already include it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // timeWithDate
        if (36 == variableId) {
            setTimeWithDate((Boolean) variable);
        }
        // isChannelLogoVisible
        else if (12 == variableId) {
            setIsChannelLogoVisible((Boolean) variable);
        }
        // imageBackground
        else if (11 == variableId) {
            setImageBackground((String) variable);
        }
        // programEntry
        else if (20 == variableId) {
            setProgramEntry((ProgramEntry.Epg) variable);
        }
        // channel
        else if (3 == variableId) {
            setChannel((ChannelData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeWithDate(@Nullable Boolean TimeWithDate) {
        // Only bit 0x1 is set, so the next pass redraws the time text but skips the name and
        // duration, whose check 0x28 does not include it.
        this.mTimeWithDate = TimeWithDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIsChannelLogoVisible(@Nullable Boolean IsChannelLogoVisible) {
        this.mIsChannelLogoVisible = IsChannelLogoVisible;
    }
    @Override
    public void setImageBackground(@Nullable String ImageBackground) {
        this.mImageBackground = ImageBackground;
    }
    @Override
    public void setProgramEntry(@Nullable ProgramEntry.Epg ProgramEntry) {
        // Bit 0x8 is in both checks, so a new entry refreshes the name, duration and time texts.
        this.mProgramEntry = ProgramEntry;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable ChannelData Channel) {
        this.mChannel = Channel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter that runs during the pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean timeWithDate = mTimeWithDate;
        ProgramEntry.Epg programEntry = mProgramEntry;
        boolean safeUnboxTimeWithDate = false;
        java.lang.String programEntryName = null;
        boolean programEntryNameNull = false;
        java.lang.String durationText = null;

        // 0x29 is 0x20 | 0x8 | 0x1, that is a full refresh, a new entry or a new flag. Example:
        // after setTimeWithDate alone dirtyFlags is 0x1, so this test passes, the inner 0x28 test
        // fails, and only the time view is updated.
        if ((dirtyFlags & 0x29L) != 0) {
            // safeUnbox turns a null Boolean into false.
            safeUnboxTimeWithDate = ViewDataBinding.safeUnbox(timeWithDate);
            if ((dirtyFlags & 0x28L) != 0) {
                java.lang.String programEntryDurationFormatted = null;
                if (programEntry != null) {
                    programEntryName = programEntry.getName();
                    // With a null entry both values stay null, and the name then falls back to the
                    // placeholder below.
                    programEntryDurationFormatted = programEntry.getDurationFormatted(true, false);
                }
                programEntryNameNull = programEntryName == null;
                durationText = " - " + programEntryDurationFormatted;
                if ((dirtyFlags & 0x28L) != 0) {
                    // Records the outcome of the null check in the local flags: 0x80 when the name
                    // is null, 0x40 otherwise.
                    dirtyFlags |= programEntryNameNull ? 0x80L : 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // fall back to a placeholder text when the program has no name
            if (programEntryNameNull) {
                programEntryName = this.programOverviewTextName.getResources().getString(R.string.program_no_data);
            }
        }
        else {
            // Without an entry change or a full refresh the name is not needed, since its write
            // below is guarded by the same bits.
            programEntryName = null;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.duration, durationText);
            TextViewBindingAdapter.setText(this.programOverviewTextName, programEntryName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The time view receives the raw entry and the unboxed flag, and
            // ImageBindingAdapter.setFormattedDate does the formatting.
            ImageBindingAdapter.setFormattedDate(this.time, programEntry, safeUnboxTimeWithDate, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
