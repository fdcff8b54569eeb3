/*
 * Declares the view handles and four bindable values (channel text, logo source, logo width and
 * height) for the channel_logo_or_text layout, plus static entry points that inflate the layout or
 * attach to an existing view. Each overload without a component passes DataBindingUtil's default
 * component to the deprecated overload that takes one. Those overloads end in inflateInternal or
 * bind with R.layout.channel_logo_or_text. Subclasses implement the four setters, which must write
 * the matching m-field for the getters to report it.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class ChannelLogoOrTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView programOverviewImageChannel;

  @NonNull
  public final RelativeLayout programOverviewLogoLayout;

  @NonNull
  public final TextView programOverviewTextChannel;

  /**
   * Each of the four m-fields holds the last value its setter received. The getters return them
   * unchanged and give null until set.
   */
  @Bindable
  protected String mChanneltext;

  @Bindable
  protected String mLogosrc;

  /**
   * Width and height are boxed Integers so that they can be null; how null is treated is left to
   * the subclass.
   */
  @Bindable
  protected Integer mLogoSizeWidth;

  @Bindable
  protected Integer mLogoSizeHeight;

  /**
   * The three view handles are fixed at construction. _localFieldCount is the number of observed
   * fields passed to the base class.
   */
  protected ChannelLogoOrTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView programOverviewImageChannel, RelativeLayout programOverviewLogoLayout,
      TextView programOverviewTextChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programOverviewImageChannel = programOverviewImageChannel;
    this.programOverviewLogoLayout = programOverviewLogoLayout;
    this.programOverviewTextChannel = programOverviewTextChannel;
  }

  public abstract void setChanneltext(@Nullable String channeltext);

  @Nullable
  public String getChanneltext() {
    return mChanneltext;
  }

  public abstract void setLogosrc(@Nullable String logosrc);

  @Nullable
  public String getLogosrc() {
    return mLogosrc;
  }

  public abstract void setLogoSizeWidth(@Nullable Integer logoSizeWidth);

  @Nullable
  public Integer getLogoSizeWidth() {
    return mLogoSizeWidth;
  }

  public abstract void setLogoSizeHeight(@Nullable Integer logoSizeHeight);

  @Nullable
  public Integer getLogoSizeHeight() {
    return mLogoSizeHeight;
  }

  @NonNull
  public static ChannelLogoOrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelLogoOrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ChannelLogoOrTextBinding>inflateInternal(inflater, R.layout.channel_logo_or_text, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelLogoOrTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelLogoOrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned tree stands alone until the caller places it.
    return ViewDataBinding.<ChannelLogoOrTextBinding>inflateInternal(inflater, R.layout.channel_logo_or_text, null, false, component);
  }

  public static ChannelLogoOrTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelLogoOrTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from channel_logo_or_text.
    return (ChannelLogoOrTextBinding)bind(component, view, R.layout.channel_logo_or_text);
  }
}
