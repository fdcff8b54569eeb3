/*
 * Provides a search history row that shows the delete-history string in the window background text
 * color, built on the settings header layout and HeaderFooterViewHolder.
 */
package com.obteria.tvfellow.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class SearchHistoryFooter : AbstractFlexibleItem<HeaderFooterViewHolder>() {
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: HeaderFooterViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // The string is looked up through the row's own context, so the item stores no context; a
        // null context leaves an empty label.
        val context = holder?.itemView?.context
        holder?.description?.setText(context?.getString(R.string.search_delete_history) ?: "")
        holder?.description?.setTextColor(ColorManager.windowBackgroundText())
    }


    /**
     * Every footer equals every other footer because the class holds no state to tell them apart.
     */
    override fun equals(other: Any?): Boolean {
        if(other is SearchHistoryFooter)
        {
            return true
        }
        return false
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): HeaderFooterViewHolder {
        return HeaderFooterViewHolder(view, adapter as FlexibleAdapter<*>)
    }

    override fun getLayoutRes(): Int {
        return R.layout.setting_header_item
    }
}
