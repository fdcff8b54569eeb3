/*
 * Renders one channel row of the player's program list as an item in a FlexibleAdapter-backed
 * RecyclerView. The item holds the channel, its program entry and the content now streaming.
 * bindViewHolder compares the streaming TV channel's id with this row's channel and passes the
 * result to ViewHolder.bindData, which fills the data-bound views. Colors are set once when the
 * holder is created, while per-row values are rewritten on every bind, so a recycled holder does
 * not keep the previous row's text.
 */
package com.obteria.tvfellow.player

import android.graphics.PorterDuff
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.isLight
import com.obteria.tvfellow.databinding.PlayerProgramEntryViewBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PlayerProgramEntryView(var entry: ProgramEntry?, var channel: ChannelData?, private val currentContent: StreamingContentType?) :
    AbstractFlexibleItem<PlayerProgramEntryView.ViewHolder>() {

    var isCurrentlyPlaying = false

    /**
     * Items match by channel id only, so the program entry and current content are ignored, and
     * two items with null channels count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PlayerProgramEntryView)
            this.channel?.id == other.channel?.id
        else
            false
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        // Assumes the inflated layout is a data-binding layout; the view and the bind result are
        // both forced non-null and throw otherwise.
        val binding: PlayerProgramEntryViewBinding = DataBindingUtil.bind(view!!)!!
        return ViewHolder(binding, view, adapter as FlexibleAdapter<*>)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: PlayerProgramEntryView.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Only TV content can mark a row as playing; any other content type, or null, leaves
        // isCurrentContent false.
        val tvContent = currentContent as? StreamingContentTypeTv
        var isCurrentContent = false
        if (tvContent != null) {
            val contentChannelId = tvContent.channel.id
            if (channel != null && contentChannelId == channel?.id) {
                isCurrentContent = true
            }
        }
        holder?.bindData(channel, entry, isCurrentContent, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.player_program_entry_view
    }

    class ViewHolder : FlexibleViewHolder {
        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter)

        constructor(
            binding: PlayerProgramEntryViewBinding,
            view: View?,
            adapter: FlexibleAdapter<*>
        ) : this(view, adapter) {
            // These tints are set once per holder and are not touched again by bindData.
            itemBinding = binding
            itemBinding.currentPlayingChannelIndicator.setColorFilter(
                ColorManager.windowBackgroundText(true),
                PorterDuff.Mode.SRC_IN
            )
            itemBinding.programOverviewTextChannelSorter.setTextColor(
                ColorManager.windowBackgroundText(
                    true
                )
            )
            itemBinding.programOverviewTextName.setTextColor(
                ColorManager.windowBackgroundText(
                    true
                )
            )
            itemBinding.programOverviewTextStartTime.setTextColor(
                ColorManager.windowBackgroundText(
                    true
                )
            )
        }

        /**
         * Only the binding constructor sets this, so calling bindData on a holder made with the
         * two-argument constructor throws because the property was never initialized.
         */
        private lateinit var itemBinding: PlayerProgramEntryViewBinding

        fun bindData(
            channel: ChannelData?,
            programEntry: ProgramEntry?,
            isCurrentlyPlaying: Boolean,
            position: Int
        ) {
            itemBinding.channelTextOrLogo.channeltext = channel?.displayName
            // The logo variant follows the window background: the argument is true when the
            // background is not light.
            itemBinding.channelTextOrLogo.logosrc =
                channel?.getChannelLogo(!ColorManager.windowBackground(true).isLight())
            // Falls back to the 1-based list position padded to three digits when the channel or
            // its number is null; for example, position 4 shows 005.
            itemBinding.programOverviewTextChannelSorter.text =
                channel?.number ?: (position + 1).toString().padStart(3, '0')
            itemBinding.programOverviewTextName.text = programEntry?.epg?.name ?: ""
            // Shows the start time and the formatted duration, separated by a dash, only when EPG
            // data exists; otherwise the text is cleared.
            itemBinding.programOverviewTextStartTime.text =
                if (programEntry?.epg != null)
                    "${programEntry.epg!!.startTimeFormatted} - ${programEntry.epg!!.getDurationFormatted(
                        false
                    )}"
                else ""
            itemBinding.currentPlayingChannelIndicator.visibility =
                if (isCurrentlyPlaying) View.VISIBLE else View.INVISIBLE
            // Rows whose channel is missing or not streaming are dimmed to 30% opacity.
            itemBinding.root.alpha = if (channel != null && channel.streaming) 1f else 0.3f
            // Applies the pending binding values immediately instead of on the next frame.
            itemBinding.executePendingBindings()
        }
    }

}
