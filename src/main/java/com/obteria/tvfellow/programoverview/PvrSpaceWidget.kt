/*
 * Shows recording storage usage in a widget tile. The widget item inflates its layout, wraps the
 * data binding in a ViewHolder and hands that holder the shared BehaviorSubject of Resource
 * values. The holder sets its colours once when it is constructed. It then subscribes on every
 * bind and refills the labels and a proportional progress bar each time a SUCCESS resource
 * carrying a RecordingSpace arrives. Each subscription goes into the holder's CompositeDisposable,
 * which unbindViewHolder clears so that a recycled holder stops receiving updates meant for its
 * earlier binding.
 */
package com.obteria.tvfellow.programoverview

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.WidgetPvrSpace11Binding
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.recording.RecordingSpace
import com.obteria.com.vanek_core.ui.widgets.BaseWidget
import com.obteria.com.vanek_core.ui.widgets.BaseWidgetViewHolder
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

class PvrSpaceWidget(private val widgetViewData: WidgetViewData)
    : BaseWidget<PvrSpaceWidget.ViewHolder>(widgetViewData) {

    override fun getLayoutRes(): Int {
        return R.layout.widget_pvr_space_1_1
    }

    override fun createViewHolder(
            view: View?,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): FlexibleViewHolder {
        // Both non-null assertions throw if the adapter passes a null view or if the view has no
        // data binding for this layout.
        val widgetBinding = DataBindingUtil.bind<WidgetPvrSpace11Binding>(view!!)!!
        // The cast throws ClassCastException if the adapter is a FlexibleAdapter that is not a
        // RecyclerAdapter.
        return ViewHolder(widgetBinding, widgetViewData, view, adapter as RecyclerAdapter<*>)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: FlexibleViewHolder?,
            position: Int,
            payloads: MutableList<Any?>?
    ) {
        // The safe cast means a holder of any other type is skipped silently instead of crashing
        // the bind.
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
        // clear() disposes the subscriptions but keeps the container usable, so the next bindData
        // can add to it again; without this, every rebind would stack another live subscription
        // that writes into the same views.
        baseHolder?.compositeDisposable?.clear()
    }


    class ViewHolder(
            binding: WidgetPvrSpace11Binding,
            widgetViewData: WidgetViewData,
            view: View?, adapter: RecyclerAdapter<*>)
        : BaseWidgetViewHolder(binding.selectorRoot, binding.widgetRoot, widgetViewData, view, adapter) {

        private val itemBinding = binding
        private val colors: WidgetColors = widgetViewData.colors
        /**
         * This is public so the widget's unbindViewHolder can clear it.
         */
        val compositeDisposable = CompositeDisposable()
        private var widget: Widget? = null

        /**
         * The init block runs once per holder, not once per bind, so it holds only setup that does
         * not depend on the incoming data.
         */
        init {
            itemBinding.widgetHeaderLayout.headerChannelLogo.programOverviewLogoLayout.visibility = View.GONE
            itemBinding.widgetHeaderLayout.widgetHeaderText.text = itemBinding.root.context.getString(R.string.my_pvr_consumption)
            itemBinding.widgetFooterLayout.widgetFooterText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

            itemBinding.widgetRoot.setBackgroundColor(colors._backColor)

            arrayOf(itemBinding.freeLabel, itemBinding.freeValue, itemBinding.usedLabel, itemBinding.usedValue, itemBinding.scheduledLabel, itemBinding.scheduledValue, itemBinding.footerUsedSpacePercentText).forEach {
                it.setTextColor(colors._contentForeColor)
            }

            // The used bar sits over the full-width track, and setSuccessData resizes only the
            // used bar.
            itemBinding.footerProgressSpaceUsed.setBackgroundColor(colors._progressbarProgressBackColor)
            itemBinding.footerProgressSpaceFull.setBackgroundColor(colors._progressbarBackColor)
        }

        override fun bindData(widgetViewData: WidgetViewData,
                              position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)

            widget = widgetViewData.widget

            // A BehaviorSubject replays its latest value to each new subscriber, so a freshly
            // bound holder draws the current state at once; observing on the main thread keeps
            // every view update on the UI thread.
            val disposable = data
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resource ->

                        when (resource.status) {
                            Resource.Status.SUCCESS -> {
                                (resource.data as RecordingSpace?)?.let {
                                    setSuccessData(it)
                                    Timber.e("Position = $position, SUCCESS")
                                }
                            }
                            Resource.Status.LOADING -> {
                                Timber.e("Position = $position, LOADING")
                                setLoadingState()
                            }
                            Resource.Status.ERROR -> {
                                setErrorData(resource.throwable)
                                Timber.e("Position = $position, ERROR")
                            }
                        }

                    },
                            { e ->
                                Timber.e(e)
                            })

            disposable.addTo(compositeDisposable)
        }

        private fun setSuccessData(space: RecordingSpace) {
            // The footer shows the recordings string, a colon and the total count.
            itemBinding.widgetFooterLayout.widgetFooterText.text = itemBinding.root.context.getString(R.string.recordings) + ": " + space.totalCount

            val procentText = space.usedSpaceInPercent.toString() + "%"
            itemBinding.footerUsedSpacePercentText.text = procentText

            itemBinding.freeValue.text = space.freeSpaceText
            itemBinding.usedValue.text = space.contentSpaceText
            itemBinding.scheduledValue.text = space.scheduledSpaceText

            val progressUsed = itemBinding.footerProgressSpaceUsed
            val progressFull = itemBinding.footerProgressSpaceFull
            // Leave room for the percent label next to the progress bar
            val margins = progressFull.measuredWidth - itemBinding.footerUsedSpacePercentText.textMetricsParamsCompat.textPaint.measureText(procentText)

            // The used bar's width is the remaining width scaled by the percentage; for example, a
            // 300 px track, a 40 px label and 50 percent give (300 - 40) * 50 / 100 = 130 px.
            val layoutParams = progressUsed.layoutParams
            layoutParams.width = (margins * space.usedSpaceInPercent / 100).toInt()
            // Assigning layoutParams again requests a new layout so that the changed width takes
            // effect.
            progressUsed.layoutParams = layoutParams
        }

        private fun setErrorData(t: Throwable?) {
        }

        private fun setLoadingState() {
        }

    }
}
