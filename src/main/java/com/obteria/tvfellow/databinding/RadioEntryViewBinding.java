/*
 * Typed access to the views of the radio_entry_view layout, plus storage for the variables that
 * layout binds: current and next EPG entries, a channel, a background image string and a
 * logo-visibility flag. Callers get an instance from one of the static inflate or bind factories,
 * which resolve the layout resource and pass work to ViewDataBinding. They then push data in
 * through the abstract setters, which a concrete subclass implements. Each getter returns the
 * value last stored in its protected field, so it is null until the matching setter has run.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;
import com.obteria.tvfellow.R;

public abstract class RadioEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cellbackground;

  @NonNull
  public final TextView channelName;

  /**
   * Unlike the neighbouring view fields, this holds the binding of an included layout, with its
   * own variables and its own pending-binding state.
   */
  @NonNull
  public final ChannelLogoOrTextBinding channelTextOrLogo;

  @NonNull
  public final TextView headlineNext;

  @NonNull
  public final TextView headlineNow;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final LinearLayout linearLayoutRIght;

  @NonNull
  public final TextView radioProgramNameNext;

  @NonNull
  public final TextView radioProgramNameNow;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView timeNext;

  @NonNull
  public final TextView timeNow;

  /**
   * Backing fields for the layout variables. Only the concrete subclass writes them, through its
   * setter implementations, and the getters below return them unchanged.
   */
  @Bindable
  protected ProgramEntry.Epg mEntryNow;

  @Bindable
  protected ProgramEntry.Epg mEntryNext;

  @Bindable
  protected ChannelData mChannel;

  @Bindable
  protected String mImageBackground;

  @Bindable
  protected Boolean mIsChannelLogoVisible;

  /**
   * Takes views that the concrete subclass has already located in the inflated tree and only
   * stores them. _localFieldCount tells ViewDataBinding how many observable slots to reserve for
   * change listening.
   */
  protected RadioEntryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cellbackground, TextView channelName, ChannelLogoOrTextBinding channelTextOrLogo,
      TextView headlineNext, TextView headlineNow, LinearLayout linearLayoutLeft,
      LinearLayout linearLayoutRIght, TextView radioProgramNameNext, TextView radioProgramNameNow,
      LinearLayout root, TextView timeNext, TextView timeNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellbackground = cellbackground;
    this.channelName = channelName;
    this.channelTextOrLogo = channelTextOrLogo;
    this.headlineNext = headlineNext;
    this.headlineNow = headlineNow;
    this.linearLayoutLeft = linearLayoutLeft;
    this.linearLayoutRIght = linearLayoutRIght;
    this.radioProgramNameNext = radioProgramNameNext;
    this.radioProgramNameNow = radioProgramNameNow;
    this.root = root;
    this.timeNext = timeNext;
    this.timeNow = timeNow;
  }

  /**
   * The abstract setters leave it to the subclass whether storing a value also schedules a rebind
   * of the views.
   */
  public abstract void setEntryNow(@Nullable ProgramEntry.Epg entryNow);

  @Nullable
  public ProgramEntry.Epg getEntryNow() {
    return mEntryNow;
  }

  public abstract void setEntryNext(@Nullable ProgramEntry.Epg entryNext);

  @Nullable
  public ProgramEntry.Epg getEntryNext() {
    return mEntryNext;
  }

  public abstract void setChannel(@Nullable ChannelData channel);

  @Nullable
  public ChannelData getChannel() {
    return mChannel;
  }

  public abstract void setImageBackground(@Nullable String imageBackground);

  @Nullable
  public String getImageBackground() {
    return mImageBackground;
  }

  public abstract void setIsChannelLogoVisible(@Nullable Boolean isChannelLogoVisible);

  @Nullable
  public Boolean getIsChannelLogoVisible() {
    return mIsChannelLogoVisible;
  }

  /**
   * Overload for the default binding component. With attachToRoot false, LayoutInflater uses the
   * root only to supply layout params and does not add the view to it.
   */
  @NonNull
  public static RadioEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the root-less variant below, and both pass
   * R.layout.radio_entry_view to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static RadioEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RadioEntryViewBinding>inflateInternal(inflater, R.layout.radio_entry_view, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated tree is detached and gets no parent layout params.
   */
  @NonNull
  public static RadioEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RadioEntryViewBinding>inflateInternal(inflater, R.layout.radio_entry_view, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The cast in the component overload assumes the view
   * came from radio_entry_view.
   */
  public static RadioEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RadioEntryViewBinding)bind(component, view, R.layout.radio_entry_view);
  }
}
