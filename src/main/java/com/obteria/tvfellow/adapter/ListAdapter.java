/*
 * Extends FlexibleAdapter so that, along with its items and optional main listener, it carries a
 * Context and a second list of listeners that callers add one at a time. The items and main
 * listener go straight to the FlexibleAdapter constructor.
 */
package com.obteria.tvfellow.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<T> extends FlexibleAdapter {

    /**
     * Starts empty and only grows, and null entries are accepted. The getter returns this same
     * list, so callers that change it change the adapter's list.
     */
    private List<Object> typeSpecificListeners = new ArrayList<>();
    private Context context;

    public ListAdapter(@NonNull List<T> items, Context context) {
        super(items);
        this.context = context;
    }

    public ListAdapter(@NonNull List<T> items, @Nullable Object listeners, Context context) {
        super(items, listeners);
        this.context = context;
    }

    public void addSpecificListener(@Nullable Object listener) {
        typeSpecificListeners.add(listener);
    }

    public List<Object> getTypeSpecificListeners() {
        return typeSpecificListeners;
    }

    public Context getContext() {
        return context;
    }
}
