/*
 * Declares the view references and the two bindable variables of the widget_pvr_space_1_1 layout,
 * along with the static entry points that create a binding for it. Each inflate overload without a
 * component fetches DataBindingUtil's default component and passes it to the matching deprecated
 * overload, which calls inflateInternal with the layout id. bind follows the same pattern for an
 * existing view and casts the result. Subclasses supply the view objects through the constructor,
 * which stores them in final fields. Subclasses must also implement the two setters, while the
 * getters read the protected fields those setters write.
 */
package com.obteria.com.vanek_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.com.vanek_core.R;
import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;

public abstract class WidgetPvrSpace11Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout footerProgressSpaceFull;

  @NonNull
  public final View footerProgressSpaceUsed;

  @NonNull
  public final AppCompatTextView footerUsedSpacePercentText;

  @NonNull
  public final AppCompatTextView freeLabel;

  @NonNull
  public final AppCompatTextView freeValue;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView scheduledLabel;

  @NonNull
  public final AppCompatTextView scheduledValue;

  @NonNull
  public final LinearLayout selectorRoot;

  @NonNull
  public final AppCompatTextView usedLabel;

  @NonNull
  public final AppCompatTextView usedValue;

  /**
   * These two fields are included child bindings rather than views; the subclass registers them as
   * contained bindings.
   */
  @NonNull
  public final WidgetFooterBinding widgetFooterLayout;

  @NonNull
  public final WidgetHeaderBinding widgetHeaderLayout;

  @NonNull
  public final ConstraintLayout widgetRoot;

  @Bindable
  protected ProgramEntry.Epg mProgramEntry;

  @Bindable
  protected ChannelData mChannel;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed objects the
   * subclass tracks. The view arguments arrive in name order rather than layout order, so a
   * subclass must match each one to its own slot.
   */
  protected WidgetPvrSpace11Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout footerProgressSpaceFull, View footerProgressSpaceUsed,
      AppCompatTextView footerUsedSpacePercentText, AppCompatTextView freeLabel,
      AppCompatTextView freeValue, Guideline guidelineEnd, Guideline guidelineStart,
      AppCompatTextView scheduledLabel, AppCompatTextView scheduledValue,
      LinearLayout selectorRoot, AppCompatTextView usedLabel, AppCompatTextView usedValue,
      WidgetFooterBinding widgetFooterLayout, WidgetHeaderBinding widgetHeaderLayout,
      ConstraintLayout widgetRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerProgressSpaceFull = footerProgressSpaceFull;
    this.footerProgressSpaceUsed = footerProgressSpaceUsed;
    this.footerUsedSpacePercentText = footerUsedSpacePercentText;
    this.freeLabel = freeLabel;
    this.freeValue = freeValue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.scheduledLabel = scheduledLabel;
    this.scheduledValue = scheduledValue;
    this.selectorRoot = selectorRoot;
    this.usedLabel = usedLabel;
    this.usedValue = usedValue;
    this.widgetFooterLayout = widgetFooterLayout;
    this.widgetHeaderLayout = widgetHeaderLayout;
    this.widgetRoot = widgetRoot;
  }

  public abstract void setProgramEntry(@Nullable ProgramEntry.Epg programEntry);

  @Nullable
  public ProgramEntry.Epg getProgramEntry() {
    return mProgramEntry;
  }

  public abstract void setChannel(@Nullable ChannelData channel);

  @Nullable
  public ChannelData getChannel() {
    return mChannel;
  }

  @NonNull
  public static WidgetPvrSpace11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, so callers that never set one
    // need not pass anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPvrSpace11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetPvrSpace11Binding>inflateInternal(inflater, R.layout.widget_pvr_space_1_1, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetPvrSpace11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetPvrSpace11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached: layout params that depend on a parent are
    // not applied, and the caller must add the root view itself.
    return ViewDataBinding.<WidgetPvrSpace11Binding>inflateInternal(inflater, R.layout.widget_pvr_space_1_1, null, false, component);
  }

  public static WidgetPvrSpace11Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetPvrSpace11Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a widget_pvr_space_1_1 layout; a binding for
    // any other layout would fail it.
    return (WidgetPvrSpace11Binding)bind(component, view, R.layout.widget_pvr_space_1_1);
  }
}
