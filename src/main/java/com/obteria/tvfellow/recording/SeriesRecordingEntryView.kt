/*
 * Represents one recorded series as a swipeable, sectionable row in a FlexibleAdapter list,
 * grouped under a HeaderItem. The adapter calls createViewHolder once per inflated layout. That
 * binds the data-binding class and builds a ViewHolder whose constructor applies the fixed
 * styling: a dark bottom gradient, cell colors and white captions. Each later bindViewHolder call
 * only pushes the current RecordingSeries through bindData. So per-item text changes on every
 * bind, while the constructor's styling stays with the recycled view.
 */
package com.obteria.tvfellow.recording

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.recording.RecordingSeries
import com.obteria.com.vanek_core.utils.Util
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.RecordingSeriesEntryViewBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

class SeriesRecordingEntryView (recording: RecordingSeries?, header : HeaderItem?): AbstractFlexibleItem<SeriesRecordingEntryView.ViewHolder>(),
        ISectionable<SeriesRecordingEntryView.ViewHolder, HeaderItem> {

    private val TAG = javaClass.name

    /**
     * Nullable series shown by this row; equals and hashCode read its name and jobId.
     */
    var entry : RecordingSeries? = recording
    /**
     * Section header reported to the adapter through getHeader; it feeds the hash only when entry
     * is null.
     */
    private var header : HeaderItem? = header

    override fun setHeader(header: HeaderItem?) {
        this.header = header
    }

    override fun getHeader(): HeaderItem? {
        return header
    }

    init {
        isSwipeable = true
    }

    /**
     * Names use Kotlin's nullable equals, under which two null names count as equal. A null entry
     * or jobId on this side skips the jobId check, because the safe call yields null rather than
     * false.
     */
    override fun equals(other: Any?): Boolean {

        if (other is SeriesRecordingEntryView) {
            if (!entry?.name.equals(other.entry?.name))
                return false

            if (entry?.jobId?.equals(other.entry?.jobId) == false)
                return false

            return true
        }

        return false
    }

    /**
     * The jobId hash is combined with the name hash by xor, and a null name adds 0. Without an
     * entry it falls back to the header hash, or 0 when the header is also null.
     */
    override fun hashCode(): Int {
        var ret : Int = 0

        if (entry != null) {
            ret = entry!!.jobId.hashCode() xor (entry!!.name?.hashCode() ?: 0)
        } else {
            if (header != null) {
                ret = header.hashCode()
            }
        }

        return ret
    }

    /**
     * The non-null assertion throws unless the view's layout is wrapped for
     * RecordingSeriesEntryViewBinding, so getLayoutRes must point at such a layout.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        val binding = DataBindingUtil.bind<RecordingSeriesEntryViewBinding>(view)!!
        return ViewHolder(binding, view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bindData(entry)
    }

    override fun getLayoutRes(): Int {
        return R.layout.recording_series_entry_view
    }

    override fun isSwipeable(): Boolean {
        return true
    }

    class ViewHolder(view: View?, val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        lateinit private var itemBinding : RecordingSeriesEntryViewBinding

        constructor(binding : RecordingSeriesEntryViewBinding, view: View?, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            itemBinding = binding

            // Alpha values are out of 255: 220 is about 86% opaque black and 90 about 35%.
            val backgroundStrongAlpha = 220
            val backgroundMediumAlpha = 90

            val gradiendStrong = Color.argb(
                backgroundStrongAlpha,
                Color.red(Color.BLACK),
                Color.green(Color.BLACK),
                Color.blue(Color.BLACK)
            )

            val gradiendMedium = Color.argb(
                backgroundMediumAlpha,
                Color.red(Color.BLACK),
                Color.green(Color.BLACK),
                Color.blue(Color.BLACK)
            )

            val gradiendLight = Color.argb(
                0,
                Color.red(Color.BLACK),
                Color.green(Color.BLACK),
                Color.blue(Color.BLACK)
            )

            // With BOTTOM_TOP the first color sits at the bottom. The overlay fades from
            // near-opaque black at the bottom edge, through the medium shade, to fully transparent
            // at the top, behind the white texts set below.
            val gradient = GradientDrawable()
            gradient.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            gradient.colors = intArrayOf(gradiendStrong, gradiendMedium, gradiendLight)

            itemBinding.gradientConstraintLayout.background = gradient

            itemBinding.programOverviewImageBackground.background = ColorDrawable(ColorManager.cellBackground())

            itemBinding.programOverviewTextName.setTextColor(ColorManager.cellBackgroundText())

            itemBinding.lastEpisodeDateText.setTextColor(Color.WHITE)
            itemBinding.episodeCountText.setTextColor(Color.WHITE)
            itemBinding.newCountText.setTextColor(Color.WHITE)
        }

        fun bindData(programEntry : RecordingSeries?) {

            var context : Context = itemBinding.root.context
            itemBinding.series = programEntry

            var lastEpisodeDate = programEntry?.lastRecordingDate
            var lastEpisode : String? = null

            // A missing date leaves lastEpisode null, which routes to the hidden branch;
            // formatting takes the date's epoch milliseconds.
            if (lastEpisodeDate != null) {
                lastEpisode = Util.getFormattedDate(context, lastEpisodeDate.time, true, false)
            }

            // Visibility is set on both branches, so a recycled holder does not keep the previous
            // series' date state.
            if (lastEpisode != null) {
                itemBinding.lastEpisodeDateText.text = "%s: %s".format(context.getString(R.string.last_recording), lastEpisode)
                itemBinding.lastEpisodeDateText.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift
                // between series with and without a date.
                hideLastEpisodeDate(itemBinding.lastEpisodeDateText)
            }

            // A null series or count renders the label followed by ": 0".
            itemBinding.episodeCountText.text = "%s: %d".format(context.getString(R.string.episodes), programEntry?.count  ?: 0)
            itemBinding.newCountText.text = "${context.getString(R.string.new_caption)}: ${programEntry?.unwatchedCount}"

            // Applies the series variable and text changes now instead of on the next frame, so a
            // recycled row is laid out with the new data.
            itemBinding.executePendingBindings()
        }

        private fun hideLastEpisodeDate(view : TextView) {
            view.visibility = View.INVISIBLE
        }
    }

}
