/*
 * Fills a widget slot with an invisible placeholder. It is a BaseWidget whose holder clears both
 * background colors and otherwise relies on BaseWidgetViewHolder.bindData. createViewHolder binds
 * the core empty 1x1 layout and gives the holder this widget's WidgetViewData. Each bind passes
 * that same view data to the holder, together with the base widget's data subject.
 */
package com.obteria.tvfellow.programoverview

import android.graphics.Color
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.WidgetEmpty11Binding
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.ui.widgets.BaseWidget
import com.obteria.com.vanek_core.ui.widgets.BaseWidgetViewHolder
import com.obteria.com.vanek_core.ui.widgets.WidgetViewData
import com.obteria.com.vanek_core.utils.RecyclerAdapter

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.subjects.BehaviorSubject

class EmptyPlaceholderWidget(private val widgetViewData: WidgetViewData) :
    BaseWidget<EmptyPlaceholderWidget.ViewHolder>(widgetViewData) {

    /**
     * Matches no object, so the adapter never treats two placeholders as the same item.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.widget_empty_1_1
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): FlexibleViewHolder {
        // The adapter must be a RecyclerAdapter; any other FlexibleAdapter makes this cast throw.
        val binding: WidgetEmpty11Binding = DataBindingUtil.bind(view!!)!!
        return ViewHolder(binding, widgetViewData, view, adapter as RecyclerAdapter<*>)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Smart-casts the holder for the call below; a holder of another type throws
        // ClassCastException.
        holder as ViewHolder

        holder.bindData(widgetViewData, position, data)
    }

    class ViewHolder(
        binding: WidgetEmpty11Binding,
        widgetViewData: WidgetViewData,
        view: View?,
        adapter: RecyclerAdapter<*>
    ) :
        BaseWidgetViewHolder(binding.selectorRoot, binding.widgetRoot, widgetViewData, view, adapter) {
        private val itemBinding = binding
        private var widget: Widget? = null

        init {
            // Both the selector root and the widget root are made transparent, so the slot takes
            // up space without drawing a background.
            binding.selectorRoot.setBackgroundColor(Color.TRANSPARENT)
            itemBinding.widgetRoot.setBackgroundColor(Color.TRANSPARENT)
        }

        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            // The base holder binds first, and only then is the widget taken from the view data.
            super.bindData(widgetViewData, position, data)

            widget = widgetViewData.widget
        }
    }
}
