/*
 * Shows one recording as a row in a widget list driven by FlexibleAdapter. Equality and hashing
 * use only the recording's name and start date, so the adapter treats two items with those fields
 * equal as the same row. createViewHolder binds the layout and builds a ViewHolder, which reads
 * the widget colors from PrefManager once, when it is constructed. bindViewHolder then hands the
 * recording and its adapter position to bindData, which picks the row background by position and
 * fills in the texts and the new-recording indicator.
 */
package com.obteria.com.vanek_core.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.PvrWidgetListItem12Binding
import com.obteria.com.vanek_core.model.ExtendedColors
import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.utils.PrefManager

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PvrWidgetListItem12(entry: Recording) : AbstractFlexibleItem<PvrWidgetListItem12.ViewHolder>() {
    private val TAG = javaClass.name

    var entry: Recording? = entry

    override fun equals(other: Any?): Boolean {
        if (other is PvrWidgetListItem12) {
            val item = other

            // Kotlin's nullable equals is used here, so two null names count as equal, and a null
            // name never equals a non-null one.
            if (!this.entry?.name.equals(item.entry?.name)) {
                return false
            }

            // A null start date matches only another null start date.
            if (this.entry?.startDate != item.entry?.startDate) {
                return false
            }

            return true
        }

        return false
    }

    // The hash uses the same fields as equals: name and start date.
    override fun hashCode(): Int {
        return (this.entry?.name?.hashCode() ?: 0) xor (this.entry?.startDate?.hashCode() ?: 0)
    }

    override fun getLayoutRes(): Int {
        return R.layout.pvr_widget_list_item_1_2
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): com.obteria.com.vanek_core.ui.PvrWidgetListItem12.ViewHolder {
        // The view and the resulting binding are both asserted non-null, so a null view or a
        // failed bind throws here.
        val itemBinding = DataBindingUtil.bind<PvrWidgetListItem12Binding>(view!!)!!
        return ViewHolder(itemBinding, view, adapter as FlexibleAdapter<*>)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: com.obteria.com.vanek_core.ui.PvrWidgetListItem12.ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // entry is a var that may be set to null, but this asserts it, so binding an item whose
        // entry is null throws.
        holder?.bindData(this.entry!!, position)
    }

    class ViewHolder : FlexibleViewHolder {

        private lateinit var itemBinding: PvrWidgetListItem12Binding
        private lateinit var colors: WidgetColors

        /**
         * Chained from the binding constructor below, which adds the binding and colors on top of
         * the plain FlexibleViewHolder setup.
         */
        constructor(view: View?, adapter: FlexibleAdapter<*>): super(view, adapter)

        constructor(binding: PvrWidgetListItem12Binding, view: View?, adapter: FlexibleAdapter<*>): this(view, adapter) {
            this.itemBinding = binding

            // Colors are read once per holder, not per bind. If no extended colors are stored,
            // colors stays uninitialised, and bindData will throw when it reads this.colors.
            val extendedColors: ExtendedColors? = PrefManager.getInstance(view?.context!!).getExtendedColors()
            if (extendedColors != null) {
                colors = extendedColors.widget
                itemBinding.isNewIndicator.setColorFilter(PorterDuffColorFilter(colors._primaryAccentForeColor,
                        PorterDuff.Mode.SRC_IN))
                itemBinding.nameText.setTextColor(colors._contentForeColor)
                itemBinding.seriesText.setTextColor(colors._contentForeColor)
            }
        }

        fun bindData(recording: Recording, position: Int) {
            // Even positions get the alternating color and odd positions get the regular one:
            // position 0 uses _alternatingRowBackColor and position 1 uses _rowBackColor.
            val rowBackColor: Int = if (position % 2 == 0)
                this.colors._alternatingRowBackColor
            else
                this.colors._rowBackColor

            itemBinding.root.setBackgroundColor(rowBackColor)
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift between new and old recordings.
            itemBinding.isNewIndicator.visibility = if (recording.isNew) View.VISIBLE else View.INVISIBLE
            itemBinding.nameText.text = recording.name
            itemBinding.subNameText.text = recording.subname
            itemBinding.seriesText.text = recording.getSeriesText(itemView.context, true)
        }



    }


}
