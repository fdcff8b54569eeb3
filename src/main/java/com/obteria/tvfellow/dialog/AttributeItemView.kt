package com.obteria.tvfellow.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.franmontiel.attributionpresenter.entities.Library
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.AttributeItemBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Class to metabind attributes display to
 *  * @param library which shall be displayed here
 */
class AttributeItemView(var library: Library) : AbstractFlexibleItem<AttributeItemView.ViewHolder>() {
    /**
     * Returns false for every argument, the same instance included.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.attribute_item
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        // Both non-null assertions throw if the view is null or the layout has no data binding.
        val binding: AttributeItemBinding = DataBindingUtil.bind(view!!)!!

        // Only this secondary constructor sets itemBinding, so a holder made with the primary
        // constructor alone throws on bindData.
        return ViewHolder(binding, view, adapter!!)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.bindData(library, position)
    }

    /**
     * ViewHolder mostly for inflating libraries and attributes views
     *
     * @param view main rootFrameLayout of Attributes list display
     * @param adapter attributes adapter
     */
    class ViewHolder(val view: View?, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private lateinit var itemBinding: AttributeItemBinding

        constructor(binding: AttributeItemBinding, view: View?, adapter: FlexibleAdapter<*>) : this(view, adapter){
            itemBinding = binding
        }

        fun bindData(library: Library, position: Int) {
            itemBinding.name.text = library.name()
            val copyrightNotices = library.attribution.copyrightNotices

            var copyrightText = ""
            var licenceNames = ""
            // Notices are joined with no separator, so "A" and "B" give "AB"; an empty list leaves
            // the text empty.
            for (notice in copyrightNotices) {
                copyrightText += notice
            }
            itemBinding.copyright.text = copyrightText

            val licensesInfo = library.attribution.licensesInfo
            // License names are joined the same way, with no separator between them.
            for (info in licensesInfo) {
                licenceNames += info.getName()
            }
            itemBinding.licence.text = licenceNames

            itemBinding.name.setTextColor(ColorManager.accent())
            itemBinding.copyright.setTextColor(ColorManager.primaryText())
            itemBinding.licence.setTextColor(ColorManager.primaryText())

            // Opens the library's website on click
            itemBinding.attributeItemRootLayout.setOnClickListener {
                // The website string is read when the row is clicked, not when it is bound, and
                // view must be non-null to supply the context.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(library.attribution.website))
                ContextCompat.startActivity(view!!.context, intent, Bundle.EMPTY)
            }
        }
    }
}
