/*
 * Declares the typed view fields and bindable values of the progress overlay layout, which holds a
 * progress bar, error text, and retry and delete-connection buttons inside a constraint container.
 * Static factories inflate or bind that layout and return this type. The setters are abstract, so
 * the subclass decides which values cause a rebind, while the getters here simply return the
 * stored fields.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.obteria.com.vanek_core.model.Resource;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.utils.BaseFragment;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton deleteConnectionButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout progressContainer;
    @NonNull
    public final AppCompatButton retryButton;
    /**
     * These four values are written by the subclass's setters and read back by the getters below.
     */
    @Bindable
    protected boolean mIsVisible;
    @Bindable
    protected Resource mResource;
    @Bindable
    protected BaseFragment mFragment;
    @Bindable
    protected ViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The view
     * arguments arrive already located and cast.
     */
    protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton deleteConnectionButton, TextView errorText, ProgressBar progressBar,
            ConstraintLayout progressContainer, AppCompatButton retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteConnectionButton = deleteConnectionButton;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.retryButton = retryButton;
    }

    /**
     * Uses the default binding component and inflates into the given parent according to
     * attachToRoot.
     */
    public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.progress_layout and returns the binding created for
        // its root view.
        return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, root, attachToRoot, component);
    }

    public static ProgressLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, null, false, component);
    }

    public static ProgressLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressLayoutBinding bind(View view, Object component) {
        // The view passed in must be the root of progress_layout for this cast to succeed.
        return (ProgressLayoutBinding)bind(component, view, R.layout.progress_layout);
    }

    public abstract void setFragment(@Nullable BaseFragment fragment);

    public boolean getIsVisible() {
        return this.mIsVisible;
    }

    public abstract void setIsVisible(boolean isVisible);

    public Resource getResource() {
        return this.mResource;
    }

    public abstract void setResource(@Nullable Resource resource);

    public BaseFragment getFragment() {
        return this.mFragment;
    }

    public ViewModel getViewmodel() {
        return this.mViewmodel;
    }

    public abstract void setViewmodel(@Nullable ViewModel viewmodel);
}
