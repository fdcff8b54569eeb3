/*
 * Declares the binding for the program_list_page_fragment layout. It holds the list view and the
 * included progress_layout binding, keeps three bindable variables whose setters a subclass
 * implements, and offers static inflate and bind factories that all resolve this same layout.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obteria.com.vanek_core.model.Resource;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.programoverview.ProgramPerChannelFragment;

public abstract class ProgramListPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView programListRecyclerView;

  /**
   * This is the binding of the included progress layout; the implementation forwards the resource
   * and the fragment into it.
   */
  @NonNull
  public final ProgressLayoutBinding statusOverlay;

  /**
   * These bindable fields are read by the getters below and written by the subclass's setter
   * implementations; each may be null.
   */
  @Bindable
  protected ProgramPerChannelFragment mProgramPerChannelFragment;

  @Bindable
  protected Resource mResource;

  @Bindable
  protected ObservableBoolean mShowFabMenu;

  protected ProgramListPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView programListRecyclerView, ProgressLayoutBinding statusOverlay) {
    // The local field count sizes the table of observed fields that the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.programListRecyclerView = programListRecyclerView;
    this.statusOverlay = statusOverlay;
  }

  public abstract void setProgramPerChannelFragment(@Nullable ProgramPerChannelFragment programPerChannelFragment);

  @Nullable
  public ProgramPerChannelFragment getProgramPerChannelFragment() {
    return mProgramPerChannelFragment;
  }

  public abstract void setShowFabMenu(@Nullable ObservableBoolean showFabMenu);

  @Nullable
  public ObservableBoolean getShowFabMenu() {
    return mShowFabMenu;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  @NonNull
  public static ProgramListPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience overloads pass DataBindingUtil's default component; the deprecated forms
    // take an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramListPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgramListPageFragmentBinding>inflateInternal(inflater, R.layout.program_list_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramListPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramListPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates without a parent, so the view is never attached and the caller adds
    // the root itself.
    return ViewDataBinding.<ProgramListPageFragmentBinding>inflateInternal(inflater, R.layout.program_list_page_fragment, null, false, component);
  }

  public static ProgramListPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramListPageFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from program_list_page_fragment instead of inflating a new
    // one.
    return (ProgramListPageFragmentBinding)bind(component, view, R.layout.program_list_page_fragment);
  }
}
