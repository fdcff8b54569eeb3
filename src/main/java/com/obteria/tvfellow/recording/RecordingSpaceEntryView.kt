/*
 * Shows one recording space as a swipeable, sectioned row in a FlexibleAdapter list. The adapter
 * binds the layout named by getLayoutRes in createViewHolder, and the ViewHolder colours its
 * legends, bars and labels once at that point. On each bind, bindViewHolder passes entry to
 * ViewHolder.bindData. bindData fills in the text fields and, after the next layout pass, sizes
 * the used and scheduled bars against the width of the full bar. The header is kept for section
 * grouping and can be swapped through setHeader.
 */
package com.obteria.tvfellow.recording

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.model.recording.RecordingSpace
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.RecordingSpaceEntryViewBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

class RecordingSpaceEntryView(recordingSpace: RecordingSpace?, _header: HeaderItem?) : AbstractFlexibleItem<RecordingSpaceEntryView.ViewHolder>(),
        ISectionable<RecordingSpaceEntryView.ViewHolder, HeaderItem> {

    private val TAG:String = javaClass.name

    /**
     * The space shown by this row; bindViewHolder reads it again on every bind, so replacing it
     * takes effect on the next rebind.
     */
    var entry: RecordingSpace? = recordingSpace
    private var header :HeaderItem? = _header

    init {
        isSwipeable = true
    }

    /**
     * Two rows match when their spaces share content and scheduled values; if this row's entry is
     * null, it matches any other RecordingSpaceEntryView.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RecordingSpaceEntryView) {
            if (entry != null && entry?.content != other.entry?.content) return false
            if (entry != null && entry?.scheduled != other.entry?.scheduled) return false
            return true
        }
        return false
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        // Throws if the inflated view carries no data binding for this layout.
        val binding = DataBindingUtil.bind<RecordingSpaceEntryViewBinding>(view)!!
        return ViewHolder(binding, view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bindData(this.entry)
    }

    class ViewHolder : FlexibleViewHolder {

        private lateinit var itemBinding: RecordingSpaceEntryViewBinding
        val adapter: FlexibleAdapter<*>

        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            this.adapter = adapter
        }

        /**
         * Colours are applied once per holder here rather than per bind, because recycled holders
         * keep them.
         */
        constructor(binding: RecordingSpaceEntryViewBinding, view: View?, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            itemBinding = binding
            itemBinding.freeSpaceLegend.setBackgroundColor(ColorManager.windowBackground())
            itemBinding.scheduledSpaceLegend.setBackgroundColor(ColorManager.cellBackgroundText())
            itemBinding.usedSpaceLegend.setBackgroundColor(ColorManager.accent())
            itemBinding.progressSpaceUsed.setBackgroundColor(ColorManager.accent())
            itemBinding.progressSpaceFull.setBackgroundColor(ColorManager.windowBackground())
            itemBinding.progressSpaceScheduled.setBackgroundColor(ColorManager.cellBackgroundText())
            itemBinding.entryBackground.background = ColorDrawable(ColorManager.cellBackground())
            itemBinding.freeSpaceText.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.scheduledSpaceText.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.totalSpaceText.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.usedSpaceText.setTextColor(ColorManager.cellBackgroundText())
        }

        /**
         * Texts fall back to the formatted null value when space is null, since each field is read
         * through a safe call.
         */
        fun bindData(space: RecordingSpace?) {
            val context = itemBinding.root.context

            itemBinding.freeSpaceText.text = String.format("%s: %s", context.getString(R.string.free), space?.freeSpaceText)
            itemBinding.scheduledSpaceText.text = context.getString(R.string.pvr_space_scheduled, space?.scheduledSpaceText)
            itemBinding.totalSpaceText.text = context.getString(R.string.pvr_space_total_hours, space?.totalSpaceText)
            itemBinding.usedSpaceText.text = String.format("%s: %s", context.getString(R.string.total), space?.contentSpaceText)
            itemBinding.UsedSpacePercentText.text = space?.usedSpaceInPercent.toString() + '%'

            // post binding the progress used
            itemBinding.progressSpaceFull.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                // Measured widths are only known after layout, so the bars are sized here. The
                // listener removes itself first so it runs once per bind and does not stack across
                // rebinds.
                override fun onGlobalLayout() {
                    itemBinding.progressSpaceFull.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    itemBinding.progressSpaceUsed.layoutParams.also {
                        val parentWidth = itemBinding.progressSpaceFull.measuredWidth
                        Log.e("RSEV", "parentWidth = " + parentWidth)
                        // The multiplication comes before the division, so integer math keeps
                        // precision. For example, 37% of 500 px gives 37*500/100 = 185, whereas
                        // 37/100 would truncate to 0.
                        it.width = space!!.usedSpaceInPercent * parentWidth / 100
                        // Assigning layoutParams back makes the view request a new layout with the
                        // changed width.
                        itemBinding.progressSpaceUsed.layoutParams = it
                    }

                    itemBinding.progressSpaceScheduled.layoutParams.also {
                        val parentWidth = itemBinding.progressSpaceFull.measuredWidth
                        // Same scaling as the used bar, e.g. 10% of 500 px gives 50 px.
                        it.width = space!!.scheduledSpaceInPercent * parentWidth / 100
                        itemBinding.progressSpaceScheduled.layoutParams = it
                    }
                }
            })
            // Applies pending binding changes now, so the row shows the new values in this frame
            // instead of a later one.
            itemBinding.executePendingBindings()
        }
    }

    override fun getLayoutRes(): Int {
        return  R.layout.recording_space_entry_view
    }

    /**
     * getHeader and setHeader fulfil ISectionable, letting the adapter group this row under its
     * HeaderItem.
     */
    override fun getHeader(): HeaderItem? {
        return header
    }

    override fun setHeader(header: HeaderItem?) {
        this.header = header
    }

    /**
     * Always reports swipeable, matching the flag set in init.
     */
    override fun isSwipeable(): Boolean {
        return true
    }
}
