/*
 * Declares the binding surface of the program entry cell layout: one final field per view that has
 * an id, including an included channel logo-or-text binding, plus five bindable variables that
 * describe the shown entry. Subclasses must implement the setters; the getters only return the
 * last stored value, which is null until the matching setter has run. Static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads attach to an
 * existing view. Both routes cast the result to this type and fall back to the default binding
 * component when none is given.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

/**
 * Holding these fields as final means each cell binding keeps one fixed set of view references for
 * its whole life, so callers can reach the views without looking them up by id.
 */
public abstract class ProgramEntryViewConstraintBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardview;
    @NonNull
    public final androidx.cardview.widget.CardView cellbackground;
    @NonNull
    public final com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding channelTextOrLogo;
    @NonNull
    public final android.widget.TextView duration;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout gradientConstraintLayout;
    @NonNull
    public final android.widget.ProgressBar imageLoadingProgressbar;
    @NonNull
    public final android.widget.ImageButton programOverviewContextButton;
    @NonNull
    public final android.widget.ImageView programOverviewImageBackground;
    @NonNull
    public final android.widget.TextView programOverviewTextName;
    @NonNull
    public final android.widget.ProgressBar progressDuration;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline progressDurationGuideline;
    @NonNull
    public final android.widget.TextView pvrIndicatorTextView;
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView time;
    @Bindable
    protected com.obteria.com.vanek_core.model.program.ProgramEntry.Epg mProgramEntry;
    @Bindable
    protected com.obteria.com.vanek_core.model.channel.ChannelData mChannel;
    @Bindable
    protected java.lang.String mImageBackground;
    @Bindable
    protected java.lang.Boolean mIsChannelLogoVisible;
    @Bindable
    protected java.lang.Boolean mTimeWithDate;

    /**
     * Receives the views already cast by a subclass. _localFieldCount is passed through to
     * ViewDataBinding unchanged.
     */
    protected ProgramEntryViewConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardview
        , androidx.cardview.widget.CardView cellbackground
        , com.obteria.tvfellow.databinding.ChannelLogoOrTextBinding channelTextOrLogo
        , android.widget.TextView duration
        , androidx.constraintlayout.widget.ConstraintLayout gradientConstraintLayout
        , android.widget.ProgressBar imageLoadingProgressbar
        , android.widget.ImageButton programOverviewContextButton
        , android.widget.ImageView programOverviewImageBackground
        , android.widget.TextView programOverviewTextName
        , android.widget.ProgressBar progressDuration
        , androidx.constraintlayout.widget.Guideline progressDurationGuideline
        , android.widget.TextView pvrIndicatorTextView
        , android.widget.LinearLayout root
        , android.widget.TextView time
    ) {
        // The base class is set up before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.cellbackground = cellbackground;
        this.channelTextOrLogo = channelTextOrLogo;
        this.duration = duration;
        this.gradientConstraintLayout = gradientConstraintLayout;
        this.imageLoadingProgressbar = imageLoadingProgressbar;
        this.programOverviewContextButton = programOverviewContextButton;
        this.programOverviewImageBackground = programOverviewImageBackground;
        this.programOverviewTextName = programOverviewTextName;
        this.progressDuration = progressDuration;
        this.progressDurationGuideline = progressDurationGuideline;
        this.pvrIndicatorTextView = pvrIndicatorTextView;
        this.root = root;
        this.time = time;
    }
    /**
     * Abstract, so the effect of setting an entry (storing it, marking it dirty, requesting a
     * rebind) depends on the subclass.
     */
    public abstract void setProgramEntry(@Nullable com.obteria.com.vanek_core.model.program.ProgramEntry.Epg ProgramEntry);
    @Nullable
    public com.obteria.com.vanek_core.model.program.ProgramEntry.Epg getProgramEntry() {
        return mProgramEntry;
    }
    public abstract void setChannel(@Nullable com.obteria.com.vanek_core.model.channel.ChannelData Channel);
    @Nullable
    public com.obteria.com.vanek_core.model.channel.ChannelData getChannel() {
        return mChannel;
    }
    public abstract void setImageBackground(@Nullable java.lang.String ImageBackground);
    @Nullable
    public java.lang.String getImageBackground() {
        return mImageBackground;
    }
    /**
     * Boolean objects rather than primitives, so this variable and mTimeWithDate can also be null,
     * which is what the getters return before any set call.
     */
    public abstract void setIsChannelLogoVisible(@Nullable java.lang.Boolean IsChannelLogoVisible);
    @Nullable
    public java.lang.Boolean getIsChannelLogoVisible() {
        return mIsChannelLogoVisible;
    }
    public abstract void setTimeWithDate(@Nullable java.lang.Boolean TimeWithDate);
    @Nullable
    public java.lang.Boolean getTimeWithDate() {
        return mTimeWithDate;
    }
    @NonNull
    public static ProgramEntryViewConstraintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgramEntryViewConstraintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout resource is program_entry_view_constraint, because
        // that id is what inflateInternal inflates here.
        return (ProgramEntryViewConstraintBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.program_entry_view_constraint, root, attachToRoot, component);
    }
    @NonNull
    public static ProgramEntryViewConstraintBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, for callers that add the view
        // themselves.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgramEntryViewConstraintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means no layout parameters are taken from a container.
        return (ProgramEntryViewConstraintBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.program_entry_view_constraint, null, false, component);
    }
    public static ProgramEntryViewConstraintBinding bind(@NonNull android.view.View view) {
        // Binds to a view that has already been inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProgramEntryViewConstraintBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Calls the protected ViewDataBinding.bind with this layout id, so the view passed in must
        // come from program_entry_view_constraint for the cast to succeed.
        return (ProgramEntryViewConstraintBinding)bind(component, view, R.layout.program_entry_view_constraint);
    }
}
