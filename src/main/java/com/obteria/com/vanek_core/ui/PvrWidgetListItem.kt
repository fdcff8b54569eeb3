/*
 * Builds one row of a recordings list widget for a FlexibleAdapter. The item picks one of three
 * row layouts from the widget's row and column size, creates the holder class that matches that
 * layout, and binds its recording into it. Each holder reads the widget colour set once when it is
 * created and applies the fixed text and indicator tints then. On each bind it sets only the
 * per-row background, the new-recording marker and the texts. The adapter's item identity comes
 * from the entry's name and start date, so equality and hashing follow whichever recording entry
 * holds at the time.
 */
package com.obteria.com.vanek_core.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.PvrWidgetListItem12Binding
import com.obteria.com.vanek_core.databinding.PvrWidgetListItem22Binding
import com.obteria.com.vanek_core.databinding.PvrWidgetListItemBinding
import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.ui.widgets.WidgetLayoutSpec
import com.obteria.com.vanek_core.utils.PrefManager

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PvrWidgetListItem(val widgetLayoutSpec: WidgetLayoutSpec, val widget: Widget, entry: Recording)
    : AbstractFlexibleItem<RecyclerView.ViewHolder>() {
        private val TAG = javaClass.name
    /**
     * This is mutable and nullable even though the constructor takes a non-null recording. equals
     * and hashCode read it, so replacing it changes the item's identity, and bindViewHolder
     * requires it to be non-null.
     */
    var entry: Recording? = entry

    /**
     * Holder for the single-row layout, used when getLayoutRes returns pvr_widget_list_item.
     */
    class ViewHolder: FlexibleViewHolder {
        private lateinit var itemBinding: PvrWidgetListItemBinding
        private lateinit var colors: WidgetColors

        /**
         * This is the constructor to use for binding. It first runs the two-argument constructor,
         * then stores the binding and reads the widget colours from PrefManager through the view's
         * context, so a null view fails here. The indicator tint and text colours are set only
         * here, so a reused holder keeps the colours read when it was created.
         */
        constructor(binding: PvrWidgetListItemBinding, view: View?, adapter: FlexibleAdapter<*>)
                : this(view, adapter) {
            this.itemBinding = binding

            colors = PrefManager.getInstance(view?.context!!).getExtendedColors().widget

            itemBinding.isNewIndicator.colorFilter =
                PorterDuffColorFilter(
                    colors._primaryAccentForeColor,
                    PorterDuff.Mode.SRC_IN
                )
            itemBinding.nameText.setTextColor(colors._contentForeColor)
            itemBinding.seriesText.setTextColor(colors._contentForeColor)
        }

        /**
         * Position parity picks the stripe: row 0 gets the alternating colour, row 1 the plain row
         * colour, and row 2 the alternating colour again.
         */
        fun bindData(recording: Recording, position: Int) {
            itemBinding.root.setBackgroundColor(
                if (position % 2 == 0) {
                    colors._alternatingRowBackColor
                } else {
                    colors._rowBackColor
                }
            )

            // INVISIBLE rather than GONE keeps the indicator's space in the layout whether or not
            // the recording is new.
            itemBinding.isNewIndicator.visibility =
                if (recording.isNew) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            itemBinding.nameText.text = recording.name
            itemBinding.seriesText.text = recording.getSeriesText(itemView.context, true)
        }

        /**
         * This constructor leaves itemBinding and colors uninitialised, so bindData would throw on
         * a holder built only through it.
         */
        @Suppress("UNUSED")
        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter)
    }

    /**
     * Works like ViewHolder but for the 1x2 layout, which also shows the recording's sub-name.
     */
    class ViewHolder12: FlexibleViewHolder {
        private lateinit var itemBinding: PvrWidgetListItem12Binding
        private lateinit var colors: WidgetColors

        constructor(binding: PvrWidgetListItem12Binding, view: View?, adapter: FlexibleAdapter<*>)
                : this(view, adapter) {
            this.itemBinding = binding

            colors = PrefManager.getInstance(view?.context!!).getExtendedColors().widget

            itemBinding.isNewIndicator.colorFilter =
                PorterDuffColorFilter(
                    colors._primaryAccentForeColor,
                    PorterDuff.Mode.SRC_IN
                )
            itemBinding.nameText.setTextColor(colors._contentForeColor)
            itemBinding.seriesText.setTextColor(colors._contentForeColor)
        }

        fun bindData(recording: Recording, position: Int) {
            itemBinding.root.setBackgroundColor(
                if (position % 2 == 0) {
                    colors._alternatingRowBackColor
                } else {
                    colors._rowBackColor
                }
            )

            itemBinding.isNewIndicator.visibility =
                if (recording.isNew) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            itemBinding.nameText.text = recording.name
            // The sub-name view gets no colour in the constructor, so it keeps whatever colour its
            // layout gives it.
            itemBinding.subNameText.text = recording.subname
            itemBinding.seriesText.text = recording.getSeriesText(itemView.context, true)
        }

        @Suppress("UNUSED")
        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter)
    }

    /**
     * Holder for the 2x2 layout; it binds like ViewHolder and shows no sub-name.
     */
    class ViewHolder22: FlexibleViewHolder {
        private lateinit var itemBinding: PvrWidgetListItem22Binding
        private lateinit var colors: WidgetColors

        constructor(binding: PvrWidgetListItem22Binding, view: View?, adapter: FlexibleAdapter<*>)
                : this(view, adapter) {
            this.itemBinding = binding

            colors = PrefManager.getInstance(view?.context!!).getExtendedColors().widget

            itemBinding.isNewIndicator.colorFilter =
                PorterDuffColorFilter(
                    colors._primaryAccentForeColor,
                    PorterDuff.Mode.SRC_IN
                )
            itemBinding.nameText.setTextColor(colors._contentForeColor)
            itemBinding.seriesText.setTextColor(colors._contentForeColor)
        }

        fun bindData(recording: Recording, position: Int) {
            itemBinding.root.setBackgroundColor(
                if (position % 2 == 0) {
                    colors._alternatingRowBackColor
                } else {
                    colors._rowBackColor
                }
            )

            itemBinding.isNewIndicator.visibility =
                if (recording.isNew) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            itemBinding.nameText.text = recording.name

            itemBinding.seriesText.text = recording.getSeriesText(itemView.context, true)
        }

        @Suppress("UNUSED")
        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        if (other is PvrWidgetListItem) {
            // Two items are equal when their entries share a name and a start date; a null start
            // date matches only another null start date.
            return (entry?.name.equals(other.entry?.name)
                    && (entry?.startDate == other.entry?.startDate))
        }

        return false
    }

    override fun hashCode(): Int {
        var result = 0

        // The hash is 0 when the entry or its start date is null. The name is mixed in only when a
        // start date is present.
        entry?.startDate?.hashCode()?.let {
            result = result xor it
            result = result xor (entry?.name?.hashCode() ?: 0)
        }

        return result
    }

    /**
     * For example, rowSize 2 with columnSize 2 gives the 2_2 layout, and rowSize 2 with columnSize
     * 1 gives 1_2. rowSize 1, 3 or any other value falls back to the single-row layout.
     */
    override fun getLayoutRes(): Int {
        return when(widgetLayoutSpec.rowSize) {
            1 -> R.layout.pvr_widget_list_item
            2 -> {
                if (widgetLayoutSpec.columnSize == 2) {
                    R.layout.pvr_widget_list_item_2_2
                } else {
                    R.layout.pvr_widget_list_item_1_2
                }
            }
            else -> R.layout.pvr_widget_list_item
        }
    }

    /**
     * Dispatches on the holder's concrete type, and a holder of any other type is left unbound.
     * Payloads are ignored, so each bind redraws the whole row.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: RecyclerView.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder is ViewHolder) {
            holder.bindData(entry!!, position)
        } else if (holder is ViewHolder12) {
            holder.bindData(entry!!, position)
        } else if (holder is ViewHolder22) {
            holder.bindData(entry!!, position)
        }
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): RecyclerView.ViewHolder {
        // The holder class must match the layout from getLayoutRes, because DataBindingUtil.bind
        // returns the binding generated for the inflated layout and it is taken as the type the
        // chosen constructor expects. The else branch covers pvr_widget_list_item_2_2.
        return when (layoutRes) {
            R.layout.pvr_widget_list_item -> ViewHolder(
                DataBindingUtil.bind(view!!)!!,
                view,
                adapter!!
            )
            R.layout.pvr_widget_list_item_1_2 -> ViewHolder12(
                DataBindingUtil.bind(view!!)!!,
                view,
                adapter!!
            )
            else -> ViewHolder22(
                DataBindingUtil.bind(view!!)!!,
                view,
                adapter!!
            )
        }
    }
}
