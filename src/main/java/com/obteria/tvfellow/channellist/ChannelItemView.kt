/*
 * A draggable FlexibleAdapter list item holding one ChannelData, drawn with the channel_order_item
 * layout. The adapter calls createViewHolder to bind the view and set the drag handle, then
 * bindViewHolder hands channelData and the row position to ViewHolder.bindData, which sets colors,
 * the sort label and the binding variable, and loads the logo with Glide.
 */
package com.obteria.tvfellow.channellist

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.ChannelOrderItemBinding
import com.obteria.tvfellow.utils.GlideApp

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ChannelItemView(channelData: ChannelData) : AbstractFlexibleItem<ChannelItemView.ViewHolder>() {
    private val TAG = javaClass.name
    var channelData: ChannelData? = channelData

    init {
        // Lets the adapter drag this item; the ViewHolder sets the drag handle.
        this.isDraggable = true
    }

    // Items are matched against raw channel data by their ogcn
    override fun equals(other: Any?) = when(other) {
        is ChannelData -> {
            // Only a ChannelData argument can match, so two ChannelItemView instances with the
            // same channel are not equal.
            channelData?.ogcn.equals(other.ogcn)
        }
        else -> false
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        // Throws if the view is null or its layout has no data binding.
        val binding = DataBindingUtil.bind<ChannelOrderItemBinding>(view!!)!!
        return ViewHolder(binding, view, adapter as FlexibleAdapter<*>)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // Throws if channelData was set to null after construction.
        holder?.bindData(channelData!!, position)
    }

    override fun getLayoutRes() = R.layout.channel_order_item

    class ViewHolder(val view: View?, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        private lateinit var itemBinding: ChannelOrderItemBinding

        constructor(binding: ChannelOrderItemBinding, view: View?, adapter: FlexibleAdapter<*>)
                : this(view, adapter) {
            itemBinding = binding
            // The binding is stored before the drag handle is read, because itemBinding is
            // lateinit.
            setDragHandleView(itemBinding.dragHandle)
        }

        /**
         * With no channel number, position 4 shows "005", while position 999 shows "1000" with no
         * padding.
         */
        fun bindData(channelData: ChannelData, position: Int) {
            itemBinding.channelOrderItemRootLayout.setBackgroundColor(ColorManager.cellBackground())
            // Fall back to the zero-padded list position when the channel has no number
            itemBinding.channelSorter.text = channelData.number ?: "${position+1}".padStart(3, '0')
            itemBinding.channel = channelData
            // The logo is skipped when the view or its context is null.
            view?.context?.let {
                GlideApp.with(it)
                    .load(channelData.getChannelLogo(ColorManager.cellBackground()))
                    .dontAnimate()
                    .fitCenter()
                    .into(itemBinding.channelLogo)
            }
            // Applies the channel variable now instead of on the next frame.
            itemBinding.executePendingBindings()
        }
    }

}
