/*
 * Shows an indeterminate progress bar as a row in a FlexibleAdapter list, tinted with a color
 * given by the caller. Each bind shows the bar only while the status is MORE_TO_LOAD. The error,
 * cancel and no-more states are reset to MORE_TO_LOAD, so they last for one bind only.
 */
package com.obteria.com.vanek_core.ui;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.obteria.com.vanek_core.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * This is the last item of the list, it has the role to display progress
 * indicator to the user.
 */
public class ProgressItem extends AbstractFlexibleItem<ProgressItem.ProgressViewHolder> {

    /**
     * Starts as MORE_TO_LOAD, so a new item shows the bar on its first bind.
     */
    private StatusEnum status = StatusEnum.MORE_TO_LOAD;
    private int progressItemColor;

    public ProgressItem(int progressItemColor) {
        this.progressItemColor = progressItemColor;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two progress items with the same color and status are still not
        // equal, so an equality check matches only this instance.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.progress_item;
    }

    @Override
    public ProgressViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ProgressViewHolder(view, adapter, progressItemColor);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, final ProgressViewHolder holder, int position, List payloads) {
        holder.itemView.getContext();
        // The bar is hidden first, so every branch except the default leaves it gone.
        holder.progressBar.setVisibility(View.GONE);
        // Example: with ON_ERROR, a bind hides the bar and sets MORE_TO_LOAD, so the next bind of
        // this item shows the bar; DISABLE_ENDLESS is not reset and keeps the bar hidden on every
        // bind.
        switch (status) {
            case NO_MORE_LOAD:
                setStatus(StatusEnum.MORE_TO_LOAD);
                break;
            case DISABLE_ENDLESS:
                break;
            case ON_CANCEL:
                setStatus(StatusEnum.MORE_TO_LOAD);
                break;
            case ON_ERROR:
                setStatus(StatusEnum.MORE_TO_LOAD);
                break;
            default:
                holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public enum StatusEnum {
        MORE_TO_LOAD,
        DISABLE_ENDLESS,
        NO_MORE_LOAD,
        ON_CANCEL,
        ON_ERROR
    }

    static class ProgressViewHolder extends FlexibleViewHolder {

        ProgressBar progressBar;

        ProgressViewHolder(View view, FlexibleAdapter adapter, int progressItemColor) {
            super(view, adapter);
            progressBar = view.findViewById(R.id.progress_bar);
            // The tint is set once per holder, from the color the item held when the holder was
            // created.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressItemColor));
        }

        @Override
        public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {

        }
    }
}
