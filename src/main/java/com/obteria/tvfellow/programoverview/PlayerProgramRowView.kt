/*
 * A FlexibleAdapter item that shows one program of a channel as a row in the player's program list
 * and marks the row when that program is the one now streaming. Equality and hashing are keyed on
 * channel and EPG data so the adapter can match rows across list updates. On bind, the item
 * subscribes to a shared BehaviorSubject of streaming content and rebinds its ViewHolder on each
 * emission. The subscription lives in a field and is disposed before each new bind and when the
 * view detaches. The ViewHolder sets its colors once when created; bindData then dims programs
 * that have not started yet and loads an image through Glide with fallbacks.
 */
package com.obteria.tvfellow.programoverview

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.PlayerProgramRowViewBinding
import com.obteria.tvfellow.utils.GlideApp

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

class PlayerProgramRowView(var entry : ProgramEntry?, var channel: ChannelData?, private var header: HeaderItem?, val streamContentSubject: BehaviorSubject<StreamingContentType>) : AbstractFlexibleItem<PlayerProgramRowView.ViewHolder>(), IFilterable<String>, ISectionable<PlayerProgramRowView.ViewHolder, HeaderItem> {
    private val TAG = javaClass.name
    /**
     * Holds one subscription per item rather than per holder, so each bind replaces it and a
     * detach ends it.
     */
    var disposable: Disposable? = null

    init {
        setSwipeable(true)
    }

    override fun filter(constraint: String?): Boolean {
        // A null or empty constraint matches nothing. Otherwise the match is a case-insensitive
        // substring test on the channel display name, so "bbc" matches "BBC One". A missing
        // channel or name never matches.
        return if ((constraint.isNullOrEmpty())) false else channel?.displayName?.contains(constraint, true) ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (other is PlayerProgramRowView) {
            if (channel?.id != other.channel?.id) {
                return false
            }

            // ignoreCase is false, so the names must match exactly. Kotlin's nullable equals
            // treats two null names as equal.
            if (!entry?.epg?.name.equals(other.entry?.epg?.name, false)) {
                return false
            }

            // Start dates must match, and two null start dates count as equal.
            if (entry?.epg?.startDate != other.entry?.epg?.startDate) {
                return false
            }

            return true
        }

        return false
    }

    /**
     * Equality compares channel id and EPG name, but the hash is built from the channel system
     * name and the EPG id, XORed with the start date hash.
     */
    override fun hashCode(): Int {
        val chSystemNameHash = channel?.systemName?.hashCode() ?: 0
        var epgHashCode : Int
        val epgId = entry?.epg?.id;
        if (epgId == null) {
            // with both an entry and a channel, a missing epg id yields no hash at all
            if (entry != null && channel != null) {
                return 0
            }
            epgHashCode = 0
        } else {
            val epgNameHash = epgId.hashCode()
            val epgStartDateHash = entry?.epg?.startDate?.hashCode() ?: 0
            epgHashCode = epgNameHash xor epgStartDateHash
        }

        return chSystemNameHash xor epgHashCode
    }

