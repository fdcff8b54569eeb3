/*
 * Abstract binding for the image_button_with_text layout: it exposes the text view and image
 * button and keeps two bindable inputs, a drawable and a button string. Subclasses implement the
 * two setters so that each change is applied to the views on the next rebind. The static inflate
 * and bind overloads cast results from inflateInternal or the base bind, using that layout id and,
 * in the shorter forms, the default binding component.
 */
package com.obteria.tvfellow.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class ImageButtonWithTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonTextView;
    @NonNull
    public final ImageButton imageButton;
    /**
     * Written by the subclass setter, which also requests a rebind; the getter returns the stored
     * value directly.
     */
    @Bindable
    protected Drawable mResourceId;
    @Bindable
    protected String mButtonText;

    /**
     * Views arrive already located by the subclass, text view first and image button second.
     */
    protected ImageButtonWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView buttonTextView, ImageButton imageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonTextView = buttonTextView;
        this.imageButton = imageButton;
    }

    /**
     * Implementations store the drawable and mark only the image for refresh.
     */
    public abstract void setResourceId(@Nullable Drawable resourceId);

    @Nullable
    public Drawable getResourceId() {
        return mResourceId;
    }

    /**
     * Implementations store the text and mark only the label for refresh.
     */
    public abstract void setButtonText(@Nullable String buttonText);

    @Nullable
    public String getButtonText() {
        return mButtonText;
    }

    @NonNull
    public static ImageButtonWithTextBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageButtonWithTextBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root as well as returned.
        return (ImageButtonWithTextBinding) inflateInternal(inflater,
                R.layout.image_button_with_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImageButtonWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageButtonWithTextBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        // A null root and false return a detached tree with no parent layout params applied.
        return (ImageButtonWithTextBinding) inflateInternal(inflater,
                R.layout.image_button_with_text, null, false, bindingComponent);
    }

    @NonNull
    public static ImageButtonWithTextBinding bind(@NonNull View view) {
        // Binds an existing view using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageButtonWithTextBinding bind(@NonNull View view,
                                                  @Nullable Object bindingComponent) {
        // The view must be the root of an image_button_with_text layout.
        return (ImageButtonWithTextBinding) bind(bindingComponent, view,
                R.layout.image_button_with_text);
    }
}
