/*
 * Shows one radio channel in a FlexibleAdapter list, with its current and next program entry. The
 * adapter calls createViewHolder to bind the inflated layout, then bindViewHolder, which passes
 * the item's epg data, the list size and the row position to the holder's bindData. bindData sets
 * the data-binding variables, writes the numbered channel name and time ranges, and applies
 * ColorManager colors. equals and hashCode compare items by channel and current entry, and filter
 * matches search text against the channel display name.
 */
package com.obteria.tvfellow.programoverview

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.utils.Util
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.RadioEntryViewBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * listSize is kept only to be passed to every bind, where it sets the numbered prefix of the
 * channel name.
 */
class RadioEntryView(entryNow: ProgramEntry?, entryNext: ProgramEntry?, channel: ChannelData?, val listSize: Int) : AbstractFlexibleItem<RadioEntryView.ViewHolder>(),
        IFilterable<String> {
    var entryNow: ProgramEntry? = null
    var entryNext: ProgramEntry? = null
    var channel: ChannelData? = null
    private val TAG = javaClass.name
    private var showChannelLogo = true

    private var header: HeaderItem? = null

    init {
        this.entryNow = entryNow
        this.entryNext = entryNext
        this.channel = channel
    }

    override fun equals(other: Any?): Boolean {
        if (other is RadioEntryView) {
            val inst = other

            // The ids are read through safe calls, so two items that both lack a channel pass this
            // check.
            if (channel?.id != inst.channel?.id) {
                return false
            }

            // String?.equals treats two null names as equal, while a null name against a non-null
            // one fails.
            if (entryNow?.epg?.name.equals(inst.entryNow?.epg?.name).not()) {
                return false
            }

            // With no current entry or start date here, the items match only when the other item
            // has none either.
            if (this.entryNow?.epg?.startDate != inst.entryNow?.epg?.startDate) {
                return false
            }

            return true
        } else {
            return false
        }
    }

    // Combines the epg id and start date of the current entry with the channel's system name
    override fun hashCode(): Int {
        // Stays 0 when the current entry's epg id is null, or when both the entry and the channel
        // are null.
        var hashCode = 0
        if (entryNow != null && channel != null) {
            val id = entryNow?.epg?.id
            if (id != null) {
                val hashCode1 = id.hashCode() xor (channel?.systemName?.hashCode() ?: 0)
                val hashCode2 = entryNow?.epg?.startDate?.hashCode() ?: 0
                hashCode = hashCode2 xor hashCode1
            }
        } else if (channel != null) {
            hashCode = channel?.systemName?.hashCode() ?: 0
        } else if (entryNow != null) {
            val id = entryNow?.epg?.id
            if (id != null) {
                val hashCode2 = entryNow?.epg?.startDate?.hashCode() ?: 0
                hashCode = hashCode2 xor id.hashCode()
            }
        }
        return hashCode
    }

    override fun getLayoutRes(): Int {
        return R.layout.radio_entry_view
    }

    /**
     * The view must be non-null and inflated from a data-binding layout, or one of the !!
     * operators throws.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): RadioEntryView.ViewHolder {
        val itemBinding = DataBindingUtil.bind<RadioEntryViewBinding>(view!!)
        return RadioEntryView.ViewHolder(itemBinding!!, view, adapter as FlexibleAdapter<*>)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: RadioEntryView.ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // A null holder binds nothing.
        holder?.bindData(entryNow?.epg, entryNext?.epg, channel, listSize, position)
    }

    /**
     * Returns false for a null or empty search text, so that text matches no item.
     */
    override fun filter(constraint: String?): Boolean {
        if (constraint == null || constraint.isEmpty())
            return false

        if (channel?.displayName.isNullOrEmpty())
            return false

        // Case is ignored, so "fm" matches a display name of "Radio FM".
        return channel?.displayName?.contains(constraint, ignoreCase = true) ?: false

    }

    class ViewHolder : FlexibleViewHolder {
        val adapter: FlexibleAdapter<*>
        private lateinit var itemBinding: RadioEntryViewBinding

        constructor(view: View, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            this.adapter = adapter
        }

        constructor(binding: RadioEntryViewBinding, view: View, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            this.itemBinding = binding
            // The cast works because FlexibleViewHolder is itself a View.OnClickListener, so row
            // clicks reach the holder's own click handling.
            this.itemBinding.getRoot().setOnClickListener(this as View.OnClickListener)

        }

        fun bindData(nowEntry: ProgramEntry.Epg?, nextEntry: ProgramEntry.Epg?,
                     channel: ChannelData?, listSize: Int, position: Int) {


            itemBinding.entryNow = nowEntry
            itemBinding.entryNext = nextEntry
            itemBinding.channel = channel

            // A null channel gives the text "null" after the prefix, because string concatenation
            // turns null into "null".
            itemBinding.channelName.text = Util.formatSorterWithLeadingZeros(
                    listSize,
                    position, 3) + "  " + channel?.displayName

            // With no current entry, timeNow is left empty.
            itemBinding.timeNow.text = ""
            nowEntry?.let {
                itemBinding.timeNow.text = it.startTimeFormatted + " - " + it.getDurationFormatted()
            }


            // Cleared first for the same reason as timeNow. This range puts two spaces after the
            // dash, unlike timeNow.
            itemBinding.timeNext.text = ""
            nextEntry?.let {
                itemBinding.timeNext.text = it.startTimeFormatted + " -  " + it.getDurationFormatted()
            }

            itemBinding.cellbackground.setCardBackgroundColor(ColorManager.cellBackground())
            // The logo is chosen for the same background color set on the card. Because of the
            // safe call, nothing happens when the binding has no channelTextOrLogo view.
            itemBinding.channelTextOrLogo?.logosrc=channel?.getChannelLogo(ColorManager.cellBackground())

            itemBinding.headlineNow.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.headlineNext.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.timeNow.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.timeNext.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.radioProgramNameNow.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.radioProgramNameNext.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.channelName.setTextColor(ColorManager.cellBackgroundText())

            // Applies the new binding variables at once, so a recycled row shows this item's data
            // before it is drawn.
            itemBinding.executePendingBindings()

        }

    }

}
