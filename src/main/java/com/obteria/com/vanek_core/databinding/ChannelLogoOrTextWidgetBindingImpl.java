/*
 * Implements the channel logo-or-text binding with a bit mask of pending changes. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock, notifies observers and asks
 * the base class for a rebind. When the pass runs, executeBindings reads and clears the mask in
 * one step. It then updates only the views whose inputs changed: the image scale type, the logo
 * loaded through ImageBindingAdapter.setLogoUrl, and the channel text. Bit 0x20 marks a full
 * refresh, and the constructor sets it through invalidateAll so the first pass writes every view.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.BR;

public class ChannelLogoOrTextWidgetBindingImpl extends ChannelLogoOrTextWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ChannelLogoOrTextWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: the RelativeLayout root at 0, the ImageView at 1 and
        // the text view at 2. No includes or id-only views exist here, so both lookup tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChannelLogoOrTextWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags the views carried for mapping. setRootTag then stores this binding on
        // the root so DataBindingUtil.getBinding can return it.
        this.programOverviewImageChannel.setTag(null);
        this.programOverviewLogoLayout.setTag(null);
        this.programOverviewTextChannel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it. 0x20 alone is enough because every
                // mask tested in executeBindings (0x21, 0x2e, 0x30) includes it.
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
        // Dispatches a variable set by id. An unlisted id makes this return false, and a value of
        // the wrong type throws ClassCastException at its cast.
        if (BR.scaleTypeValue == variableId) {
            setScaleTypeValue((android.widget.ImageView.ScaleType) variable);
        }
        else if (BR.logosrc == variableId) {
            setLogosrc((java.lang.String) variable);
        }
        else if (BR.logoSizeHeight == variableId) {
            setLogoSizeHeight((java.lang.Integer) variable);
        }
        else if (BR.logoSizeWidth == variableId) {
            setLogoSizeWidth((java.lang.Integer) variable);
        }
        else if (BR.channeltext == variableId) {
            setChanneltext((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScaleTypeValue(@Nullable android.widget.ImageView.ScaleType ScaleTypeValue) {
        // The value is stored at once, but the view change waits for executeBindings; only the
        // flag update is done under the lock.
        this.mScaleTypeValue = ScaleTypeValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scaleTypeValue);
        super.requestRebind();
    }
    @Override
    public void setLogosrc(@Nullable java.lang.String Logosrc) {
        this.mLogosrc = Logosrc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.logosrc);
        super.requestRebind();
    }
    @Override
    public void setLogoSizeHeight(@Nullable java.lang.Integer LogoSizeHeight) {
        this.mLogoSizeHeight = LogoSizeHeight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.logoSizeHeight);
        super.requestRebind();
    }
    @Override
    public void setLogoSizeWidth(@Nullable java.lang.Integer LogoSizeWidth) {
        this.mLogoSizeWidth = LogoSizeWidth;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.logoSizeWidth);
        super.requestRebind();
    }
    @Override
    public void setChanneltext(@Nullable java.lang.String Channeltext) {
        this.mChanneltext = Channeltext;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.channeltext);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step matters for setters that run during this
        // pass. Such a setter sets its bit again and triggers another pass, so its change is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.ImageView.ScaleType scaleTypeValue = mScaleTypeValue;
        java.lang.String logosrc = mLogosrc;
        java.lang.Integer logoSizeHeight = mLogoSizeHeight;
        java.lang.Integer logoSizeWidth = mLogoSizeWidth;
        java.lang.String channeltext = mChanneltext;
        int intValueMLogoSizeHeight = 0;
        int intValueMLogoSizeWidth = 0;
        android.widget.ImageView.ScaleType scaleTypeValueCENTERINSIDEScaleTypeScaleTypeValue = null;
        boolean scaleTypeValueNull = false;

        // 0x21 means the scale type changed or a full refresh is pending. A null scale type falls
        // back to CENTER_INSIDE, so after setScaleTypeValue(null) the image gets CENTER_INSIDE
        // rather than null.
        if ((dirtyFlags & 0x21L) != 0) {
            scaleTypeValueNull = (scaleTypeValue) == (null);
            if ((dirtyFlags & 0x21L) != 0) {
                if (scaleTypeValueNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (scaleTypeValueNull) {
                    scaleTypeValueCENTERINSIDEScaleTypeScaleTypeValue = android.widget.ImageView.ScaleType.CENTER_INSIDE;
            }
            else {
                    scaleTypeValueCENTERINSIDEScaleTypeScaleTypeValue = scaleTypeValue;
            }
        }
        // 0x2e covers logo source, height, width and full refresh, so changing any one reloads the
        // logo with all three. safeUnbox turns a null Integer into 0, so an unset width reaches
        // setLogoUrl as 0.
        if ((dirtyFlags & 0x2eL) != 0) {

                // read logoSizeHeight
                intValueMLogoSizeHeight = androidx.databinding.ViewDataBinding.safeUnbox(logoSizeHeight);
                // read logoSizeWidth
                intValueMLogoSizeWidth = androidx.databinding.ViewDataBinding.safeUnbox(logoSizeWidth);
        }

        if ((dirtyFlags & 0x21L) != 0) {

            this.programOverviewImageChannel.setScaleType(scaleTypeValueCENTERINSIDEScaleTypeScaleTypeValue);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            com.obteria.com.vanek_core.utils.ImageBindingAdapter.setLogoUrl(this.programOverviewImageChannel, logosrc, intValueMLogoSizeWidth, intValueMLogoSizeHeight);
        }
        // 0x30 covers channel text and full refresh. For example, after only setLogosrc the mask
        // is 0x2, and 0x2 & 0x30 is 0. The text view is left alone while the logo reloads.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programOverviewTextChannel, channeltext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scaleTypeValue
        flag 1 (0x2L): logosrc
        flag 2 (0x4L): logoSizeHeight
        flag 3 (0x8L): logoSizeWidth
        flag 4 (0x10L): channeltext
        flag 5 (0x20L): null
        flag 6 (0x40L): scaleTypeValue == null ? CENTER_INSIDE : scaleTypeValue
        flag 7 (0x80L): scaleTypeValue == null ? CENTER_INSIDE : scaleTypeValue
    flag mapping end
    */
}
