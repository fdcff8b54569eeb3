/*
 * Supplies a footer row that shows the streaming quality description, colored to match the window
 * background. The ViewHolder looks up the root and text views once when it is created, and
 * bindViewHolder sets the colors and text again on every bind.
 */
package com.obteria.tvfellow.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class MobileQualityDescriptionFooter : AbstractFlexibleItem<MobileQualityDescriptionFooter.ViewHolder>() {
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        return ViewHolder(view, adapter as FlexibleAdapter<*>)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, viewHolder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        viewHolder?.footerText?.setTextColor(ColorManager.windowBackgroundText())
        viewHolder?.footerText?.setBackgroundColor(ColorManager.windowBackground())
        viewHolder?.footerText?.setText(R.string.setting_streaming_quality_description)
        viewHolder?.root?.setBackgroundColor(ColorManager.windowBackground())
    }

    /**
     * Returns false for every argument, this same instance included, so the adapter never matches
     * this footer against another item.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.flexible_footer
    }

    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter){
        var root: View? = null
        var footerText: TextView

        init {
            // root is nullable and only used through safe calls, while footerText is cast
            // directly, so the layout must contain a footerText TextView.
            root = view?.findViewById<View?>(R.id.footerRoot)
            footerText = view?.findViewById<View>(R.id.footerText) as TextView
        }
    }
}
