/*
 * Header row for a FlexibleAdapter list. It holds an id, a title, an optional tag used for
 * ordering, a layout resource, a background colour and a flag for a show-all button. Identity is
 * the id alone through equals and hashCode, so two headers with the same id count as duplicates
 * whatever their titles. The item creates HeaderViewHolder, which colours the row once at
 * creation, and bindViewHolder then fills the title and button on each full bind.
 */
package com.obteria.tvfellow.adapter

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import java.util.Calendar

class HeaderItem(id: String?) : AbstractHeaderItem<HeaderItem.HeaderViewHolder>(), Comparable<Any>,
    IFilterable<String> {

    companion object {
        private const val serialVersionUID: Long = -7408637077727563374
    }

    var title: String? = null
    var id: String? = id
    /**
     * Only Calendar or Int values affect compareTo; with any other type, two headers compare as
     * equal.
     */
    var tag: Any? = null
    var layoutResource = R.layout.player_list_header_item

    /**
     * Stays 0 when the single-argument constructor is used. The secondary constructor defaults it
     * to Color.WHITE, which the holder replaces with the window background.
     */
    var backgroundColor = 0
    var showMoreButton: Boolean = false

    constructor(id: String, title: String, layoutResource: Int,
                showMoreButton: Boolean = false, backgroundColor: Int = Color.WHITE) : this(id) {
        this.title = title
        this.layoutResource = layoutResource
        this.showMoreButton = showMoreButton
        this.backgroundColor = backgroundColor
    }

    init {
        isSwipeable = false
        isDraggable = false
        isSelectable = false
        isHidden = true
    }

    override fun equals(inObject: Any?): Boolean {
        return inObject is HeaderItem && id == inObject.id
    }

    override fun compareTo(other: Any): Int {
        if (other is HeaderItem && other.tag is Calendar) {
            // Compares the other tag with this one, which gives descending order. For example, if
            // this tag is day 5 and the other's is day 3, the result is negative, so this header
            // sorts first.
            return (other.tag as Calendar).compareTo(tag as Calendar?)
        }
        if (other is HeaderItem && other.tag is Int) {
            // If this header's tag is null or not an Int, it counts as 0.
            return (other.tag as? Int ?: 0).compareTo(tag as? Int ?: 0)
        }
        return 0
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return layoutResource
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter, backgroundColor)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: HeaderViewHolder?,
        position: Int, payloads: List<Any>?
    ) {
        // A non-empty payload is treated as a partial update: it is only logged and the views stay
        // unchanged. A null or empty payload list performs a full bind.
        if (payloads?.size ?: 0 > 0) {
            Log.i(javaClass.simpleName, "HeaderItem $id Payload $payloads")
        } else {
            holder?.itemView?.context?.let {
                // The button label is set from resources again on every full bind.
                holder.showMoreButton?.text = it.getString(R.string.show_all)
            }
            holder?.mTitle?.text = this.title
            holder?.showMoreButton?.visibility = if(showMoreButton) View.VISIBLE else View.GONE
        }
    }

    override fun filter(constraint: String?): Boolean {
        // Matches when the lowercased, trimmed title contains the constraint; a header without a
        // title never matches.
        return this.title?.lowercase()?.trim()?.contains(constraint.toString()) ?: false
    }

    override fun toString(): String {
        return "HeaderItem[id=$id, title=$title]"
    }

    class HeaderViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                           backgroundColor: Int) :
        FlexibleViewHolder(view, adapter, true) {
        var mTitle: TextView? = null
        var showMoreButton: TextView? = null


        var mRootLayout: RelativeLayout? = null

        init {
            mTitle = view?.findViewById<View>(R.id.header_title) as TextView?
            showMoreButton = view?.findViewById<View>(R.id.headerShowMoreButton) as TextView?
            mRootLayout = view?.findViewById<View>(R.id.header_root_layout) as RelativeLayout?
//            Set the header background color, falling back to the window background for Color.WHITE
            mRootLayout?.setBackgroundColor(if(backgroundColor == Color.WHITE)
                ColorManager.windowBackground() else backgroundColor)
            // The title and button text colours are taken once at creation, not on each bind.
            mTitle?.setTextColor(ColorManager.windowBackgroundText())
            showMoreButton?.setTextColor(ColorManager.windowBackgroundText())
        }
    }

}
