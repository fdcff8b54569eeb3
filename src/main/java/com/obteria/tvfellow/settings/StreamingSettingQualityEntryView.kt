/*
 * Builds one row of a FlexibleAdapter list for a StreamingSettingQuality. The item holds the
 * quality and whether it is selected. createViewHolder binds the setting_entry_item layout and
 * wraps it in a ViewHolder, which sets colours, size and font once. bindViewHolder hands the
 * quality and selection to ViewHolder.bindData each time the row is bound.
 */
package com.obteria.tvfellow.settings

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.SettingEntryItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Settings row for one mobile network streaming quality, with a mark shown when it is the stored
 * choice.
 */
class StreamingSettingQualityEntryView(
    val streamingSettingQuality: StreamingSettingQuality,
    private val selected: Boolean
) : AbstractFlexibleItem<StreamingSettingQualityEntryView.ViewHolder>() {

    override fun equals(other: Any?): Boolean {
        // Identity is the quality, so a change of the selection keeps the same item.
        return other is StreamingSettingQualityEntryView && streamingSettingQuality == other.streamingSettingQuality
    }

    /**
     * Matches equals: two items with the same quality but a different selection share a hash.
     */
    override fun hashCode(): Int = streamingSettingQuality.hashCode()

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        // Both !! throw a NullPointerException if no view is passed or the view's layout carries
        // no data binding.
        val binding = DataBindingUtil.bind<SettingEntryItemBinding>(view!!)
        return ViewHolder(binding!!, view, adapter as FlexibleAdapter<*>)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // payloads is ignored, so any partial update rebinds the whole row. A null holder does
        // nothing.
        holder?.bindData(streamingSettingQuality, selected)
    }

    override fun getLayoutRes(): Int {
        return R.layout.setting_entry_item
    }

    class ViewHolder(private val itemBinding: SettingEntryItemBinding, view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        init {
            // Colours are read once, when the holder is created. A recycled holder keeps the
            // colours it was created with.
            itemBinding.settingEntryName.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.textValue.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.settingEntryRoot.setBackgroundColor(ColorManager.cellBackground())
            // Size and font are set here for the mark that bindData writes into textValue.
            itemBinding.textValue.textSize = 20f
            itemBinding.textValue.typeface = ResourcesCompat.getFont(view.context, R.font.fa_solid)
        }

        fun bindData(quality: StreamingSettingQuality, selected: Boolean) {
            // The when has no else branch. If a value is added to StreamingSettingQuality, this
            // stops compiling until a string is chosen for it.
            itemBinding.settingEntryName.setText(when (quality) {
                StreamingSettingQuality.HIGH -> R.string.setting_streaming_quality_best
                StreamingSettingQuality.MEDIUM -> R.string.setting_streaming_quality_standard
                StreamingSettingQuality.LOW -> R.string.setting_streaming_quality_low
            })
            // The check glyph of the fa_solid font marks the selected quality.
            itemBinding.textValue.text = if (selected) "\uf00c" else ""
        }
    }
}
