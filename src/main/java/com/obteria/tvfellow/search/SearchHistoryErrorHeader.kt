/*
 * Shows an error message as one row of the search history list, reusing the settings header layout
 * and HeaderFooterViewHolder to display errorText.
 */
package com.obteria.tvfellow.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obteria.tvfellow.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class SearchHistoryErrorHeader(val errorText: String) : AbstractFlexibleItem<HeaderFooterViewHolder>() {
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: HeaderFooterViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.description?.setText(errorText)
    }

    /**
     * Two error rows count as the same item when their texts match, so rows with identical
     * messages compare equal inside the adapter.
     */
    override fun equals(other: Any?): Boolean {
        if(other is SearchHistoryErrorHeader)
        {
            return other.errorText == errorText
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
