/*
 * Extends FlexibleAdapter with key, focus, click and focus-loss callbacks for D-pad style
 * navigation. The callbacks live in adapter fields: addListener fills a field when the passed
 * object implements the matching nested interface, and removeListener clears it. Each
 * ExtendedFlexibleViewHolder picks one focusable view. That view forwards keys to keyListener and
 * turns a DPAD_CENTER press and release into a delayed click callback. It also gets a focus
 * listener when a focus or focus-loss listener exists as the holder is built. The remaining
 * methods scroll the list and move focus to a position or back to either end.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RecyclerAdapter<T : IFlexible<*>> : FlexibleAdapter<T> {
    var keyListener: OnKeyListener? = null
    var focusChangeListener: OnFocusChangeListener? = null
    var itemViewDidAppearListener: OnItemViewDidAppearListener? = null
    var itemViewClickListener: OnItemViewClickListener? = null
    var listFocusLostListener: OnListFocusLostListener? = null
    private val TAG = this.javaClass.simpleName
    /**
     * Set by both constructors.
     */
    val context: Context

    constructor(items: List<T>, context: Context) : super(items) {
        this.context = context
    }

    constructor (items: List<T>, listeners: Any?, context: Context) : super(items, listeners, true) {
        this.context = context
    }

    interface OnKeyListener {
        /**
         * Returning true consumes the key, so the holder skips its own DPAD_CENTER click handling
         * and reports the key as handled.
         */
        fun onKeyPressed(position: Int, view: View?, keyCode: Int, event: KeyEvent?): Boolean
    }

    interface OnItemViewClickListener {
        fun onItemViewClickListener(itemView: View?, item: Any?, position: Int)
    }

    interface OnFocusChangeListener {
        fun onFocusChangeListener(position: Int)
    }

    interface OnItemViewDidAppearListener {
        fun onItemViewDidAppear(position: Int)
    }

    interface OnListFocusLostListener {
        fun onListFocusLost()
    }

    /**
     * Base holder for items of RecyclerAdapter; the constructor chooses focusableView once, and
     * only that view receives the key and focus listeners.
     */
    open class ExtendedFlexibleViewHolder : FlexibleViewHolder {
        private val TAG = this.javaClass.simpleName
        /**
         * Assigned in the constructor; KeyListenerImplementation dereferences it with !!.
         */
        protected var adapter: RecyclerAdapter<*>?
        protected var focusableView: View? = null
        val keyListenerImpl = KeyListenerImplementation()

        @JvmOverloads
        constructor(view: View?, adapter: RecyclerAdapter<*>,  stickyHeader: Boolean = false) : super(view, adapter, stickyHeader) {
            this.adapter = adapter
            // Use the item view itself if focusable, otherwise its first focusable child
            if (view == null || !view.isFocusable) {
                // A null or non-ViewGroup view gives zero iterations, leaving focusableView null
                // so no listeners get attached; only direct children are checked, not deeper
                // descendants.
                for (i in  0 until  ((view as? ViewGroup)?.childCount ?: 0)) {
                    val child = (view as ViewGroup).getChildAt(i)
                    if (child.isFocusable ) {
                        focusableView = child
                        break
                    }
                }
            } else {
                focusableView = view
            }

            focusableView?.setOnKeyListener(keyListenerImpl)

            // Checked once per holder at construction, so a focus listener added later has no
            // effect on holders already created.
            if (adapter.focusChangeListener != null || adapter.listFocusLostListener != null) {
                focusableView?.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus && flexibleAdapterPosition > -1) {
                                fbm?.setFocusedBackground()
                                adapter.focusChangeListener?.onFocusChangeListener(flexibleAdapterPosition)
                            } else {
                                fbm?.setBackground()
                                // Scans the RecyclerView's children to tell whether focus is still
                                // somewhere inside the list; onListFocusLost fires only when no
                                // child has focus.
                                var isAnyViewChildrenHasFocus = false
                                adapter.recyclerView?.let { rv ->
                                    for (i in  0 until  rv.childCount) {
                                        val child = adapter.recyclerView.getChildAt(i)
                                        if (child.hasFocus()) {
                                            isAnyViewChildrenHasFocus = true
                                            break
                                        }
                                    }
                                }

                                if (!isAnyViewChildrenHasFocus && adapter.listFocusLostListener != null) {
                                    adapter.listFocusLostListener?.onListFocusLost()
                                }
                            }

                        }
            }
        }

        /**
         * Optional hook that swaps the item background on focus changes; while null, only the
         * adapter listeners run.
         */
        var fbm: FocusBackgroundManager? = null
        interface FocusBackgroundManager {
            fun setFocusedBackground()
            fun setBackground()
        }

        /**
         * StateListDrawable uses the first entry whose states match, so an unfocused view gets the
         * transparent drawable and a focused one skips it and gets focusColor.
         */
        protected open fun getStateListDrawable(focusColor: Int): StateListDrawable? {
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_focused), ColorDrawable(Color.TRANSPARENT))
            stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(focusColor))
            return stateListDrawable
        }

        /**
         * Inner, so it can read the holder's adapter, flexibleAdapterPosition and mAdapter.
         */
        inner class KeyListenerImplementation : View.OnKeyListener {
            /**
             * View that received the last DPAD_CENTER down event, compared when the key is
             * released.
             */
            var onKeyDownView: View? = null
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                val kl = adapter!!.keyListener
                // keyListener sees every key event first, together with the holder's current
                // adapter position.
                if (kl != null && kl!!.onKeyPressed(flexibleAdapterPosition, v, keyCode, event)) {
                    return true
                }

                if (adapter!!.itemViewClickListener != null) {
                    // A click is reported only when DPAD_CENTER is pressed and released on the same view
                    if (event != null && event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        onKeyDownView = v
                    } else if (event != null && event!!.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        // Views are matched by id, not by reference.
                        if (v?.id == onKeyDownView?.id) {
                            // The click callback runs on the main thread about 100 ms after
                            // release, and reads the item and position at that moment, not at
                            // release.
                            Single.fromCallable { Timber.e("Delay timer, fromCallable") }
                                    .subscribeOn(Schedulers.io())
                                    .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    .doOnSuccess {
                                        adapter!!.itemViewClickListener!!.onItemViewClickListener(v, mAdapter!!.getItem(flexibleAdapterPosition), flexibleAdapterPosition)
                                    }.subscribe()
                        }
                    }
                }

                // Returns false even after scheduling a click, so the view's own key handling
                // still receives the event.
                return false
            }
        }
    }

    /**
     * Scrolls to the given position and requests focus for its item view; with smooth scrolling
     * the focus is requested once the scrolling has stopped.
     */
    fun requestFocusForItemPosition(pos: Int, smooth: Boolean = false) {
        if (smooth) {
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Focus is requested only with a LinearLayoutManager; other layout
                        // managers still scroll, but nothing is focused.
                        val lm = recyclerView.layoutManager as? LinearLayoutManager
                        lm?.findViewByPosition(pos)?.requestFocus()
                        recyclerView.removeOnScrollListener(this)
                    }
                }
            }
            recyclerView?.addOnScrollListener(scrollListener)
            smoothScrollToPosition(pos)
        } else {
            recyclerView?.scrollToPosition(pos)
            // findViewByPosition returns null when the item has no attached view yet, for example
            // one that scrollToPosition has not laid out; focus then goes to the RecyclerView
            // itself.
            val focView = recyclerView?.layoutManager?.findViewByPosition(pos)
            if (focView == null) {
                recyclerView?.requestFocus()
            } else {
                focView.requestFocus()
            }
        }
    }

    fun correctTopScrollingPosition() {
        // For example, a first fully visible position of 2 scrolls back to 0; -1, meaning no fully
        // visible item, does nothing.
        flexibleLayoutManager?.findFirstCompletelyVisibleItemPosition()?.let { firstPos ->
            if (firstPos > 0) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    fun correctBottomScrollingPosition() {
        val itemCount = itemCount
        // Without a layout manager the fallback equals itemCount - 1, so nothing scrolls. With 10
        // items and 7 as the last fully visible, 7 < 9 scrolls to 9.
        val lastVisibleItemPosition = (flexibleLayoutManager?.findLastCompletelyVisibleItemPosition()
                ?: (itemCount - 1))

        if (lastVisibleItemPosition < itemCount - 1) {
            recyclerView.scrollToPosition(itemCount - 1)
        }
    }

    /**
     * One object implementing several interfaces fills several fields; a later listener of the
     * same type replaces the earlier one.
     */
    override fun addListener(listener: Any?): FlexibleAdapter<T> {
        super.addListener(listener)
        if (listener is OnKeyListener)
            keyListener = listener
        if (listener is OnFocusChangeListener)
            focusChangeListener = listener
        if (listener is OnItemViewDidAppearListener)
            itemViewDidAppearListener = listener
        if (listener is OnItemViewClickListener)
            itemViewClickListener = listener
        if (listener is OnListFocusLostListener)
            listFocusLostListener = listener

        return this
    }

    /**
     * Fields are cleared by interface type without checking that the stored listener is this
     * object, so removing any OnKeyListener clears keyListener.
     */
    override fun removeListener(listener: Any?): FlexibleAdapter<T> {
        super.removeListener(listener)
        if (listener is OnKeyListener)
            keyListener = null
        if (listener is OnFocusChangeListener)
            focusChangeListener = null
        if (listener is OnItemViewDidAppearListener)
            itemViewDidAppearListener = null
        if (listener is OnItemViewClickListener)
            itemViewClickListener = null
        if (listener is OnListFocusLostListener)
            listFocusLostListener = null

        return this
    }
}
