/*
 * Lists one FSK level as a settings row whose value text marks whether that level is selected.
 * createViewHolder binds the setting_entry_item layout. The binding constructor of ViewHolder
 * applies colors, text size and the fa_solid font once per holder. bindViewHolder then only sets
 * the name and the mark through bindData. Rows are equal when their levels share an id, so a level
 * whose selection changed still matches its old row.
 */
package com.obteria.tvfellow.settings

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.model.settings.FskLevel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.SettingEntryItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FskLevelEntryView(val fskLevel: FskLevel) : AbstractFlexibleItem<FskLevelEntryView.ViewHolder>(){
    override fun equals(other: Any?): Boolean {
        return other is FskLevelEntryView && fskLevel.id == other.fskLevel.id
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        val binding = DataBindingUtil.bind<SettingEntryItemBinding>(view!!)
        val viewHolder = ViewHolder(binding!!, view, adapter as FlexibleAdapter<*>)
        return viewHolder
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bindData(fskLevel, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.setting_entry_item
    }

    class ViewHolder : FlexibleViewHolder {
        private lateinit var itemBinding: SettingEntryItemBinding
        val view: View?

        constructor(view: View?, adapter: FlexibleAdapter<*>) : super(view, adapter){
            this.view = view
        }

        /**
         * Styling is done here rather than in bindData because it does not depend on the level, so
         * recycled holders keep it between bindings.
         */
        constructor(binding: SettingEntryItemBinding, view: View?, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            itemBinding = binding
            itemBinding.settingEntryName.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.textValue.setTextColor(ColorManager.cellBackgroundText())
            itemBinding.settingEntryRoot.setBackgroundColor(ColorManager.cellBackground())
            itemBinding.textValue.textSize = 20f
            // Relies on this.view being set by the delegated constructor first, and the font
            // resource must resolve, since both are asserted non-null.
            itemBinding.textValue.typeface = ResourcesCompat.getFont(this.view!!.context, R.font.fa_solid)!!
        }

        fun bindData(fskLevel: FskLevel, position: Int) {
            itemBinding.settingEntryName.text = fskLevel.name
            // A selected level shows the glyph string in the fa_solid font; an unselected one
            // clears the text, so a recycled row drops any earlier mark.
            itemBinding.textValue.text = if (fskLevel.selected) "\uf00c" else ""
        }
    }
}
