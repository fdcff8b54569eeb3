/*
 * Declares the view handles and the bindable channel for the channel_order_item layout, plus
 * static entry points that inflate the layout or attach to an existing view. Every overload
 * without a component fills in DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. Those overloads end in inflateInternal or bind with
 * R.layout.channel_order_item. Subclasses implement setChannel, which must store into mChannel for
 * getChannel to return it.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.tvfellow.R;

public abstract class ChannelOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ConstraintLayout channelOrderItemRootLayout;

  @NonNull
  public final TextView channelSorter;

  @NonNull
  public final ImageView dragHandle;

  /**
   * Holds the last channel passed to setChannel. getChannel returns it, null until set.
   */
  @Bindable
  protected ChannelData mChannel;

  /**
   * The five view handles are fixed at construction. _localFieldCount goes to the base class as
   * the count of observed fields.
   */
  protected ChannelOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelLogo, TextView channelName, ConstraintLayout channelOrderItemRootLayout,
      TextView channelSorter, ImageView dragHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.channelOrderItemRootLayout = channelOrderItemRootLayout;
    this.channelSorter = channelSorter;
    this.dragHandle = dragHandle;
  }

  public abstract void setChannel(@Nullable ChannelData channel);

  @Nullable
  public ChannelData getChannel() {
    return mChannel;
  }

  @NonNull
  public static ChannelOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ChannelOrderItemBinding>inflateInternal(inflater, R.layout.channel_order_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ChannelOrderItemBinding>inflateInternal(inflater, R.layout.channel_order_item, null, false, component);
  }

  public static ChannelOrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from channel_order_item.
    return (ChannelOrderItemBinding)bind(component, view, R.layout.channel_order_item);
  }
}
