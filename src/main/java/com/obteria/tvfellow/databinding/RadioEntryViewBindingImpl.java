/*
 * Builds a radio list row's binding and keeps the programme-name and channel-name texts in step
 * with the stored entries and channel. mapBindings fills 13 slots, including the included
 * logo-or-text binding. The setters for entryNow, entryNext and channel each store the value, set
 * their own dirty bit and request a rebind. executeBindings then takes the flags under the lock,
 * reads only the values whose bits or the full-rebind bit 0x10 are set, and writes them to the
 * views. It finally runs the included binding, which keeps its own flags and is invalidated,
 * queried and given the lifecycle owner alongside this one.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Binds one radio row: the names of the current and the next programme, and the channel name as
 * the text of the included logo-or-text view. The times and colours are set by the view holder.
 */
public class RadioEntryViewBindingImpl extends RadioEntryViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots. The channel_logo_or_text include sits in the LinearLayout of slot 1 (tagged
        // binding_1) and its binding is stored in slot 4. Slots 2 and 3 are the two programme
        // names, found by tag; slots 5 to 12 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"channel_logo_or_text"},
            new int[] {4},
            new int[] {R.layout.channel_logo_or_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cellbackground, 5);
        sViewsWithIds.put(R.id.channelName, 6);
        sViewsWithIds.put(R.id.linearLayoutLeft, 7);
        sViewsWithIds.put(R.id.headlineNow, 8);
        sViewsWithIds.put(R.id.timeNow, 9);
        sViewsWithIds.put(R.id.linearLayoutRIght, 10);
        sViewsWithIds.put(R.id.headlineNext, 11);
        sViewsWithIds.put(R.id.timeNext, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public RadioEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: root, tagged views, the include slot and the id views, with 12 as the highest
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RadioEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable: 0 is the included channelTextOrLogo binding.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The two name views were found by their binding tags; clearing them leaves those tags
        // unused.
        this.radioProgramNameNext.setTag(null);
        this.radioProgramNameNow.setTag(null);
        this.root.setTag(null);
        // Links the included binding to this one, so it is run from this binding's
        // executeBindings.
        setContainedBinding(this.channelTextOrLogo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used by executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The included binding has its own flags, so a full refresh must reset them as well.
        channelTextOrLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the whole row.
        if (channelTextOrLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the generated BR constants for the layout variables. Any other id falls
        // through and returns false.
        if (8 == variableId) {
            setEntryNow((com.obteria.com.vanek_core.model.program.ProgramEntry.Epg) variable);
        }
        else if (7 == variableId) {
            setEntryNext((com.obteria.com.vanek_core.model.program.ProgramEntry.Epg) variable);
        }
        else if (3 == variableId) {
            setChannel((com.obteria.com.vanek_core.model.channel.ChannelData) variable);
        }
        else if (11 == variableId) {
            setImageBackground((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setIsChannelLogoVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntryNow(@Nullable com.obteria.com.vanek_core.model.program.ProgramEntry.Epg EntryNow) {
        // Several setter calls before the pass only OR more bits in, so they are applied together
        // in one executeBindings run.
        this.mEntryNow = EntryNow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setEntryNext(@Nullable com.obteria.com.vanek_core.model.program.ProgramEntry.Epg EntryNext) {
        this.mEntryNext = EntryNext;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable com.obteria.com.vanek_core.model.channel.ChannelData Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setImageBackground(@Nullable java.lang.String ImageBackground) {
        // Only stored. No expression reads it, so no dirty bit is set and no rebind is requested.
        this.mImageBackground = ImageBackground;
    }
    @Override
    public void setIsChannelLogoVisible(@Nullable java.lang.Boolean IsChannelLogoVisible) {
        // Also only stored, without a dirty bit or rebind.
        this.mIsChannelLogoVisible = IsChannelLogoVisible;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding follows the same lifecycle owner as the row.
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
        // Only a whole-binding change counts. It sets 0x1, which is in none of the masks in
        // executeBindings, so it just leads to the included binding being run again.
        if (fieldId == com.obteria.tvfellow.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter that runs after this
        // point leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so one pass uses a consistent set even if a setter
        // runs meanwhile.
        com.obteria.com.vanek_core.model.program.ProgramEntry.Epg entryNow = mEntryNow;
        com.obteria.com.vanek_core.model.program.ProgramEntry.Epg entryNext = mEntryNext;
        com.obteria.com.vanek_core.model.channel.ChannelData channel = mChannel;
        java.lang.String entryNowName = null;
        java.lang.String entryNextName = null;
        java.lang.String channelDisplayName = null;

        // A null entry or channel leaves its value null, which clears the text.
        if ((dirtyFlags & 0x12L) != 0) {
                if (entryNow != null) {
                    // read entryNow.name
                    entryNowName = entryNow.getName();
                }
        }
        // 0x14 is entryNext (0x4) or a full rebind (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
                if (entryNext != null) {
                    // read entryNext.name
                    entryNextName = entryNext.getName();
                }
        }
        // 0x18 is channel (0x8) or a full rebind. For example, after setChannel alone the flags
        // are 0x8, so only this block and the channel text update run, and both programme names
        // stay untouched.
        if ((dirtyFlags & 0x18L) != 0) {
                if (channel != null) {
                    // read channel.displayName
                    channelDisplayName = channel.getDisplayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Hands the name to the included binding, which shows it when it is run at the end of
            // this pass.
            this.channelTextOrLogo.setChanneltext(channelDisplayName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioProgramNameNext, entryNextName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioProgramNameNow, entryNowName);
        }
        // Runs last, so the included binding applies the channel text set above in this pass.
        executeBindingsOn(channelTextOrLogo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelTextOrLogo
        flag 1 (0x2L): entryNow
        flag 2 (0x4L): entryNext
        flag 3 (0x8L): channel
        flag 4 (0x10L): null
    flag mapping end*/
}
