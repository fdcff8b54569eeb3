/*
 * Binds the program-detail screen's views to a view model: it maps the inflated view tree into an
 * array of view slots, hands those to the base class, and then refreshes text and visibility from
 * three LiveData sources (channel, short program info and EPG entry). Each change source sets one
 * bit in mDirtyFlags. executeBindings takes those bits and reruns only the blocks whose masks
 * overlap them. Two included layouts (channel logo or text, and the program context view) are
 * tracked as child bindings, so invalidation, pending-binding checks, lifecycle owners and binding
 * passes are all forwarded to them.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.tvfellow.R;

/**
 * The concrete binding for the program detail layout; the view fields and the m-prefixed variables
 * it assigns come from ProgramDetailFragmentBinding.
 */
public class ProgramDetailFragmentBindingImpl extends ProgramDetailFragmentBinding {

    /**
     * Describes the layouts included inside the view at slot 1, so mapBindings can place their
     * bindings in slots 7 and 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that take no binding expression to their slot in the bindings array, so the
     * constructor can still cast and hand them to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 21 slots, indexes 0 to 20, matching the count passed to mapBindings in the
        // public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The two names, the two slots and the two layout ids line up by position:
        // channel_logo_or_text goes to slot 7 and program_context_view to slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"channel_logo_or_text", "program_context_view"},
            new int[] {7, 8},
            new int[] {R.layout.channel_logo_or_text,
                R.layout.program_context_view});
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
        sViewsWithIds.put(R.id.detailContainer, 20);
    }
    /**
     * The ConstraintLayout at slot 1 that holds both included layouts; it has no id-based field in
     * the base class, so it is kept here.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ProgramDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 21-element array in which each index is
        // a view slot; the private constructor then reads views from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ProgramDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, and it matches cases 0 to 6 in
        // onFieldChange. Each bindings[n] cast must agree with the type of the view stored at slot
        // n.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) bindings[7]
            , (com.obteria.tvfellow.databinding.ProgramContextViewBinding) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageSwitcher) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        // Registers the included bindings as children so that changes inside them reach this
        // binding through onFieldChange cases 1 and 2.
        setContainedBinding(this.channelTextOrLogo);
        setContainedBinding(this.contextActionView);
        // Clears the tags on the views that carry expressions; these views are identified through
        // the bindings array, not through their tags.
        this.coordinatorRootLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.programInfoShort.setTag(null);
        this.programName.setTag(null);
        this.programShortDescription.setTag(null);
        this.programSubname.setTag(null);
        this.textViewStartTime.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the first binding pass does not meet null
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with just the invalidate-all bit 0x100,
                // which every refresh mask in executeBindings includes. As a result, one pass
                // refreshes every expression.
                mDirtyFlags = 0x100L;
        }
        // Child bindings keep their own dirty state, so they are invalidated separately before the
        // rebind is scheduled.
        channelTextOrLogo.invalidateAll();
        contextActionView.invalidateAll();
        requestRebind();
    }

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
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        channelTextOrLogo.setLifecycleOwner(lifecycleOwner);
        contextActionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelChannel((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData>) object, fieldId);
            case 1 :
                return onChangeChannelTextOrLogo((com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding) object, fieldId);
            case 2 :
                return onChangeContextActionView((com.obteria.tvfellow.databinding.ProgramContextViewBinding) object, fieldId);
            case 3 :
                return onChangeViewmodelProgramInfoShort((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeShowProgressOverlay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeResource((com.obteria.com.vanek_core.model.Resource) object, fieldId);
            case 6 :
                return onChangeViewmodelEpg((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.program.ProgramEntry.Epg>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, fieldId 0, counts. Other field ids return false and set no bit.
     */
    private boolean onChangeViewmodelChannel(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData> ViewmodelChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelTextOrLogo(com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding ChannelTextOrLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContextActionView(com.obteria.tvfellow.databinding.ProgramContextViewBinding ContextActionView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgramInfoShort(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelProgramInfoShort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowProgressOverlay(androidx.databinding.ObservableBoolean ShowProgressOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResource(com.obteria.com.vanek_core.model.Resource Resource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEpg(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.program.ProgramEntry.Epg> ViewmodelEpg, int fieldId) {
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
        // Copies and clears mDirtyFlags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelChannelDisplayName = null;
        java.lang.String programShortDescriptionGetShortDescription = null;
        androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.channel.ChannelData> viewmodelChannel = null;
        com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelEpgSubname = null;
        boolean viewmodelEpgDetailsDescriptionNull = false;
        int viewmodelEpgSubnameNullViewGONEViewVISIBLE = 0;
        com.obteria.com.vanek_core.model.program.ProgramEntry.Epg.Details viewmodelEpgDetails = null;
        java.lang.String viewmodelEpgDetailsDescription = null;
        java.lang.String viewmodelEpgName = null;
        androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.program.ProgramEntry.Epg> viewmodelEpg = null;
        com.obteria.com.vanek_core.model.program.ProgramEntry.Epg viewmodelEpgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelProgramInfoShort = null;
        java.lang.String viewmodelProgramInfoShortGetValue = null;
        com.obteria.com.vanek_core.model.channel.ChannelData viewmodelChannelGetValue = null;
        boolean viewmodelEpgSubnameNull = false;

        // The mask 0x181 is invalidate-all, a new view model, or a change to the channel LiveData.
        // For example, when only the channel emits, dirtyFlags is 0x1: this block runs, while 0x1
        // & 0x188 and 0x1 & 0x1c0 are both 0, so the program info and EPG blocks are skipped.
        if ((dirtyFlags & 0x181L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.channel
                    viewmodelChannel = viewmodel.getChannel();
                }
                // Moves the observer on slot 0 to the current channel LiveData; passing null drops
                // the observer when there is no view model.
                updateLiveDataRegistration(0, viewmodelChannel);


                if (viewmodelChannel != null) {
                    // read viewmodel.channel.getValue()
                    viewmodelChannelGetValue = viewmodelChannel.getValue();
                }


                if (viewmodelChannelGetValue != null) {
                    // read viewmodel.channel.getValue().displayName
                    viewmodelChannelDisplayName = viewmodelChannelGetValue.getDisplayName();
                }
        }
        // The program info block runs on invalidate-all, a new view model, or bit 0x8 from the
        // LiveData registered at slot 3.
        if ((dirtyFlags & 0x188L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.programInfoShort
                    viewmodelProgramInfoShort = viewmodel.getProgramInfoShort();
                }
                updateLiveDataRegistration(3, viewmodelProgramInfoShort);


                if (viewmodelProgramInfoShort != null) {
                    // read viewmodel.programInfoShort.getValue()
                    viewmodelProgramInfoShortGetValue = viewmodelProgramInfoShort.getValue();
                }
        }
        // The EPG block runs on invalidate-all, a new view model, or bit 0x40 from the LiveData
        // registered at slot 6. Every value in the block stays null or false when any link in the
        // chain is null.
        if ((dirtyFlags & 0x1c0L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.epg
                    viewmodelEpg = viewmodel.getEpg();
                }
                updateLiveDataRegistration(6, viewmodelEpg);


                if (viewmodelEpg != null) {
                    // read viewmodel.epg.getValue()
                    viewmodelEpgGetValue = viewmodelEpg.getValue();
                }


                if (viewmodelEpgGetValue != null) {
                    // read viewmodel.epg.getValue().subname
                    viewmodelEpgSubname = viewmodelEpgGetValue.getSubname();
                    // read viewmodel.epg.getValue().name
                    viewmodelEpgName = viewmodelEpgGetValue.getName();
                    // read viewmodel.epg.getValue().details
                    viewmodelEpgDetails = viewmodelEpgGetValue.getDetails();
                }


                // read viewmodel.epg.getValue().subname == null
                viewmodelEpgSubnameNull = (viewmodelEpgSubname) == (null);
            // Records in this pass's local flags whether the subname is missing (0x1000) or
            // present (0x800). The later code does not read these bits.
            if((dirtyFlags & 0x1c0L) != 0) {
                if(viewmodelEpgSubnameNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewmodel.epg.getValue().subname == null ? View.GONE : View.VISIBLE
                viewmodelEpgSubnameNullViewGONEViewVISIBLE = viewmodelEpgSubnameNull ? android.view.View.GONE : android.view.View.VISIBLE;

                // The description comes from the nested details object, so a null details object
                // leads to the same null result as a missing description.
                if (viewmodelEpgDetails != null) {
                    // read viewmodel.epg.getValue().details.description
                    viewmodelEpgDetailsDescription = viewmodelEpgDetails.getDescription();
                }


                // read viewmodel.epg.getValue().details.description == null
                viewmodelEpgDetailsDescriptionNull = (viewmodelEpgDetailsDescription) == (null);
            // Marks the description as missing (0x400) or present (0x200). Bit 0x400 decides
            // whether the next block reads the short description.
            if((dirtyFlags & 0x1c0L) != 0) {
                if(viewmodelEpgDetailsDescriptionNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // The short description is read only when details.description is null. For example, an
        // entry whose details hold no description but whose shortDescription holds text sets
        // 0x400, that text is read, and the next block shows it instead.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewmodelEpgGetValue != null) {
                    // read viewmodel.epg.getValue().shortDescription
                    programShortDescriptionGetShortDescription = viewmodelEpgGetValue.getShortDescription();
                }
        }
        // Chooses the text for programShortDescription: details.description if present, otherwise
        // the short description. If there is no EPG entry at all, both are null and the view gets
        // null.
        if ((dirtyFlags & 0x1c0L) != 0) {

                // read viewmodel.epg.getValue().details.description == null ? viewmodel.epg.getValue().shortDescription : viewmodel.epg.getValue().details.description
                viewmodelEpgDetailsDescription = viewmodelEpgDetailsDescriptionNull ? programShortDescriptionGetShortDescription : viewmodelEpgDetailsDescription;
        }
        // Each view update is guarded by the same mask that computed its value, so a view whose
        // inputs did not change is left untouched.
        if ((dirtyFlags & 0x181L) != 0) {

            this.channelTextOrLogo.setChanneltext(viewmodelChannelDisplayName);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programInfoShort, viewmodelProgramInfoShortGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewmodelEpgName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programShortDescription, viewmodelEpgDetailsDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programSubname, viewmodelEpgSubname);
            // Hides the subname view entirely when the EPG entry has no subname, and also when
            // there is no entry at all, because the subname then stays null.
            this.programSubname.setVisibility(viewmodelEpgSubnameNullViewGONEViewVISIBLE);
            // Receives the whole EPG entry, which may be null, rather than a single field,
            // together with two fixed true flags.
            com.obteria.tvfellow.utils.ImageBindingAdapter.setFormattedDate(this.textViewStartTime, viewmodelEpgGetValue, true, true);
        }
        // The included bindings are executed after this binding's own views, so their pending
        // updates, including the channel text set above, are applied in the same pass.
        executeBindingsOn(channelTextOrLogo);
        executeBindingsOn(contextActionView);
    }
    // dirty flag bits: 0-6 observed fields, 7 viewmodel, 8 invalidateAll,
    // 9/10 description present/missing, 11/12 subname present/missing
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
