/*
 * Holds the single centered text label that the search history header and footer rows share, taken
 * from the settingEntryName view of the inflated layout.
 */
package com.obteria.tvfellow.search

import android.view.View
import android.widget.TextView
import com.obteria.tvfellow.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

class HeaderFooterViewHolder(view: View?, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter){
    val view: View? = view
    var description: TextView? = view?.findViewById<View>(R.id.settingEntryName) as TextView

    init {
        description?.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
    }
}
