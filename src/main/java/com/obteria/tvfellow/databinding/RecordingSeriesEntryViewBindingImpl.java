/*
 * Finds the series tile's views once in the constructor and keeps programOverviewTextName in step
 * with mSeries. setSeries stores the series, sets bit 0x1 and schedules a pass, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and, when
 * either bit was set, writes the series name into the text.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Binds one series tile. A series change updates the name text; the date and count lines are set
 * by the view holder.
 */
public class RecordingSeriesEntryViewBindingImpl extends RecordingSeriesEntryViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 (programOverviewTextName) is found by its binding_1 tag; slots 2 to 6 by id.
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array, and the constructor casts by the same
        // indices, so the two lists must change together.
        sViewsWithIds.put(R.id.program_overview_image_background, 2);
        sViewsWithIds.put(R.id.gradient_constraint_layout, 3);
        sViewsWithIds.put(R.id.lastEpisodeDateText, 4);
        sViewsWithIds.put(R.id.episodeCountText, 5);
        sViewsWithIds.put(R.id.newCountText, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RecordingSeriesEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root at 0, the tagged name text at 1 and the five id views at
        // 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecordingSeriesEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags mapBindings used to find the root and the name text; setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        this.programOverviewTextName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 marks series; executeBindings acts on
                // either through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since invalidateAll leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 selects the series, the same id setSeries reports to notifyPropertyChanged; any other
        // id returns false.
        if (29 == variableId) {
            setSeries((com.obteria.com.vanek_core.model.recording.RecordingSeries) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeries(@Nullable com.obteria.com.vanek_core.model.recording.RecordingSeries Series) {
        // The field is written before the flag so that a pass started by requestRebind reads the
        // new series.
        this.mSeries = Series;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setSeries call during the pass sets
            // fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obteria.com.vanek_core.model.recording.RecordingSeries series = mSeries;
        java.lang.String seriesName = null;

        // Example: after setSeries with a series named News, dirtyFlags is 0x1, 0x1 & 0x3 is
        // nonzero, and News is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null series leaves the name null, which clears the text.
                if (series != null) {
                    // read series.name
                    seriesName = series.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programOverviewTextName, seriesName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): series
        flag 1 (0x2L): null
    flag mapping end*/
}
