/*
 * Concrete binding for channel_order_item that writes a ChannelData's display name into the
 * channelName view; the logo, sorter, drag handle and inner layout are exposed but get no values
 * here. setChannel sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock and, if either bit is set, reads the display name and
 * sets it.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChannelOrderItemBindingImpl extends ChannelOrderItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with no bound expression are looked up by id into slots 2 to 5. The root card at 0 and
    // channelName at 1 are found by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obteria.tvfellow.R.id.channelOrderItemRootLayout, 2);
    sViewsWithIds.put(com.obteria.tvfellow.R.id.channelSorter, 3);
    sViewsWithIds.put(com.obteria.tvfellow.R.id.channel_logo, 4);
    sViewsWithIds.put(com.obteria.tvfellow.R.id.dragHandle, 5);
  }
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public ChannelOrderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the card root, name, inner layout, sorter, logo and drag handle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ChannelOrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        );
    // Clears the tags that mapBindings used to find the name view and the root.
    this.channelName.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2, so the next pass runs and sets the name even when no channel has been
        // given.
        mDirtyFlags = 0x2L;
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
    // 3: variable id of "channel"
    if (3 == variableId) {
      setChannel((com.obteria.com.vanek_core.model.channel.ChannelData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChannel(@Nullable com.obteria.com.vanek_core.model.channel.ChannelData Channel) {
    this.mChannel = Channel;
    synchronized(this) {
      // Bit 0x1 marks the channel as changed; the rebind itself runs later.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
      // Clearing the bits while holding the lock keeps a setChannel made during the pass for the
      // next pass.
      mDirtyFlags = 0;
    }
    java.lang.String channelDisplayName = null;
    com.obteria.com.vanek_core.model.channel.ChannelData channel = mChannel;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null channel, channelName is given null text.
        if (channel != null) {
            // read channel.displayName
            channelDisplayName = channel.getDisplayName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, channelDisplayName);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): channel
      flag 1 (0x2L): null
    flag mapping end*/
}
