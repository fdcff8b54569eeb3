/*
 * Lists recordings inside a widget tile. The widget item inflates its layout and binds a
 * ViewHolder that subscribes to the shared BehaviorSubject of Resource values. On SUCCESS it
 * rebuilds a RecyclerView from the recording list and titles the header with the recording type
 * and count. The widget and its layout spec are stored on every bind before subscribing, because
 * the success handler reads both of them. Subscriptions are kept in the holder's
 * CompositeDisposable and cleared on unbind so that a recycled holder drops its earlier stream.
 */
package com.obteria.tvfellow.programoverview

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.WidgetPvr11Binding
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.model.menu.EPvrType
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.ui.PvrWidgetListItem
import com.obteria.com.vanek_core.ui.PvrWidgetListItem12
import com.obteria.com.vanek_core.ui.widgets.BaseWidget
import com.obteria.com.vanek_core.ui.widgets.BaseWidgetViewHolder
import com.obteria.com.vanek_core.ui.widgets.WidgetLayoutSpec
import com.obteria.com.vanek_core.ui.widgets.WidgetViewData
import com.obteria.com.vanek_core.utils.RecyclerAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class PvrWidget(private val widgetViewData: WidgetViewData)
    : BaseWidget<PvrWidget.ViewHolder>(widgetViewData) {

    override fun getLayoutRes(): Int {
        return R.layout.widget_pvr_1_1
    }

    override fun createViewHolder(
            view: View?,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): FlexibleViewHolder {
        // Both non-null assertions throw on a null view or on a view without a binding for this
        // layout.
        val widgetBinding = DataBindingUtil.bind<WidgetPvr11Binding>(view!!)!!
        return ViewHolder(widgetBinding, widgetViewData, view, adapter as RecyclerAdapter<*>)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: FlexibleViewHolder?,
            position: Int,
            payloads: MutableList<Any?>?
    ) {
        // A holder of any other type is ignored rather than bound.
        val baseHolder = holder as? ViewHolder
        baseHolder?.bindData(widgetViewData, position, data)
    }
    override fun unbindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: FlexibleViewHolder?,
            position: Int
    ) {
        super.unbindViewHolder(adapter, holder, position)
        val baseHolder = holder as? ViewHolder
        // Clearing disposes this bind's subscription while keeping the container reusable for the
        // next bindData.
        baseHolder?.compositeDisposable?.clear()
    }

    class ViewHolder(
            binding: WidgetPvr11Binding,
            widgetViewData: WidgetViewData,
            view: View?, adapter: RecyclerAdapter<*>)
        : BaseWidgetViewHolder(binding.selectorRoot, binding.widgetRoot, widgetViewData, view, adapter) {

        private val itemBinding = binding
        private val colors: WidgetColors = widgetViewData.colors
        val compositeDisposable = CompositeDisposable()
        /**
         * These are assigned in bindData before the subscription is made, so the success handler
         * never reads them uninitialised.
         */
        private lateinit var widget: Widget
        private lateinit var widgetLayoutSpec: WidgetLayoutSpec

        init {
            itemBinding.widgetRoot.setBackgroundColor(colors._backColor)
            itemBinding.widgetHeaderLayout.headerChannelLogo.programOverviewLogoLayout.visibility = View.GONE
            itemBinding.widgetHeaderLayout.widgetHeader.setBackgroundColor(colors._headerBackColor)
        }

        override fun bindData(widgetViewData: WidgetViewData,
                              position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)

            this.widget = widgetViewData.widget
            this.widgetLayoutSpec = widgetViewData.widgetLayoutSpec

            // The subject replays its latest Resource on subscribe, so the list fills as soon as
            // the holder is bound if data already exists.
            var disposable = data
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resource ->

                        when (resource.status) {
                            Resource.Status.SUCCESS -> {
                                (resource.data as List<Recording>?)?.let {
                                    setSuccessData(it)
                                }
                            }
                            Resource.Status.LOADING -> {
                                setLoadingState()
                            }
                            Resource.Status.ERROR -> {
                                setErrorData(resource.throwable)
                            }
                        }

                    },
                            { e ->
                                Timber.e(e)
                            })

            disposable.addTo(compositeDisposable)
        }

        private fun setSuccessData(recordings: List<Recording>) {
            // A row size of 2 selects the compact item, which is built from the recording alone;
            // every other size passes the layout spec and widget to each item as well.
            val menuItems = if (widgetLayoutSpec.rowSize == 2)
                recordings.map { PvrWidgetListItem12(it)}
            else
                recordings.map { PvrWidgetListItem(widgetLayoutSpec, widget, it)}

            // A new adapter and layout manager are created on every success, so the new list fully
            // replaces any previous one.
            itemBinding.list.adapter = FlexibleAdapter(menuItems)
            itemBinding.list.layoutManager = LinearLayoutManager(itemBinding.root.context)

            // Any other pvrType yields an empty title, and the header then begins with the colon.
            val title = when (widget.pvrType) {
                EPvrType.Single -> itemBinding.root.context.getString(R.string.menu_recordings)
                EPvrType.Series -> itemBinding.root.context.getString(R.string.menu_series_recordings)
                EPvrType.Combined -> itemBinding.root.context.getString(R.string.recordings)
                else -> ""
            }
            // For example, three recordings under Combined show the recordings string followed by
            // ": 3".
            itemBinding.widgetHeaderLayout.widgetHeaderText.text = "$title: ${recordings.size}"
        }

        private fun setErrorData(t: Throwable?) {
        }

        private fun setLoadingState() {
        }
    }

}
