/*
 * Represents one recording in the player's recording list as a FlexibleAdapter item that can be
 * swiped, filtered by channel name and grouped under a header. Equality and hashing are built from
 * the channel, the recording name and the start date, so the adapter can tell items apart.
 * bindViewHolder checks whether the streamed content is this recording, then passes the channel,
 * the recording and that flag to the ViewHolder. The ViewHolder sets the texts, dims recordings
 * that may not be watched, and loads an image through a chain of fallbacks.
 */
package com.obteria.tvfellow.recording

import android.graphics.PorterDuff
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.utils.Util
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.PlayerRecordingEntryViewBinding
import com.obteria.tvfellow.utils.GlideApp
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

class PlayerRecordingEntryView(
        var entry: Recording?,
        var channel: ChannelData?,
        val content: StreamingContentType?,
        private var header: HeaderItem?
)
    : AbstractFlexibleItem<PlayerRecordingEntryView.ViewHolder>(),
        IFilterable<String>,
        ISectionable<PlayerRecordingEntryView.ViewHolder, HeaderItem> {

    private val TAG = this::class.java.name

    init {
        // Sets the base-class flag; isSwipeable() below also returns true no matter what this flag
        // holds.
        isSwipeable = true
    }

    /**
     * Two items are equal when their channel ids, recording names and start dates all match. A
     * null matches only another null, so two items with no channel and no recording are equal.
     */
    override fun equals(other: Any?) : Boolean {
        if (other is PlayerRecordingEntryView) {
            if (this.channel?.id != other.channel?.id) return false
            if (!entry?.name.equals(other.entry?.name)) return false
            // A null start date matches only another null start date.
            if (entry?.startDate == other.entry?.startDate) return true

            return false
        }
        return false
    }

    /**
     * The value depends on which of recording and channel are present. Both present gives name xor
     * system name xor start date, channel alone gives the system name's hash, recording alone
     * gives name xor start date, and neither gives 0.
     */
    override fun hashCode(): Int {
        if ((null != entry) && (null != channel)) {
            // Yields 0 whenever the recording name is null, even when a channel is present.
            return entry?.name?.let { it.hashCode() xor channel?.systemName.hashCode() xor entry?.startDate.hashCode() } ?: 0
        } else if (null != channel) {
            return channel?.systemName.hashCode()
        } else if (null != entry) {
            return entry?.name?.let { it.hashCode() xor entry?.startDate.hashCode() } ?: 0
        }
        return 0
    }

    /**
     * Does a case-insensitive substring match on the channel display name, so "news" matches
     * "World News". A null or empty constraint, or a missing display name, rejects the item.
     */
    override fun filter(constraint: String?): Boolean {
        if (!(constraint.isNullOrEmpty() ||  channel?.displayName.isNullOrEmpty())) {
            return channel?.displayName?.contains(constraint.toString(), true) ?: false
        }
        else {
            return false
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.player_recording_entry_view
    }

    override fun isSwipeable(): Boolean {
        return true
    }

    override fun createViewHolder(
            view: View?,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        // The view, the binding and the adapter are force-unwrapped, so a null view or adapter, or
        // a layout without data binding, throws here.
        return ViewHolder(DataBindingUtil.bind(view!!)!!, view, adapter!!)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        // The entry is marked as playing when it matches the recording currently being streamed
        val isCurrentlyPlaying = (content as? StreamingContentTypeRecording)?.let{
            (channel?.id == it.recording.chId) && (entry?.name == it.recording.name) && (it.recording.jobId == entry?.jobId)
        } ?: false
        // Any content that is not a recording stream leaves the flag false, so no entry shows the
        // indicator.
        holder?.bindData(channel, entry, isCurrentlyPlaying, position)
    }

    /**
     * itemBinding is lateinit and is set only by the three-argument constructor; a holder built
     * with the two-argument constructor throws on bindData.
     */
    class ViewHolder : FlexibleViewHolder {

        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            this.view = view
        }

        constructor(
                binding: PlayerRecordingEntryViewBinding,
                view: View?,
                adapter: FlexibleAdapter<*>
        ) : this(view, adapter) {
            itemBinding = binding

            // The indicator tint and both text colours are applied once per holder, not on every
            // bind.
            itemBinding.currentPlayingChannelIndicator.setColorFilter(ColorManager.windowBackgroundText(true), PorterDuff.Mode.SRC_IN)
            itemBinding.programOverviewTextName.setTextColor(ColorManager.windowBackgroundText(true))
            itemBinding.programOverviewTextStartTime.setTextColor(ColorManager.windowBackgroundText(true))
        }

        private lateinit var itemBinding: PlayerRecordingEntryViewBinding
        val view: View?

        fun bindData(channel: ChannelData?, recording: Recording?, isCurrentlyPlaying: Boolean, position: Int) {
            itemBinding.programOverviewTextName.text = recording?.name ?: ""

            // The series text is used only when subname is null.
            itemBinding.programOverviewTextStartTime.text = recording?.subname ?:
                recording?.getSeriesText(view!!.context)

            // INVISIBLE rather than GONE keeps the indicator's space, so rows line up whether or
            // not they are playing.
            itemBinding.currentPlayingChannelIndicator.visibility = if (isCurrentlyPlaying) View.VISIBLE else View.INVISIBLE

            (itemBinding.root).alpha = if (Util.isWatchingAllowed(channel, recording!!)) 1.0f else 0.3f

            // The recording was force-unwrapped just above for the watch check, so a null
            // recording throws before any image is loaded.
            val context = itemBinding.root.context
            val servicesItem = recording.image ?: ""
            val defaultChannelLogo = channel?.getChannelLogo(ColorManager.windowBackground(true)) ?: ""

            val noImage = context.resources.getDrawable(R.drawable.noimage)

            // The last fallback in the chain, showing the noimage drawable.
            val errorRequest = GlideApp.with(context)
                .load(noImage)
                .fitCenter()

            // Tries the channel logo and falls back to the placeholder; it serves as the error
            // request when the recording image fails.
            val defaultChannelLoader =
                GlideApp.with(context)
                    .load(defaultChannelLogo)
                    .error(errorRequest)

            // Recording image first, then the channel logo, then the placeholder
            if (servicesItem.isNotEmpty()) {
                // Padding is reset on every bind because holders are reused and an earlier bind
                // may have set the logo insets.
                itemBinding.imageView.setPadding(0, 0, 0, 0)
                GlideApp.with(context)
                        .load(servicesItem)
                        .error(defaultChannelLoader.centerInside())
                        .centerCrop()
                        .into(itemBinding.imageView)
            } else if (defaultChannelLogo.isNotEmpty()){
                // The logo is inset by 30 pixels horizontally and 10 vertically and drawn with
                // fitCenter, while a recording image fills the view with centerCrop.
                itemBinding.imageView.setPadding(30, 10, 30, 10)
                GlideApp.with(context)
                        .load(defaultChannelLogo)
                        .error(errorRequest)
                        .fitCenter()
                        .into(itemBinding.imageView)
            } else {
                // With no recording image and no logo, the placeholder is loaded directly without
                // padding.
                itemBinding.imageView.setPadding(0, 0, 0, 0)
                errorRequest.into(itemBinding.imageView)
            }
        }
    }

    /**
     * Stores the header that the adapter uses for sectioning; getHeader returns it unchanged.
     */
    override fun setHeader(header: HeaderItem?) {
        this.header = header
    }

    override fun getHeader(): HeaderItem? {
        return header
    }
}
