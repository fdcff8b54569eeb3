/*
 * Turns one search history entry into a list row through data binding. createViewHolder binds the
 * search_history_item layout and hands the binding to ViewHolder. bindViewHolder passes the stored
 * entry to bindData, which colors the row, wires its clicks and assigns the entry to the binding.
 * Equality rests only on the entry's value.
 */
package com.obteria.tvfellow.search

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.infrastructure.SearchService
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.SearchHistoryItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SearchHistoryItemView(historyItem: SearchService.HistoryItem) : AbstractFlexibleItem<SearchHistoryItemView.ViewHolder>() {
    private val TAG = this.javaClass.name
    var historyItem: SearchService.HistoryItem? = historyItem

    override fun equals(other: Any?): Boolean {
        if(other is SearchHistoryItemView)
        {
            return historyItem?.value == other.historyItem?.value
        }
        return false

    }

    /**
     * The view must be non-null and inflated from search_history_item, or the non-null assertions
     * throw.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        val binding = DataBindingUtil.bind<SearchHistoryItemBinding>(view!!)
        val viewHolder = ViewHolder(binding!!, view, adapter as FlexibleAdapter<*>)

        return viewHolder
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bindData(historyItem!!, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.search_history_item
    }

    class ViewHolder : FlexibleViewHolder {
        private lateinit var itemBinding: SearchHistoryItemBinding
        val view: View?

        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter){
            this.view = view
        }

        /**
         * Only this constructor sets itemBinding, and bindData reads that lateinit field, so
         * holders must be built through it.
         */
        constructor(binding: SearchHistoryItemBinding, view: View?, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            itemBinding = binding
        }

        fun bindData(historyItem: SearchService.HistoryItem, position: Int) {
            // The root and the delete button both report to this holder's click handler, so a
            // listener has to tell them apart by the clicked view.
            itemBinding.root.setOnClickListener(this)
            itemBinding.rootLayout.setBackgroundColor(ColorManager.cellBackground())
            itemBinding.channelName.setTextColor(ColorManager.windowBackgroundText())
            itemBinding.deleteButton.setOnClickListener(this)
            itemBinding.item = historyItem
            // Applies the new entry at once rather than on the next frame, so a recycled row does
            // not briefly show the previous entry.
            itemBinding.executePendingBindings()
        }
    }
}