    override fun getLayoutRes(): Int {
        return R.layout.player_program_row_view
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        // The non-null assertion requires the view inflated from getLayoutRes to carry a data
        // binding.
        val binding = DataBindingUtil.bind<PlayerProgramRowViewBinding>(view)!!
        return ViewHolder(binding, view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {

        // BehaviorSubject replays its latest value on subscribe, so the row binds at once. Until a
        // value has been emitted, or for non-TV content, the row is bound as not playing.
        disposable?.dispose()
        if (!streamContentSubject.hasValue()) holder.bindData(entry?.epg, channel, false)
        // Subscribing and observing on the main thread keeps every bindData call, and so every
        // view change, on the UI thread.
        disposable = streamContentSubject.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe { playingContent ->
            if (playingContent is StreamingContentTypeTv) {
                val channelId = playingContent.channel.id
                // A row plays only when the channel ids match and the start dates are equal. For
                // the playing channel, a row starting at 20:00 is marked while one starting at
                // 21:00 is not. Two null start dates on the matching channel also count as
                // playing.
                val isPlaying = (if (channel != null && channelId == channel!!.id) playingContent.program?.startDate == entry?.epg?.startDate else false)
                holder.bindData(entry?.epg, channel, isPlaying)
            } else {
                holder.bindData(entry?.epg, channel, false)
            }
        }
    }

    override fun onViewDetached(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int) {
        super.onViewDetached(adapter, holder, position)
        // Disposing here stops the subject from rebinding a holder that may be recycled for
        // another item.
        disposable?.dispose()
    }




    /**
     * Always true, which agrees with the setSwipeable(true) call in init.
     */
    override fun isSwipeable(): Boolean {
        return true
    }

    public override fun getHeader(): HeaderItem? {
        return header
    }

    public override fun setHeader(header: HeaderItem?) {
        this.header = header
    }


    class ViewHolder : FlexibleViewHolder {
        private lateinit var itemBinding: PlayerProgramRowViewBinding
        val adapter: FlexibleAdapter<*>

        /**
         * This constructor leaves itemBinding unset, so bindData works only on holders built
         * through the binding constructor below.
         */
        constructor(view: View, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            this.adapter = adapter
        }

        constructor(binding: PlayerProgramRowViewBinding, view: View, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            this.itemBinding = binding

            itemBinding.programOverviewImageBackground.setBackground(ColorDrawable(ColorManager.cellBackground()))
            itemBinding.programOverviewTextName.setTextColor(ColorManager.windowBackgroundText())
            itemBinding.time.setTextColor(ColorManager.windowBackgroundText())
            itemBinding.duration.setTextColor(ColorManager.windowBackgroundText())
            itemBinding.currentPlayingChannelIndicator.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
        }

        fun bindData(programEntry: ProgramEntry.Epg?, channel: ChannelData?, isPlaying: Boolean) {
            itemBinding.root.let {
                // A start date after now gives 0.3 alpha, so upcoming programs look faded. A past,
                // current or null start date gives full opacity.
                it.alpha =  if (programEntry?.startDate?.after(Date()) == true) 0.3f else 1.0f
            }


            itemBinding.programEntry = programEntry
            itemBinding.channel = channel
            itemBinding.currentPlayingChannelIndicator.visibility = if (isPlaying) View.VISIBLE else View.GONE

            val context = itemBinding.getRoot().context
            // Empty strings stand for "no image" and "no logo", and they pick the branch below.
            val image = programEntry?.image ?: ""
            val channelLogoUrl = channel?.getChannelLogo(ColorManager.windowBackground()) ?: ""
            val noImageDrawable: Drawable = context.resources.getDrawable(R.drawable.noimage)
            // This is the last fallback, shared by all three branches.
            val noImageError = GlideApp.with(context).load(noImageDrawable).fitCenter()

            // With a program image, the chain is the program image (center-cropped), then the
            // channel logo (center-inside), then the no-image drawable.
            if (image.isNotEmpty()) {
                itemBinding.programOverviewImageBackground.setPadding(0,0,0,0)
                val loadingNetworkBitmap = GlideApp.with(context).load(image).error(GlideApp.with(context).load(channelLogoUrl)
                        .error(noImageError)
                        .centerInside())
                        .centerCrop()
                loadingNetworkBitmap.into(itemBinding.programOverviewImageBackground)
            } else if (channelLogoUrl.isNotEmpty()) {
                val channelLogoBitmap = GlideApp.with(context).load(channelLogoUrl).error(noImageError).fitCenter()
                // The padding insets the logo inside the cell. The other branches reset it to zero
                // because holders are recycled between rows.
                itemBinding.programOverviewImageBackground.setPadding(30,10,30,10)
                channelLogoBitmap.into(itemBinding.programOverviewImageBackground)
            } else {
                itemBinding.programOverviewImageBackground.setPadding(0,0,0,0)
                noImageError.into(itemBinding.programOverviewImageBackground)
            }
        }
    }
}
