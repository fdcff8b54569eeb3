/*
 * Declares the typed binding for the channel_logo_or_text_widget layout. It holds final references
 * to a RelativeLayout container, an ImageView for the logo and a text view for the channel text.
 * It also holds five bindable inputs: scale type, logo source, logo height, logo width and channel
 * text. Callers get an instance from an inflate overload or from bind, then push values through
 * the abstract setters. The concrete subclass stores each value in the protected field that the
 * matching getter returns, so getters return null until their setter has run.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;

public abstract class ChannelLogoOrTextWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView programOverviewImageChannel;

  @NonNull
  public final RelativeLayout programOverviewLogoLayout;

  @NonNull
  public final AppCompatTextView programOverviewTextChannel;

  /**
   * Read by the subclass during a binding pass; a null value there ends up as CENTER_INSIDE on the
   * image.
   */
  @Bindable
  protected ScaleType mScaleTypeValue;

  @Bindable
  protected String mLogosrc;

  /**
   * Boxed so it can be null; the subclass unboxes a null to 0 before passing sizes to the logo
   * loader.
   */
  @Bindable
  protected Integer mLogoSizeHeight;

  @Bindable
  protected Integer mLogoSizeWidth;

  @Bindable
  protected String mChanneltext;

  /**
   * The subclass passes views it has already found in the inflated tree, so the parameter order
   * must match the slots it casts from.
   */
  protected ChannelLogoOrTextWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView programOverviewImageChannel, RelativeLayout programOverviewLogoLayout,
      AppCompatTextView programOverviewTextChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programOverviewImageChannel = programOverviewImageChannel;
    this.programOverviewLogoLayout = programOverviewLogoLayout;
    this.programOverviewTextChannel = programOverviewTextChannel;
  }

  public abstract void setScaleTypeValue(@Nullable ScaleType scaleTypeValue);

  @Nullable
  public ScaleType getScaleTypeValue() {
    return mScaleTypeValue;
  }

  public abstract void setLogosrc(@Nullable String logosrc);

  @Nullable
  public String getLogosrc() {
    return mLogosrc;
  }

  public abstract void setLogoSizeHeight(@Nullable Integer logoSizeHeight);

  @Nullable
  public Integer getLogoSizeHeight() {
    return mLogoSizeHeight;
  }

  public abstract void setLogoSizeWidth(@Nullable Integer logoSizeWidth);

  @Nullable
  public Integer getLogoSizeWidth() {
    return mLogoSizeWidth;
  }

  public abstract void setChanneltext(@Nullable String channeltext);

  @Nullable
  public String getChanneltext() {
    return mChanneltext;
  }

  /**
   * Uses the app-wide default DataBindingComponent; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ChannelLogoOrTextWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelLogoOrTextWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChannelLogoOrTextWidgetBinding>inflateInternal(inflater, R.layout.channel_logo_or_text_widget, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root carries no layout parameters until it is added
   * to one.
   */
  @NonNull
  public static ChannelLogoOrTextWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelLogoOrTextWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelLogoOrTextWidgetBinding>inflateInternal(inflater, R.layout.channel_logo_or_text_widget, null, false, component);
  }

  /**
   * Wraps a view already inflated from channel_logo_or_text_widget instead of inflating a new one.
   */
  public static ChannelLogoOrTextWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelLogoOrTextWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChannelLogoOrTextWidgetBinding)bind(component, view, R.layout.channel_logo_or_text_widget);
  }
}
