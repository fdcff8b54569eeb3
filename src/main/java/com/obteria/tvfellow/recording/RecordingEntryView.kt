/*
 * Shows one recording as a row in a FlexibleAdapter list. The row keeps the recording, its
 * channel, an optional section header and three display flags. createViewHolder binds the inflated
 * layout, and the holder's constructor does the styling that never changes: touch area, tints,
 * gradients and text colours. bindViewHolder passes the stored data and flags to bindData, which
 * sets everything that changes per row. That includes dimming ended entries, the label card and
 * the info views. It also starts a Glide chain that falls back from the programme image to the
 * channel logo and then to a placeholder drawable. equals and hashCode identify the same recording
 * across list updates, and filter matches on the channel's display name.
 */
package com.obteria.tvfellow.recording

import android.content.Context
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
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.utils.Util
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.RecordingEntryViewBinding
import com.obteria.tvfellow.utils.GlideApp
import com.obteria.tvfellow.utils.GlideRequest
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Calendar

/**
 * header is the section this row sits under; the adapter reads and replaces it through getHeader
 * and setHeader.
 */
class RecordingEntryView(
    var entry: Recording?,
    var channel: ChannelData?,
    private var header: HeaderItem?
) : AbstractFlexibleItem<RecordingEntryView.ViewHolder>(),
    IFilterable<String>,
    ISectionable<RecordingEntryView.ViewHolder, HeaderItem> {

    private val TAG = this.javaClass.name
    /**
     * The three flags keep these defaults unless the secondary constructor is used.
     */
    private var showChannelLogo: Boolean = true
    private var showContextButton: Boolean = true
    private var showDate: Boolean = false

    init {
        // isSwipeable() below also returns true unconditionally, so the row is swipeable either
        // way.
        isSwipeable = true
    }

    /**
     * Delegates to the primary constructor first, so the init block runs before the flags are
     * overwritten.
     */
    constructor(
        entry: Recording?,
        channel: ChannelData?,
        header: HeaderItem?,
        showChannelLogo: Boolean,
        showContextButton: Boolean,
        showDate: Boolean = false
    ) : this(entry, channel, header) {
        this.showChannelLogo = showChannelLogo
        this.showContextButton = showContextButton
        this.showDate = showDate
    }

    override fun setHeader(header: HeaderItem?) {
        this.header = header
    }

    override fun getHeader(): HeaderItem? {
        return header
    }

    /**
     * Equality uses channel id, entry name, schedule and start date. If either entry or its start
     * date is null, the result is false unless both references are the same item.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other is RecordingEntryView) {
            // The nullable String equals treats two null names as equal, so rows with null names
            // differ only by channel, schedule and start date.
            if (channel?.id != other.channel?.id) false
            else if (!entry?.name.equals(other.entry?.name)) false
            else if (entry?.schedule != other.entry?.schedule) false
            else entry?.startDate?.equals(other.entry?.startDate) ?: false
        } else false
    }

    /**
     * The hash combines channel id, entry name and start date, all of which equality compares.
     */
    override fun hashCode(): Int {
        // Schedule is left out of the hash, but equal items still get equal hashes because every
        // hashed field is also compared in equals.
        return (channel?.id?.hashCode() ?: 0) xor (entry?.name?.hashCode() ?: 0) xor
                (entry?.startDate?.hashCode() ?: 0)
    }

    /**
     * A null or empty query matches no row, and neither does a channel without a display name.
     * Matching is a case-insensitive substring test, so "one" matches "BBC One".
     */
    override fun filter(constraint: String?): Boolean =
        if (constraint.isNullOrEmpty() || channel?.displayName.isNullOrEmpty()) false
        else channel?.displayName?.contains(constraint, true) ?: false


    override fun getLayoutRes(): Int {
        return R.layout.recording_entry_view
    }

    override fun isSwipeable(): Boolean {
        return true
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        // bind returns null for a view not inflated from the data-binding layout of getLayoutRes;
        // the !! below then throws.
        val binding: RecordingEntryViewBinding? = DataBindingUtil.bind(view)
        return ViewHolder(binding!!, view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Position and payloads are ignored, so every bind rewrites the whole row from the stored
        // fields.
        holder?.bindData(entry, channel, showChannelLogo, showContextButton, showDate)
    }

    class ViewHolder(
        val view: View,
        val adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * Only the secondary constructor assigns this; a holder built through the primary
         * constructor alone throws on first access in bindData.
         */
        private lateinit var itemBinding: RecordingEntryViewBinding

        constructor(binding: RecordingEntryViewBinding, view: View, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            itemBinding = binding

            // expand the touch area of the context button
            (itemBinding.programOverviewContextButton.parent as View).post {
                // Posting waits until the parent has been laid out, so getHitRect returns real
                // bounds instead of an empty rect.
                val delegateArea = Rect()
                val delegate: View = itemBinding.programOverviewContextButton
                delegate.getHitRect(delegateArea)
                // Grows the hit area by 10 px on each side. For example, a button at left 100, top
                // 20, size 48 by 48 becomes clickable from 90 to 158 horizontally and 10 to 78
                // vertically.
                delegateArea.top -= 10
                delegateArea.bottom += 10
                delegateArea.left -= 10
                delegateArea.right += 10
                (itemBinding.programOverviewContextButton.parent as View).touchDelegate = TouchDelegate(delegateArea, delegate)
            }

            // onclick listener for the context button
            itemBinding.programOverviewContextButton.setOnClickListener(this)

            // tint the progress bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and above the bar is tinted through its tint list; older versions
                // colour the progress drawable with a colour filter instead.
                itemBinding.progressDuration.progressTintMode = PorterDuff.Mode.SRC_ATOP
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemBinding.progressDuration.progressTintList = ColorStateList.valueOf(ColorManager.pvrColor())
            } else {
                itemBinding.progressDuration.progressDrawable.setColorFilter(ColorManager.pvrColor(), PorterDuff.Mode.SRC_IN)
            }

            // create program title background
            val backColor: Int = Color.argb(220, Color.red(0xFF000000.toInt()), Color.green(0xFF000000.toInt()), Color.blue(0xFF000000.toInt()))
            // All three colours are black with alpha 220, 90 and 0. Bottom to top, the title
            // background fades from nearly opaque to transparent.
            val halfBackColor: Int = Color.argb(90, Color.red(0xFF000000.toInt()), Color.green(0xFF000000.toInt()), Color.blue(0xFF000000.toInt()))
            val noBackColor: Int = Color.argb(0, Color.red(0xFF000000.toInt()), Color.green(0xFF000000.toInt()), Color.blue(0xFF000000.toInt()))
            val gd = GradientDrawable()
            gd.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            gd.colors = intArrayOf(backColor, halfBackColor, noBackColor)
            itemBinding.gradientConstraintLayout.background = gd

            // adjust image background
            itemBinding.programOverviewImageBackground.background = ColorDrawable(ColorManager.cellBackground())

            // set colors for text items
            itemBinding.programOverviewTextName.setTextColor(Color.WHITE)
            itemBinding.durationText.setTextColor(Color.WHITE)
            itemBinding.seasonEpisodeText.setTextColor(Color.WHITE)

            // The same dark colour fades diagonally from the top-left corner to transparent behind
            // the channel logo area.
            val gd2 = GradientDrawable()
            gd2.orientation = GradientDrawable.Orientation.TL_BR
            gd2.colors = intArrayOf(backColor, noBackColor)
            itemBinding.channelTextOrLogo.programOverviewLogoLayout.background = gd2
        }

        fun bindData(
            programEntry: Recording?,
            channel: ChannelData?,
            showChannelLogo : Boolean,
            showContextButton: Boolean,
            showDate: Boolean
        ) {

            // Without a logo, rows whose end time falls before now minus the channel's timeshift
            // are dimmed. With a 3600 s shift at 20:00 the cutoff is 19:00: an entry ending at
            // 18:30 gets alpha 0.3, one ending at 19:30 keeps 1.0. The !! requires a non-null
            // channel here.
            if (!showChannelLogo) {
                val now = Calendar.getInstance()
                val timeShiftSeconds = channel?.timeshiftDuration!!

                now.add(Calendar.SECOND, -timeShiftSeconds)
                itemBinding.root.alpha = if (programEntry?.endDate?.before(now.time) == true) 0.3f else 1.0f
            }

            // progress bar for the image
            itemBinding.imageLoadingProgressbar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

            // setup context button for the entry
            itemBinding.programOverviewContextButton.visibility = if (showContextButton) View.VISIBLE else View.GONE

            itemBinding.programEntry = programEntry
            itemBinding.channel = channel
            itemBinding.isChannelLogoVisible = showChannelLogo
            itemBinding.timeWithDate = showDate

            // The as cast requires a non-null entry to be a ProgramEntry.Epg; any other type
            // throws ClassCastException.
            itemBinding.durationText.text = (programEntry as ProgramEntry.Epg?)?.getDurationFormatted()
            itemBinding.seasonEpisodeText.text = (programEntry as ProgramEntry.Epg?)?.getSeriesText(view.context)

            // pvr info views
            itemBinding.cardview.setCardBackgroundColor(ColorManager.pvrColor())
            itemBinding.pvrIndicatorTextView.setTextColor(ColorManager.pvrColorText())

            // image or logo
            itemBinding.programOverviewImageBackground.setPadding(0, 0, 0, 0)

            // Series recordings (schedule set) hide duration and season text entirely. The
            // progress bar goes INVISIBLE instead, so it keeps its space in the layout.
            val infoVisibility = if (programEntry?.schedule != null) View.GONE else View.VISIBLE

            itemBinding.durationText.visibility = infoVisibility
            itemBinding.seasonEpisodeText.visibility = infoVisibility
            itemBinding.progressDuration.visibility = if (programEntry?.schedule != null) View.INVISIBLE else View.VISIBLE

            // PVR Label
            val pvrtext = when {
                // Schedule is checked first, so a series recording flagged as new still shows the
                // series label.
                programEntry?.schedule != null -> R.string.pvr_label_series_recording
                programEntry?.isNew == true -> R.string.new_caption
                else -> -1
            }
            // -1 marks "no label" and hides the whole card.
            if (pvrtext == -1) {
                itemBinding.cardview.visibility = View.GONE
            } else {
                itemBinding.cardview.visibility = View.VISIBLE
                itemBinding.pvrIndicatorText = itemBinding.root.context.getString(pvrtext)
            }

            // set image
            itemBinding.imageLoadingProgressbar.visibility = View.VISIBLE

            val context : Context = itemBinding.root.context

            // Returning false from both callbacks lets Glide handle the result as usual: it sets
            // the drawable into the target on success, or moves on to the error request on
            // failure. Success hides the spinner and shows the image view.
            val progressListener1 : RequestListener<Drawable> = object : RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    itemBinding.imageLoadingProgressbar.visibility = View.GONE
                    itemBinding.programOverviewImageBackground.visibility = View.VISIBLE
                    return false
                }
            }

            // Behaves the same as progressListener1 and is attached to the logo requests.
            val progressListener2 : RequestListener<Drawable> = object : RequestListener<Drawable> {

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    itemBinding.imageLoadingProgressbar.visibility = View.GONE
                    itemBinding.programOverviewImageBackground.visibility = View.VISIBLE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }
            // A missing image or logo becomes an empty string, which the branches below test with
            // isNotEmpty.
            val image = programEntry?.image ?: ""
            val logoImage = channel?.getChannelLogo(true) ?: ""
            val screenWidth = Util.getScreenWidth(context)

            // The bound logosrc gets an "&width=<pixels>" suffix when the screen width is known.
            // The Glide loads below use logoImage without it.
            val screenWidthString = if (screenWidth != null) "&width=$screenWidth" else ""
            itemBinding.channelTextOrLogo.logosrc = logoImage + screenWidthString
            // Applies the pending binding values now, so a recycled row shows the new entry's data
            // before the images load.
            itemBinding.executePendingBindings()

            // This placeholder request is the last fallback in every branch. It carries
            // progressListener1, so the spinner also hides when only the placeholder loads.
            val noImage = context.resources.getDrawable(R.drawable.noimage)
            val request: GlideRequest<Drawable> = GlideApp.with(context)
                .load(noImage)
                .fitCenter()
                .listener(progressListener1)

            // Order of attempts: programme image (centre-cropped), then on failure the logo
            // (centred inside), then the placeholder. With only a logo, the chain starts at the
            // logo; with neither, only the placeholder loads.
            when {
                image.isNotEmpty() -> {
                    itemBinding.programOverviewImageBackground.setPadding(0, 0, 0, 0)
                    GlideApp.with(context)
                        .load(image)
                        .error(
                            GlideApp.with(context)
                                .load(logoImage)
                                .error(request)
                                .centerInside()
                                .listener(progressListener2)
                        )
                        .centerCrop()
                        .listener(progressListener1)
                        .into(itemBinding.programOverviewImageBackground)
                }
                logoImage.isNotEmpty() -> {
                    // adjust padding of image for logo
                    val screenWidth = Util.getScreenWidth(context)

                    screenWidth?.let {
                        // For a 1080 px wide screen this gives 216 px on the left and right and 72
                        // px on the top and bottom, so the logo sits smaller inside the image
                        // area.
                        val paddingRlower = it / 5
                        val paddingTBlower = paddingRlower / 3
                        itemBinding.programOverviewImageBackground.setPadding(paddingRlower, paddingTBlower, paddingRlower, paddingTBlower)
                    }

                    GlideApp.with(context)
                        .load(logoImage)
                        .error(request)
                        .fitCenter()
                        .listener(progressListener2)
                        .into(itemBinding.programOverviewImageBackground)
                }
                else -> {
                    // reset padding of image
                    itemBinding.programOverviewImageBackground.setPadding(0, 0, 0, 0)
                    // Neither an image nor a logo exists, so the placeholder drawable is loaded
                    // directly.
                    request.into(itemBinding.programOverviewImageBackground)
                }
            }
        }
    }
}
