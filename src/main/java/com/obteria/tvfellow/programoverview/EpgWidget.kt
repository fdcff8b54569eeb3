/*
 * Shows a program guide entry for one channel as a list widget, in a one-row layout (ViewHolder)
 * or a two-row layout (ViewHolder2), picked from the widget's row size. Each holder subscribes to
 * the widget's Resource subject on bind and turns loading, success and error states into view
 * changes; a success carries a Pair of Epg and ChannelData. Program images load through Glide into
 * an ImageSwitcher, either once or in a timed rotation driven by an Rx interval. All subscriptions
 * sit on the holder and are disposed on rebind, unbind and detach, so a recycled holder never gets
 * updates meant for another item.
 */
package com.obteria.tvfellow.programoverview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.WidgetEpg11Binding
import com.obteria.com.vanek_core.databinding.WidgetEpg12Binding
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.menu.EEpgWidgetTime
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.program.ProgramEntry.Epg
import com.obteria.com.vanek_core.ui.widgets.BaseWidget
import com.obteria.com.vanek_core.ui.widgets.BaseWidgetViewHolder
import com.obteria.com.vanek_core.ui.widgets.WidgetViewData
import com.obteria.com.vanek_core.utils.RecyclerAdapter
import com.obteria.com.vanek_core.utils.Util

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Adapter item for the program guide widget; chooses a layout and a holder type and stops each
 * holder's streams when its view leaves the screen.
 */
class EpgWidget(private val widgetViewData: WidgetViewData, val lifecycle: Lifecycle): BaseWidget<EpgWidget.ViewHolder>(widgetViewData){
    /**
     * Row size 1 gives the 1×1 layout, 2 gives the 1×2 layout; any other size falls back to 1×1.
     */
    override fun getLayoutRes(): Int {
        return when(widgetViewData.widgetLayoutSpec.rowSize) {
            1 ->   R.layout.widget_epg_1_1
            2 ->   R.layout.widget_epg_1_2
            else ->  R.layout.widget_epg_1_1
        }
    }

