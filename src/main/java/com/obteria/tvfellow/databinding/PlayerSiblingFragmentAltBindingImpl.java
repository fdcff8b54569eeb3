/*
 * Binds a PlayerSiblingViewModel to a player layout: the channel sorter text, the channel display
 * name, and the program name and subname. The channel display name is passed into an included
 * channel logo-or-text binding. Setting the viewmodel, or a change to one of its three LiveData
 * values, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits, re-registers the LiveData observers, reads the current values and writes only the
 * affected views. The included binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obteria.tvfellow.R;

public class PlayerSiblingFragmentAltBindingImpl extends PlayerSiblingFragmentAltBinding {

    /**
     * Describes the one included layout: inside binding slot 1 (the ConstraintLayout),
     * channel_logo_or_text fills slot 5. The size 10 matches the binding count passed to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 6 to 9 so they can be
     * handed to the base class constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"channel_logo_or_text"},
            new int[] {5},
            new int[] {com.obteria.tvfellow.R.layout.channel_logo_or_text});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root view tree and fills a 10-slot array with the views it finds by
     * tag, include or id, then hands that array to the private constructor.
     */
    public PlayerSiblingFragmentAltBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlayerSiblingFragmentAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields. Slots 0, 1 and 3 hold LiveData from the
        // viewmodel and slot 2 holds the included binding, the same ids that onFieldChange
        // switches on.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Tags used to find the bound views are cleared once the views are captured.
        // setContainedBinding registers the included binding so that its changes reach
        // onFieldChange through slot 2.
        this.channelSorter.setTag(null);
        setContainedBinding(this.channelTextOrLogo);
        this.coordinatorRootLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.name.setTag(null);
        this.subname.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before a
        // viewmodel is set. With no viewmodel the sorter and subname become null and name falls
        // back to program_no_data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x20 alone is enough because each of the
                // three masks in executeBindings (0x31, 0x32, 0x38) contains it.
                mDirtyFlags = 0x20L;
        }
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
        // Pending work in the included binding also counts, because executeBindings is what runs
        // it through executeBindingsOn.
        if (channelTextOrLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38, the viewmodel, belongs to this layout. Any other id returns false,
        // so the caller can tell that the variable was not set.
        if (38 == variableId) {
            setViewmodel((com.obteria.com.vanek_core.viewmodel.mobile.PlayerSiblingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.mobile.PlayerSiblingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x10 is in all three masks, so a new viewmodel rereads the sorter, the channel
            // and the program entry. notifyPropertyChanged(38) tells listeners on this binding
            // that the viewmodel changed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its own LiveData observation follows the
        // same lifecycle.
        channelTextOrLogo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under. Only fieldId 0, a change of
        // the whole value, marks a bit dirty, and a true return makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelChannelSorter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelChannel((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData>) object, fieldId);
            case 2 :
                return onChangeChannelTextOrLogo((com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) object, fieldId);
            case 3 :
                return onChangeViewmodelProgramEntry((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.program.ProgramEntry.Epg>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelChannelSorter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelChannelSorter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChannel(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData> ViewmodelChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelTextOrLogo(ChannelLogoOrTextBinding ChannelTextOrLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgramEntry(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.program.ProgramEntry.Epg> ViewmodelProgramEntry, int fieldId) {
        if (fieldId == 0) {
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being written then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewmodelChannelGetValueGetDisplayName = null;
        com.obteria.com.vanek_core.viewmodel.mobile.PlayerSiblingViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData> viewmodelChannel = null;
        boolean viewmodelProgramEntryGetValueNameNullViewmodelProgramEntryGetValueNoName = false;
        java.lang.String viewmodelChannelSorterGetValue = null;
        com.obteria.com.vanek_core.model.channel.ChannelData viewmodelChannelGetValue = null;
        java.lang.String viewmodelProgramEntryGetValueName = null;
        com.obteria.com.vanek_core.model.program.ProgramEntry.Epg viewmodelProgramEntryGetValue = null;
        androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.program.ProgramEntry.Epg> viewmodelProgramEntry = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelChannelSorter = null;
        java.lang.String viewmodelProgramEntryGetValueSubname = null;

        // 0x31 = invalidateAll 0x20 | viewmodel 0x10 | channelSorter 0x1, so the sorter is reread
        // when any of these changed.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.channelSorter
                    viewmodelChannelSorter = viewmodel.getChannelSorter();
                }
                // Observes whichever LiveData the current viewmodel returns, replacing the earlier
                // registration in slot 0. When there is no viewmodel, null is passed and the slot
                // is left without an observer.
                updateLiveDataRegistration(0, viewmodelChannelSorter);


                if (viewmodelChannelSorter != null) {
                    // read viewmodel.channelSorter.getValue()
                    viewmodelChannelSorterGetValue = viewmodelChannelSorter.getValue();
                }
        }
        // 0x32 adds the channel bit 0x2. A null channel or channel value leaves the display name
        // null.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.channel
                    viewmodelChannel = viewmodel.getChannel();
                }
                updateLiveDataRegistration(1, viewmodelChannel);


                if (viewmodelChannel != null) {
                    // read viewmodel.channel.getValue()
                    viewmodelChannelGetValue = viewmodelChannel.getValue();
                }


                if (viewmodelChannelGetValue != null) {
                    // read viewmodel.channel.getValue().getDisplayName()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelChannelGetValueGetDisplayName = viewmodelChannelGetValue.getDisplayName();
                }
        }
        // 0x38 adds the program entry bit 0x8. The name and subname stay null when the entry or
        // its value is null.
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.programEntry
                    viewmodelProgramEntry = viewmodel.getProgramEntry();
                }
                updateLiveDataRegistration(3, viewmodelProgramEntry);


                if (viewmodelProgramEntry != null) {
                    // read viewmodel.programEntry.getValue()
                    viewmodelProgramEntryGetValue = viewmodelProgramEntry.getValue();
                }


                if (viewmodelProgramEntryGetValue != null) {
                    // read viewmodel.programEntry.getValue().getName()
                    viewmodelProgramEntryGetValueName = viewmodelProgramEntryGetValue.getName();
                    // read viewmodel.programEntry.getValue().getSubname()
                    viewmodelProgramEntryGetValueSubname = viewmodelProgramEntryGetValue.getSubname();
                }


                // read viewmodel.programEntry.getValue().getName() == null
                viewmodelProgramEntryGetValueNameNullViewmodelProgramEntryGetValueNoName = ((viewmodelProgramEntryGetValueName) == (null));
            // Records which branch applies, 0x80 for a null name or 0x40 for a present one, in the
            // local copy only; mDirtyFlags was already cleared above.
            if((dirtyFlags & 0x38L) != 0) {
                if(viewmodelProgramEntryGetValueNameNullViewmodelProgramEntryGetValueNoName) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x38L) != 0) {

                // Example: if getName() returns null, or there is no entry at all, name shows the
                // program_no_data string while subname is set to null.
                if (viewmodelProgramEntryGetValueNameNullViewmodelProgramEntryGetValueNoName) {
                    // read @string/program_no_data
                    viewmodelProgramEntryGetValueName = name.getResources().getString(R.string.program_no_data);
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so unchanged values cause no relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelSorter, viewmodelChannelSorterGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The display name becomes a variable of the included binding, which decides how to
            // show it.
            this.channelTextOrLogo.setChanneltext(androidxDatabindingViewDataBindingSafeUnboxViewmodelChannelGetValueGetDisplayName);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewmodelProgramEntryGetValueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subname, viewmodelProgramEntryGetValueSubname);
        }
        // Runs the included binding's pending bindings right after its channel text is set, so
        // both bindings update in the same pass.
        executeBindingsOn(channelTextOrLogo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.channelSorter
        flag 1 (0x2L): viewmodel.channel
        flag 2 (0x4L): channelTextOrLogo
        flag 3 (0x8L): viewmodel.programEntry
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): viewmodel.programEntry.getValue().getName() != null
        flag 7 (0x80L): viewmodel.programEntry.getValue().getName() == null
    flag mapping end*/
}
