/*
 * Adapts a View click into a call on Listener that carries a fixed source id, so one listener can
 * serve several views and tell them apart.
 */
package com.obteria.tvfellow.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The id stored at construction is passed along with the clicked view.
        this.mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public static interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