    /**
     * Builds the holder that matches getLayoutRes, so the binding class always fits the inflated
     * layout.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = when (getLayoutRes()) {
        R.layout.widget_epg_1_1 -> {
            ViewHolder(lifecycle, DataBindingUtil.bind<WidgetEpg11Binding>(view)!!, widgetViewData, view, adapter as RecyclerAdapter<*>)
        }
        R.layout.widget_epg_1_2 -> {
            ViewHolder2(lifecycle, DataBindingUtil.bind<WidgetEpg12Binding>(view)!!, widgetViewData, view, adapter as RecyclerAdapter<*>)
        }
        else -> {
            ViewHolder(lifecycle, DataBindingUtil.bind(view)!!, widgetViewData, view, adapter as RecyclerAdapter<*>)
        }
    }

    /**
     * Passes the widget's data subject to whichever holder type was created; bindData then
     * subscribes to it.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        when{
            holder is ViewHolder -> {
                holder.bindData(widgetViewData, position, data)
            }
            holder is ViewHolder2 -> {
                holder.bindData(widgetViewData, position, data)
            }
        }
    }

    /**
     * Disposes the content subscription, the image rotation timer and the composite, so an unbound
     * holder stops reacting to data and stops switching images.
     */
    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FlexibleViewHolder,
        position: Int
    ) {
        super.unbindViewHolder(adapter, holder, position)
        Timber.e("unbindViewHolder")
        (holder as? EpgViewHolder)?.apply {
            contentDataDisposable?.dispose()
            imageDisposable?.dispose()
            compositeDisposable.dispose()
        }
    }

    /**
     * Does the same teardown as unbindViewHolder, so streams also stop when a view scrolls off
     * without being unbound.
     */
    override fun onViewDetached(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: FlexibleViewHolder,
        position: Int
    ) {
        super.onViewDetached(adapter, holder, position)
        Timber.e("onViewDetached")
        (holder as? EpgViewHolder)?.apply {
            contentDataDisposable?.dispose()
            imageDisposable?.dispose()
            compositeDisposable.dispose()
        }

    }

    /**
     * Shared base of both holders: subscribes to the data subject, routes each Resource status to
     * the abstract state methods and owns the image switching and rotation.
     */
    abstract class EpgViewHolder(selectorRoot: LinearLayout, widgetRoot: ConstraintLayout, widgetViewData: WidgetViewData, view: View, adapter: RecyclerAdapter<*>): BaseWidgetViewHolder(selectorRoot, widgetRoot, widgetViewData, view, adapter){
        /**
         * Subscription to the data subject; replaced on every bindData.
         */
        var contentDataDisposable: Disposable? = null
        /**
         * Timer that rotates images, or null when only one image or none is shown.
         */
        var imageDisposable: Disposable? = null
        val compositeDisposable  = CompositeDisposable()
        /**
         * Set by each subclass's init before initImageSwitcher runs, since every image method
         * reads it.
         */
        lateinit var imageSwitcher: ImageSwitcher
        /**
         * True until the first image is loaded; only that image gets the extra fade-in.
         */
        private var isFirstImage = true

        /**
         * ImageSwitcher asks this factory for its two child views; each ImageView fills the
         * switcher and uses the given scale type.
         */
        private fun getFactory(
            context: Context,
            scaleType: ImageView.ScaleType
        ): ViewSwitcher.ViewFactory {
            return ViewSwitcher.ViewFactory {
                ImageView(context).apply {
                    setScaleType(scaleType)
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
        }

        /**
         * Sets the switcher's enter and exit animations from the widget's animation code. 1 or any
         * unknown value fades, 2 slides sideways by WIDGET_WIDTH_X1 pixels, and 3 slides
         * vertically by 100 pixels. Each animation lasts 800 ms.
         */
        protected fun initImageSwitcher(
            imageSwitcher: ImageSwitcher,
            animation: Int?
        ) {
            val context = imageSwitcher.context
            imageSwitcher.setFactory(getFactory(context, ImageView.ScaleType.CENTER_CROP))
            // Hidden until a drawable arrives in showNextImage.
            imageSwitcher.visibility = View.INVISIBLE

            val inAnimation: Animation = when (animation) {
                1 -> AlphaAnimation(0f, 1f)
                // Enters from one widget width to the right; the exit animation leaves by the same
                // width to the left.
                2 -> TranslateAnimation(WIDGET_WIDTH_X1.toFloat(), 0f, 0f, 0f)
                // Enters from 100 pixels below its final place; the exit animation moves 100
                // pixels down.
                3 -> TranslateAnimation(0f, 0f, 100f, 0f)
                else -> AlphaAnimation(0f, 1f)
            }

            inAnimation.duration = 800
            inAnimation.fillAfter = true
            imageSwitcher.inAnimation = inAnimation

            val outAnimation: Animation = when (animation) {
                1 -> AlphaAnimation(1f, 0f)
                2 -> TranslateAnimation(0f, -WIDGET_WIDTH_X1.toFloat(), 0f, 0f)
                3 -> TranslateAnimation(0f, 0f, 0f, 100f)
                else -> AlphaAnimation(1f, 0f)
            }
            outAnimation.duration = 800
            inAnimation.fillAfter = true
            imageSwitcher.outAnimation = outAnimation
            // The first child is shown without running the enter animation.
            imageSwitcher.setAnimateFirstView(false)
        }

        /**
         * Disposes any earlier image timer and subscription before subscribing again, so a
         * recycled holder follows only the new item. A BehaviorSubject replays its latest Resource
         * to the new subscriber, so the current state is drawn at once. Because subscribeOn the
         * main thread posts the subscription to the main looper, the first emission arrives after
         * a subclass's bindData has run its own lines.
         */
        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            imageDisposable?.dispose()
            contentDataDisposable?.dispose()
            contentDataDisposable = data
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res: Resource<*>? ->
                    res?.apply {
                        when (res.status) {
                            Resource.Status.LOADING -> setLoadingState()
                            // The unchecked cast yields null for any other payload type, and then
                            // nothing is drawn.
                            Resource.Status.SUCCESS -> (res.data as? Pair<Epg?, ChannelData?>)?.apply {
                                setSuccessData(first, second)
                            }
                            Resource.Status.ERROR -> setErrorData(res.throwable)
                            else -> {}
                        }
                    }
                }, {
                    // Stream errors are only logged; the holder keeps whatever it was last
                    // showing.
                    Timber.e(it)
                })
        }

        abstract fun setLoadingState()
        abstract fun setErrorData(throwable: Throwable?)
        abstract fun setSuccessData(epg: Epg?, channelData: ChannelData?)

        /**
         * Builds the header label from the widget's time type. Next and Previous put the program's
         * formatted start time into a format string. Time formats the start date's milliseconds
         * through Util, giving an empty string when there is no program. Any other type gives an
         * empty string.
         */
        protected fun getHeaderText(context: Context, widget: Widget, epg: Epg?)  =
            when(widget.timeType){
                EEpgWidgetTime.Now -> context.getString(R.string.now_on)
                EEpgWidgetTime.Next -> {
                    val str = context.getString(R.string.soon_on_v2)
                    String.format(str, epg?.startTimeFormatted)
                }
                EEpgWidgetTime.Previous -> {
                    val str = context.getString(R.string.previously_on_v2)
                    String.format(str, epg?.startTimeFormatted)
                }
                EEpgWidgetTime.Time -> epg?.let {
                    Util.getWidgetFormattedTime(context, it.startDate.time)
                } ?: ""
                else -> ""
            }

        /**
         * Shows each URL in turn every interval milliseconds, starting at once because the initial
         * delay is 0. With three URLs the counter runs 0, 1, 2, 0, 1 and so on. An empty list
         * makes getOrNull return null on every tick, so nothing is shown.
         */
        protected fun showImageList(imageUrlList: List<String>, interval: Long, lifecycle: Lifecycle) {
            var counter = 0
            // A new rotation replaces the previous one, so two timers never drive the same
            // switcher.
            imageDisposable?.dispose()
            imageDisposable = Observable.interval(0, interval, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    imageUrlList.getOrNull(counter)?.let { _url ->
                        showNextImage(_url, lifecycle)
                        // Start over after the last image
                        counter = if (counter >= imageUrlList.lastIndex){
                            0
                        } else{
                            counter.inc()
                        }
                    }
                }, {
                    Timber.e(it)
                })
        }

        /**
         * Loads one image URL into the switcher and shows it once Glide delivers it.
         */
        protected fun showNextImage(imageUrl: String, lifecycle: Lifecycle) {
            var actualUrl = ""
            if (imageUrl.isNotEmpty()) {
                // Adds a width query parameter to the URL as given, so the URL must already
                // contain a query string for this to stay well formed.
                actualUrl = "$imageUrl&width=412"
            }
            else {
                // An empty URL clears both children, rebuilds them through the factory and hides
                // the switcher, so an old picture cannot remain visible.
                imageSwitcher.apply {
                    removeAllViews()
                    setFactory(getFactory(context, ImageView.ScaleType.CENTER_CROP))
                    visibility = View.GONE
                }
            }

            // Stops here when the adapter's context is a finishing activity, so no Glide request
            // starts for it.
            if ((adapter?.context as? Activity)?.isFinishing == true) return

            val url = actualUrl

            if (url.isNotEmpty()) {
                // Loads only while the lifecycle is RESUMED. In any other state the rotation timer
                // is disposed instead, so images stop changing until the holder is bound again.
                if (Util.isValidContextForGlide(itemView.context) &&
                    lifecycle.currentState == Lifecycle.State.RESUMED) {
                    itemView.context.let{
                        Glide.with(it)
                            .load(url)
                            .skipMemoryCache(true)
                            .into(object : CustomViewTarget<ImageView, Drawable>(imageSwitcher.currentView as ImageView) {
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                }

                                // The very first image also gets the platform fade_in on the
                                // switcher itself; every later image relies only on the switcher's
                                // own animations.
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    imageSwitcher.apply {
                                        // Fade in only the very first image
                                        if (isFirstImage) {
                                            animation = AnimationUtils.loadAnimation(
                                                context,
                                                android.R.anim.fade_in
                                            )
                                            isFirstImage = false
                                        }
                                        setImageDrawable(resource)
                                        visibility = View.VISIBLE
                                    }
                                }

                                override fun onResourceCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                }
                else{
                    imageDisposable?.dispose()
                }
            }
        }
    }

    /**
     * One-row holder: a single image area that covers the text whenever an image is shown.
     */
    class ViewHolder(private val lifecycle: Lifecycle, binding: WidgetEpg11Binding, widgetViewData: WidgetViewData, view: View, adapter: RecyclerAdapter<*>)
        : EpgViewHolder(binding.selectorRoot, binding.widgetRoot, widgetViewData, view, adapter){
        private var itemBinding: WidgetEpg11Binding = binding
        private lateinit var widget: Widget
        private val colors: WidgetColors

        /**
         * imageSwitcher must be assigned before initImageSwitcher, because the lateinit field is
         * read there.
         */
        init {
            colors = widgetViewData.colors
            imageSwitcher = binding.image
            itemBinding.widgetHeaderLayout.headerChannelLogo.programOverviewLogoLayout.visibility = View.VISIBLE

            initImageSwitcher(imageSwitcher, widgetViewData.widget.animation)
        }

        /**
         * widget is assigned here and read in setSuccessData. The view is reset so no content from
         * the previously bound item stays visible while the new data loads.
         */
        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            widget = widgetViewData.widget
            setInitialState()
        }

        override fun setLoadingState() {
            // Tints the indeterminate progress drawable white.
            itemBinding.imageLoadingProgressbar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            itemBinding.imageLoadingProgressbar.visibility = View.VISIBLE
        }

        override fun setErrorData(throwable: Throwable?) {
            Timber.e(throwable)
        }

        /**
         * Draws a loaded program. With no program it shows the no-data state. Otherwise it fills
         * the subtitle and description, then chooses between text, one image or a rotating image
         * list.
         */
        override fun setSuccessData(epg: Epg?, channelData: ChannelData?) {
            setInitialState()
            val context = itemBinding.root.context

            itemBinding.programEntry = epg
            itemBinding.channel = channelData

            itemBinding.widgetHeaderLayout.widgetHeaderText.text = getHeaderText(context, widget, epg)

            itemBinding.widgetFooterLayout.widgetFooterText.text = epg?.name

            itemBinding.imageLoadingProgressbar.visibility = View.INVISIBLE
            itemBinding.widgetHeaderLayout.widgetHeaderText.visibility = View.VISIBLE

            // The middle area stays hidden unless the no-data path or the no-image path below
            // shows it again.
            itemBinding.middleArea.visibility = View.INVISIBLE

            if (epg == null) {
                setNoDataState()
            } else {
                itemBinding.subTitleText.apply {
                    if(epg.subname.isNullOrEmpty()){
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                        text = epg.subname
                        maxLines = 0
                        setSingleLine(false)
                        // The description gets the lines the subtitle leaves free
                        val lines = 6 - lineCount
                        itemBinding.descriptionText.apply {
                            maxLines = lines
                            invalidate()
                        }
                    }
                }
                // Uses the detailed description when present, otherwise the short description.
                var desc = epg.details?.description
                if (desc == null) {
                    desc = epg.shortDescription
                }
                if (epg.series != null) {
                    val seriesText = epg.getSeriesText(context, false)
                    // Series text takes the first line; without a series, an empty first line is
                    // added instead, so the description starts on the second line in both cases.
                    desc = "$seriesText\n$desc"
                } else {
                    desc = "\n$desc"
                }
                itemBinding.descriptionText.text = desc
            }
            val imageList = epg?.details?.imageList

            when {
                // An empty image list means a single image: when the program has one, it covers
                // the text; when it has none, the text areas are shown.
                epg != null && imageList?.isEmpty() == true -> {
                    imageDisposable?.dispose()
                    if (epg.image.isNotEmpty()) {
                        itemBinding.middleArea.visibility = View.INVISIBLE
                        itemBinding.descriptionText.visibility = View.INVISIBLE
                        itemBinding.subTitleText.visibility = View.INVISIBLE
                        showNextImage(epg.image, lifecycle)
                    }
                    else{
                        itemBinding.middleArea.visibility = View.VISIBLE
                        itemBinding.descriptionText.visibility = View.VISIBLE
                        itemBinding.subTitleText.visibility = View.VISIBLE
                    }
                }
                // A non-empty list hides the text and rotates the images, every 10000 ms when the
                // widget sets no interval. A null list starts no images.
                epg != null -> imageList?.let{
                    itemBinding.middleArea.visibility = View.INVISIBLE
                    itemBinding.descriptionText.visibility = View.INVISIBLE
                    itemBinding.subTitleText.visibility = View.INVISIBLE
                    showImageList(it, widget.imageRefreshInterval?.toLong() ?: 10000L, lifecycle)
                }
            }

            // The channel logo is chosen for the header background color and aligned to the end.
            itemBinding.widgetHeaderLayout.headerChannelLogo.apply {
                scaleTypeValue = ImageView.ScaleType.FIT_END
                logosrc = channelData?.getChannelLogo(colors._headerBackColor)
                programOverviewTextChannel.apply {
                    setTextColor(colors._headerForeColor)
                    maxLines = 1
                }
            }
            // Applies the programEntry and channel binding variables now instead of on the next
            // frame.
            itemBinding.executePendingBindings()
        }

        /**
         * Hides the header, footer and image and puts a centered no-data text in the middle area;
         * setInitialState undoes the centering on the next bind.
         */
        private fun setNoDataState() {
            itemBinding.widgetHeaderLayout.widgetHeaderText.visibility = View.INVISIBLE
            itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.INVISIBLE

            itemBinding.image.visibility = View.INVISIBLE

            itemBinding.middleArea.visibility = View.VISIBLE
            itemBinding.descriptionText.apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.no_data)
                gravity = Gravity.CENTER
            }
        }

        /**
         * Resets colors, texts and the image to a blank state; called on every bind and before
         * every success draw, so each draw starts from the same base.
         */
        private fun setInitialState() {
            itemBinding.subTitleText.setTextColor(colors._contentForeColor)
            itemBinding.descriptionText.setTextColor(colors._contentForeColor)
            itemBinding.widgetRoot.setBackgroundColor(colors._backColor)
            itemBinding.imageLoadingProgressbar.visibility = View.INVISIBLE
            imageSwitcher.apply {
                setImageDrawable(null)
                visibility = View.INVISIBLE
            }
            itemBinding.widgetHeaderLayout.headerChannelLogo.logosrc = ""
            itemBinding.widgetFooterLayout.widgetFooterText.text = ""
            itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.VISIBLE
            itemBinding.descriptionText.apply {
                text = ""
                gravity = Gravity.NO_GRAVITY
            }
        }
    }

    /**
     * Two-row holder: the image sits above separate title, subtitle and description views, so the
     * text stays visible beside the image.
     */
    class ViewHolder2(private val lifecycle: Lifecycle, binding: WidgetEpg12Binding, widgetViewData: WidgetViewData, view: View, adapter: RecyclerAdapter<*>)
        : EpgViewHolder(binding.selectorRoot, binding.widgetRoot, widgetViewData, view, adapter){
        private var itemBinding: WidgetEpg12Binding = binding
        private lateinit var widget:  Widget
        private val colors: WidgetColors

        init {
            colors = widgetViewData.colors
            imageSwitcher = binding.image
            itemBinding.widgetHeaderLayout.headerChannelLogo.programOverviewLogoLayout.visibility = View.VISIBLE

            // Sizes the image to half the two-row widget height, less the header height and a
            // further 7.
            itemBinding.image.layoutParams.height = WIDGET_HEIGHT_X2 / 2 - 7 - WIDGET_HEADER_HEIGHT

            initImageSwitcher(imageSwitcher, widgetViewData.widget.animation)
        }

        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            widget = widgetViewData.widget
            setInitialState()
        }

        override fun setLoadingState() {
            itemBinding.imageLoadingProgressbar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            itemBinding.imageLoadingProgressbar.visibility = View.VISIBLE
        }

        /**
         * Like the one-row holder, but the title has its own view and the text is never hidden for
         * images.
         */
        override fun setSuccessData(epg: Epg?, channelData: ChannelData?) {
            setInitialState()
            val context = itemBinding.root.context
            itemBinding.programEntry = epg
            itemBinding.channel = channelData
            itemBinding.imageLoadingProgressbar.visibility = View.INVISIBLE
            itemBinding.widgetHeaderLayout.widgetHeaderText.apply {
                visibility = View.VISIBLE
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                itemBinding.widgetHeaderLayout.widgetHeaderText.text = getHeaderText(context, widget, epg)
            }

            if (epg == null) {
                setNoDataState()
            } else {
                itemBinding.titleText.text = epg.name
                itemBinding.subTitleText.apply {
                    if(epg.subname.isNullOrEmpty()){
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                        text = epg.subname
                    }
                }

                var desc = epg.details?.description
                if (desc == null) {
                    desc = epg.shortDescription
                }
                if (epg.series != null) {
                    val seriesText = epg.getSeriesText(context, false)
                    desc = "$seriesText\n$desc"
                } else {
                    // Without a series, the description is used as it is, with no leading empty
                    // line.
                    desc = "$desc"
                }
                itemBinding.descriptionText.text = desc
            }
            val imageList = epg?.details?.imageList

            when {
                // With an empty list the program's single image goes to showNextImage; an empty
                // image string hides the switcher there.
                epg != null && imageList?.isEmpty() == true -> {
                    imageDisposable?.dispose()
                    showNextImage(epg.image, lifecycle)
                }
                // A non-empty list rotates, every 10000 ms when the widget sets no interval.
                epg != null -> imageList?.let{
                    showImageList(it, widget.imageRefreshInterval?.toLong() ?: 10000L, lifecycle)
                }
            }

            itemBinding.widgetHeaderLayout.headerChannelLogo.apply {
                scaleTypeValue = ImageView.ScaleType.FIT_END
                logosrc = channelData?.getChannelLogo(widgetColors._headerBackColor)
                programOverviewTextChannel.apply {
                    setTextColor(widgetColors._headerForeColor)
                    maxLines = 1
                }
            }

            itemBinding.executePendingBindings()
        }

        override fun setErrorData(throwable: Throwable?) {
            Timber.e(throwable)
        }

        /**
         * Hides the title, subtitle and image and centers the no-data text; setInitialState
         * restores the title and the alignment.
         */
        private fun setNoDataState() {
            itemBinding.widgetHeaderLayout.widgetHeaderText.visibility = View.INVISIBLE
            imageSwitcher.apply {
                visibility = View.INVISIBLE
                setImageDrawable(null)
            }
            itemBinding.subTitleText.visibility = View.INVISIBLE
            itemBinding.titleText.visibility = View.INVISIBLE
            itemBinding.descriptionText.apply {
                visibility = View.VISIBLE
                text = resources.getString(R.string.no_data)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }

        /**
         * Clears texts and the image and reapplies colors, and makes the title visible again after
         * a no-data state.
         */
        private fun setInitialState() {
            itemBinding.imageLoadingProgressbar.visibility = View.INVISIBLE
            imageSwitcher.apply {
                visibility = View.INVISIBLE
                setImageDrawable(null)
            }
            itemBinding.widgetRoot.setBackgroundColor(colors._backColor)
            itemBinding.descriptionText.setTextColor(colors._contentForeColor)
            itemBinding.titleText.setTextColor(colors._contentForeColor)
            itemBinding.subTitleText.setTextColor(colors._contentForeColor)
            itemBinding.widgetHeaderLayout.widgetHeaderText.text = ""
            itemBinding.widgetHeaderLayout.headerChannelLogo.logosrc = ""
            itemBinding.titleText.text = ""
            itemBinding.titleText.visibility = View.VISIBLE
            itemBinding.subTitleText.text = ""
            itemBinding.descriptionText.apply {
                text = ""
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
    }
}
