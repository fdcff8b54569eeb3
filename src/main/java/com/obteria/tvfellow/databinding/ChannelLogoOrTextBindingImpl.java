/*
 * Concrete binding for channel_logo_or_text: it loads a logo image at a given size and shows a
 * channel name as text. Each setter ORs its own dirty bit (0x1 logosrc, 0x2 width, 0x4 height, 0x8
 * text) and requests a rebind. executeBindings swaps the bits out under the lock and updates only
 * the views whose inputs changed. invalidateAll sets 0x10, which both view masks include, so after
 * construction or full invalidation both views are refreshed.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.utils.ImageBindingAdapter;

public class ChannelLogoOrTextBindingImpl extends ChannelLogoOrTextBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both are null: all three views carry tags, so no id lookup table is needed.
    sViewsWithIds = null;
  }

  public ChannelLogoOrTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the bindings array size: the root layout at 0, the image at 1 and the text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChannelLogoOrTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.programOverviewImageChannel.setTag(null);
    this.programOverviewLogoLayout.setTag(null);
    this.programOverviewTextChannel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x10. No setter uses this bit, so it stands for refreshing
        // everything.
        mDirtyFlags = 0x10L;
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

  // variable ids: 17 logosrc, 16 logoSizeWidth, 15 logoSizeHeight, 4 channeltext
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids are checked in turn. An unknown id returns false and changes nothing, and a value of the
    // wrong type fails at the cast.
    if (17 == variableId) {
      setLogosrc((java.lang.String) variable);
    }
    else if (16 == variableId) {
      setLogoSizeWidth((java.lang.Integer) variable);
    }
    else if (15 == variableId) {
      setLogoSizeHeight((java.lang.Integer) variable);
    }
    else if (4 == variableId) {
      setChanneltext((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLogosrc(@Nullable java.lang.String Logosrc) {
    this.mLogosrc = Logosrc;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setLogoSizeWidth(@Nullable java.lang.Integer LogoSizeWidth) {
    this.mLogoSizeWidth = LogoSizeWidth;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setLogoSizeHeight(@Nullable java.lang.Integer LogoSizeHeight) {
    this.mLogoSizeHeight = LogoSizeHeight;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setChanneltext(@Nullable java.lang.String Channeltext) {
    this.mChanneltext = Channeltext;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String logosrc = mLogosrc;
    java.lang.Integer logoSizeWidth = mLogoSizeWidth;
    java.lang.Integer logoSizeHeight = mLogoSizeHeight;
    java.lang.String channeltext = mChanneltext;
    int logoWidth = 0;
    int logoHeight = 0;

    // Mask 0x17 covers logosrc, width, height and the full-refresh bit, so a change to any image
    // input reruns setLogoUrl, while dirty 0x8 alone skips it.
    if ((dirtyFlags & 0x17L) != 0) {
        // unbox the logo size, null becomes 0
        logoWidth = ViewDataBinding.safeUnbox(logoSizeWidth);
        logoHeight = ViewDataBinding.safeUnbox(logoSizeHeight);
    }
    if ((dirtyFlags & 0x17L) != 0) {

        // All three image values go in together, so changing only the height still reloads the
        // logo with the current source and width.
        ImageBindingAdapter.setLogoUrl(this.programOverviewImageChannel, logosrc, logoWidth, logoHeight);
    }
    // Mask 0x18 is the text bit plus full refresh: dirty 0x2 skips this step, and dirty 0x8 sets
    // only the text.
    if ((dirtyFlags & 0x18L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programOverviewTextChannel, channeltext);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): logosrc
      flag 1 (0x2L): logoSizeWidth
      flag 2 (0x4L): logoSizeHeight
      flag 3 (0x8L): channeltext
      flag 4 (0x10L): null
    flag mapping end*/
}
