/*
 * Shows one program guide entry and its channel as a swipeable row in a FlexibleAdapter list,
 * grouped under a HeaderItem section. The adapter builds a ViewHolder through createViewHolder,
 * which binds the inflated layout and applies styling that never changes. Each time the row is
 * shown, bindViewHolder passes the entry's epg, the channel and the three display flags to
 * ViewHolder.bindData. bindData fills the data binding variables, can dim programs that are
 * already past, and loads a picture through Glide. It tries the EPG image first, then the channel
 * logo, then the bundled noimage drawable.
 */
package com.obteria.tvfellow.programoverview

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.TouchDelegate
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.utils.Util
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.ProgramEntryViewConstraintBinding
import com.obteria.tvfellow.utils.GlideApp
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Calendar

/**
 * Built through the primary constructor alone, the item shows the channel logo and the context
 * button but not the date; the secondary constructor overrides these flags.
 */
class ProgramEntryView(var entry: ProgramEntry?,
                       var channel: ChannelData?,
                       private var header: HeaderItem?) : AbstractFlexibleItem<ProgramEntryView.ViewHolder>(), IFilterable<String>, ISectionable<ProgramEntryView.ViewHolder, HeaderItem> {
    private val TAG = javaClass.name
    private var showChannelLogo: Boolean = true
    private var showContextButton: Boolean = true
    private var showDate: Boolean = false

    /**
     * The primary constructor and the init block run before these assignments, so the flags passed
     * here win over the defaults.
     */
    constructor(entry: ProgramEntry?,
                channel: ChannelData?,
                header: HeaderItem?,
                showChannelLogo: Boolean,
                showContextButton: Boolean,
                showDate: Boolean = false) : this(entry, channel, header) {
        this.showChannelLogo = showChannelLogo
        this.showContextButton = showContextButton
        this.showDate = showDate
    }

    init {
        // isSwipeable also returns true unconditionally, so this setting and the override agree.
        setSwipeable(true)
    }

    override fun setHeader(header: HeaderItem?) {
        this.header = header
    }

    override fun getHeader(): HeaderItem? {
        return header
    }

    override fun equals(other: Any?): Boolean {
        if (other is ProgramEntryView) {
            // Safe calls make two items with null channels, or channels with null ids, pass this
            // check.
            if (channel?.id != other.channel?.id)
                return false
            // Kotlin's String?.equals treats two null names as equal, so the item is rejected only
            // when the names actually differ.
            if (entry?.epg?.name.equals(other.entry?.epg?.name) == false)
                return false
            // Entries are equal only when channel id, EPG name and start date all match; two
            // missing start dates count as equal.
            if (entry?.epg?.startDate != other.entry?.epg?.startDate)
                return false
            return true
        } else {
            return false
        }
    }

    /**
     * Hashes the EPG id, the channel systemName and the start date with xor, keeping whichever
     * parts are present; when both entry and channel exist but the EPG id is null, the result is
     * 0. For example, an id hash of 5, a systemName hash of 3 and a start date hash of 0 give 5
     * xor 3 = 6.
     */
    override fun hashCode(): Int {
        if (entry == null || channel == null)
            return if (channel != null) channel?.systemName?.hashCode() ?: 0 else (entry?.epg?.id?.let { it.hashCode() xor (entry?.epg?.startDate?.hashCode() ?: 0) } ?: 0)
        else return entry?.epg?.id?.let { (it.hashCode() xor (channel?.systemName?.hashCode() ?: 0)) xor (entry?.epg?.startDate?.hashCode() ?: 0) } ?: 0
    }

    /**
     * Matches only the channel display name, ignoring case, so "ard" matches "ARD alpha"; a null
     * or empty constraint, or a missing display name, gives false.
     */
    override fun filter(constraint: String?): Boolean {
        if (!constraint.isNullOrEmpty() && !channel?.displayName.isNullOrEmpty()) {
            return channel?.displayName?.contains(constraint, true)!!
        }
        return false
    }


    /**
     * The view must be non-null and inflated from getLayoutRes, or the !! on the view or on the
     * binding throws.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        val binding = DataBindingUtil.bind<ProgramEntryViewConstraintBinding>(view!!)
        return ViewHolder(binding!!, view, adapter as FlexibleAdapter<*>)
    }

    override fun getLayoutRes(): Int {
        return R.layout.program_entry_view_constraint
    }

    override fun isSwipeable(): Boolean {
        return true
    }
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: List<Any>?) {
        // Only the epg part of the entry reaches the holder; if the holder is null, nothing is
        // bound.
        holder?.bindData(entry?.epg, channel, showChannelLogo, showContextButton, showDate)
    }

    /**
     * Create this holder only through the secondary constructor; the primary one alone leaves
     * itemBinding uninitialized, and bindData would then throw.
     */
    class ViewHolder(view: View?, val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        private lateinit var itemBinding: ProgramEntryViewConstraintBinding

        constructor(binding: ProgramEntryViewConstraintBinding, view: View?, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            this.itemBinding = binding
            this.itemBinding.cellbackground.setCardBackgroundColor(ColorManager.cellBackground())

            // enlarge the touch area of the context button
            val parent = this.itemBinding.programOverviewContextButton.parent as View
            // Posting waits for the parent's layout pass, since getHitRect returns empty bounds
            // before the button has been laid out. The 10 is in pixels, and the parent holds only
            // this one delegate.
            parent.post {
                val bounds = Rect()
                itemBinding.programOverviewContextButton.getHitRect(bounds)
                bounds.top -= 10
                bounds.bottom += 10
                bounds.left -= 10
                bounds.right += 10
                parent.touchDelegate = TouchDelegate(bounds, itemBinding.programOverviewContextButton)
            }
            // FlexibleViewHolder implements View.OnClickListener, so taps on the button go through
            // the holder's own click handling.
            this.itemBinding.programOverviewContextButton.setOnClickListener(this)

             // The progress tint properties exist only from Lollipop on; older devices fall back
             // to a color filter on the progress drawable.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                this.itemBinding.progressDuration.progressTintMode = PorterDuff.Mode.SRC_IN
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                this.itemBinding.progressDuration.progressTintList = ColorStateList.valueOf(ColorManager.accent())
            else
                this.itemBinding.progressDuration.progressDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

            // All three colors are black, with alpha 220, 90 and 0, so the BOTTOM_TOP gradient
            // goes from nearly opaque at the bottom to transparent at the top, keeping the white
            // texts readable over the image.
            val colorLow = Color.argb(220, Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK))
            val colorMedLow = Color.argb(90, Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK))
            val colorNone = Color.argb(0, Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK))
            val gd = GradientDrawable()
            gd.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            gd.colors = intArrayOf(colorLow, colorMedLow, colorNone)
            itemBinding.gradientConstraintLayout.background = gd

            itemBinding.programOverviewImageBackground.background = ColorDrawable(ColorManager.cellBackground())
            itemBinding.programOverviewTextName.setTextColor(Color.WHITE)
            itemBinding.time.setTextColor(Color.WHITE)
            itemBinding.duration.setTextColor(Color.WHITE)

            val gdChannel = GradientDrawable()
            // Dark in the top-left corner, fading to transparent toward the bottom-right, behind
            // the channel logo area.
            gdChannel.orientation = GradientDrawable.Orientation.TL_BR
            gdChannel.colors = intArrayOf(colorLow, colorNone)
            itemBinding.channelTextOrLogo?.programOverviewLogoLayout?.background = gdChannel
        }

        fun bindData(programEntry: ProgramEntry.Epg?, channel: ChannelData?, showChannelLogo: Boolean, showContextButton: Boolean, showDate: Boolean) {
            // Dimming needs a non-null channel with a timeshiftDuration in seconds, or the !!
            // throws. With 3600, the cutoff is one hour ago, so a program that ended two hours ago
            // gets alpha 0.3.
            if (!showChannelLogo) {
                // dim programs that ended before the timeshift window
                var currentCal = Calendar.getInstance();
                currentCal.add(Calendar.SECOND, -1 * channel?.timeshiftDuration!!)
                itemBinding.root.alpha = if (programEntry?.endDate?.before(currentCal.time) == true) 0.3f else 1.0f
            }

            itemBinding.imageLoadingProgressbar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)
            itemBinding.programOverviewContextButton.visibility = if (showContextButton) View.VISIBLE else View.GONE
            itemBinding.programEntry = programEntry
            itemBinding.channel = channel
            itemBinding.isChannelLogoVisible = showChannelLogo
            itemBinding.timeWithDate = showDate
            itemBinding.cardview.setCardBackgroundColor(ColorManager.pvrColor())
            itemBinding.pvrIndicatorTextView.setTextColor(ColorManager.pvrColorText())
            // The spinner is shown again on every bind and hidden only in onResourceReady, so it
            // stays visible when a load fails.
            itemBinding.imageLoadingProgressbar.visibility = View.VISIBLE

            val context = itemBinding.root.context
            val epgImageUrl = programEntry?.image ?: ""
            // Two logo variants are used: one picked for the cell background color as an image
            // fallback, and one passed to the logo binding with the flag true.
            val channelLogoUrl = channel?.getChannelLogo(ColorManager.cellBackground()) ?: ""
            itemBinding.channelTextOrLogo.logosrc = channel?.getChannelLogo(true)
            itemBinding.channelTextOrLogo.programOverviewTextChannel.setTextColor(Color.WHITE)
            itemBinding.channelTextOrLogo.programOverviewTextChannel.maxLines = 2
            // Forces the binding variables set above into the views now instead of on the next
            // frame, before the image requests start.
            itemBinding.executePendingBindings()
            val listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide carry on with its normal handling, including
                    // starting the error request.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    itemBinding.imageLoadingProgressbar.visibility = View.GONE
                    itemBinding.programOverviewImageBackground.visibility = View.VISIBLE
                    return false
                }
            }
            // failedDef is the last fallback, shared by both error chains and by the branch
            // without any URL.
            val defaultImage = context.resources.getDrawable(R.drawable.noimage)
            val failedDef = GlideApp.with(context).load(defaultImage).fitCenter().listener(listener)
            // Padding is reset because a recycled view may still carry the logo padding from an
            // earlier bind.
            if (epgImageUrl.isNotEmpty()) {
                itemBinding.programOverviewImageBackground.setPadding(0, 0, 0, 0)
                GlideApp.with(context)
                        .load(epgImageUrl)
                        .error(GlideApp.with(context).load(channelLogoUrl)
                                .error(failedDef).centerInside().listener(listener))
                        .centerCrop().listener(listener).into(itemBinding.programOverviewImageBackground)
            } else if (channelLogoUrl.isNotEmpty()) {
                // With a width of 1080, the sides get 216 and the top and bottom 72; if the width
                // is null, the padding from the previous bind stays.
                val width = Util.getScreenWidth(context)
                if (width != null) {
                    val padding = width / 5
                    val paddingTopBot = padding / 3
                    itemBinding.programOverviewImageBackground.setPadding(padding, paddingTopBot, padding, paddingTopBot)
                }
                GlideApp.with(context)
                        .load(channelLogoUrl)
                        .error(failedDef).centerInside().listener(listener).into(itemBinding.programOverviewImageBackground)
            } else {
                // No URL at all, so the default drawable loads directly, fitted to the center
                // without padding.
                itemBinding.programOverviewImageBackground.setPadding(0, 0, 0, 0)
                failedDef.into(itemBinding.programOverviewImageBackground)
            }
        }
    }

}
