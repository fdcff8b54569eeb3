/*
 * Abstract binding for the floating_action_toolbar layout: it holds final references to the
 * toolbar layout, its container, the floating button, the button row and five text views, plus a
 * bindable time listener. Static inflate and bind methods all end in inflateInternal or the base
 * bind with R.layout.floating_action_toolbar, and the shorter overloads supply DataBindingUtil's
 * default component. Subclasses implement setTimeListener, and they attach the listener to the
 * views when their bindings execute.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.fafaldo.fabtoolbar.widget.FABToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obteria.tvfellow.R;
import com.obteria.tvfellow.ui_extension.FloatingActionToolbarTimeListener;

public abstract class FloatingActionToolbarBinding extends ViewDataBinding {
    @NonNull
    public final FABToolbarLayout fabtoolbar;
    @NonNull
    public final RelativeLayout fabtoolbarContainer;
    @NonNull
    public final FloatingActionButton fabtoolbarFab;
    @NonNull
    public final LinearLayout fabtoolbarToolbar;
    @NonNull
    public final TextView lateTime;
    @NonNull
    public final TextView later;
    @NonNull
    public final TextView now;
    @NonNull
    public final TextView otherTime;
    @NonNull
    public final TextView primetTime;
    /**
     * Only the subclasses' setTimeListener writes this, and getTimeListener reads it directly. So
     * the getter returns the last value set even before a pending rebind has run.
     */
    @Bindable
    protected FloatingActionToolbarTimeListener mTimeListener;

    /**
     * The caller has already located the views and passes them in this order. Both subclasses in
     * this package pass 0 for _localFieldCount.
     */
    protected FloatingActionToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FABToolbarLayout fabtoolbar, RelativeLayout fabtoolbarContainer,
                                           FloatingActionButton fabtoolbarFab, LinearLayout fabtoolbarToolbar,
                                           TextView lateTime, TextView later, TextView now, TextView otherTime,
                                           TextView primetTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabtoolbar = fabtoolbar;
        this.fabtoolbarContainer = fabtoolbarContainer;
        this.fabtoolbarFab = fabtoolbarFab;
        this.fabtoolbarToolbar = fabtoolbarToolbar;
        this.lateTime = lateTime;
        this.later = later;
        this.now = now;
        this.otherTime = otherTime;
        this.primetTime = primetTime;
    }

    /**
     * Implementations store the listener, set a dirty bit and request a rebind. Passing null
     * clears the click listeners of the five text views on the next rebind.
     */
    public abstract void setTimeListener(@Nullable FloatingActionToolbarTimeListener timeListener);

    @Nullable
    public FloatingActionToolbarTimeListener getTimeListener() {
        return mTimeListener;
    }

    @NonNull
    public static FloatingActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FloatingActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // root and attachToRoot are passed through to inflation: when attachToRoot is true, the
        // new tree is added to root.
        return (FloatingActionToolbarBinding) inflateInternal(inflater,
                R.layout.floating_action_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FloatingActionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FloatingActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // Passes a null root and false, so the inflated tree is returned unattached and no parent
        // layout params apply.
        return (FloatingActionToolbarBinding) inflateInternal(inflater,
                R.layout.floating_action_toolbar, null, false, bindingComponent);
    }

    @NonNull
    public static FloatingActionToolbarBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FloatingActionToolbarBinding bind(@NonNull View view,
                                                    @Nullable Object bindingComponent) {
        // view must be the root of a floating_action_toolbar layout, because the base bind is
        // looked up with that layout id.
        return (FloatingActionToolbarBinding) bind(bindingComponent, view, R.layout.floating_action_toolbar);
    }
}
