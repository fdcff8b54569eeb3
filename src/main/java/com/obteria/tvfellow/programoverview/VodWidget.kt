/*
 * Renders a picture tile in a FlexibleAdapter list, choosing a single-height or double-height
 * layout from the widget's row size. createViewHolder binds the matching data-binding class and
 * wraps it in one of two holders that share an abstract base, and bindViewHolder passes the widget
 * data and the widget's data subject on to that holder. The base holder clears leftover image
 * state, then either loads one image or starts an RxJava timer that cycles through the image list,
 * loading each URL with Glide into an ImageSwitcher. unbindViewHolder disposes the timer
 * subscriptions so a recycled row stops swapping images.
 */
package com.obteria.tvfellow.programoverview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.WidgetPicture11Binding
import com.obteria.com.vanek_core.databinding.WidgetPicture12Binding
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.ui.widgets.BaseWidget
import com.obteria.com.vanek_core.ui.widgets.BaseWidgetViewHolder
import com.obteria.com.vanek_core.ui.widgets.WidgetViewData
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.RecyclerAdapter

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

class VodWidget(private val widgetViewData: WidgetViewData) : BaseWidget<VodWidget.ViewHolder>(widgetViewData) {

    /**
     * A row size of 1, or any value other than 2, gives the single-height layout; only 2 gives the
     * double-height one.
     */
    override fun getLayoutRes(): Int {
        return when (widgetViewData.widgetLayoutSpec.rowSize) {
            1 -> R.layout.widget_picture_1_1
            2 -> R.layout.widget_picture_1_2
            else -> R.layout.widget_picture_1_1
        }
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): FlexibleViewHolder {

        // The layout from getLayoutRes picks the binding class. The view and the bind result are
        // force-unwrapped, so a null view, or one not inflated from a data-binding layout, throws.
        // The adapter must be a RecyclerAdapter or the cast throws.
        return when(getLayoutRes()) {
            R.layout.widget_picture_1_1 -> {
                ViewHolder(
                    DataBindingUtil.bind<WidgetPicture11Binding>(view!!)!!,
                    widgetViewData,
                    view,
                    adapter as RecyclerAdapter<*>
                )
            }
            R.layout.widget_picture_1_2 -> {
                ViewHolder2(
                    DataBindingUtil.bind<WidgetPicture12Binding>(view!!)!!,
                    widgetViewData,
                    view,
                    adapter as RecyclerAdapter<*>
                )
            }
            else -> {
                ViewHolder(
                    DataBindingUtil.bind<WidgetPicture11Binding>(view!!)!!,
                    widgetViewData,
                    view,
                    adapter as RecyclerAdapter<*>
                )
            }
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Holders of any other type are left unbound.
        if(holder is ViewHolder) {
            holder.bindData(widgetViewData, position, this.data)

        } else if(holder is ViewHolder2) {
            holder.bindData(widgetViewData, position, this.data)
        }
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int
    ) {
        // Disposing both subscriptions stops the image timer, so a recycled holder no longer loads
        // images for the widget it showed before.
        super.unbindViewHolder(adapter, holder, position)
        (holder as? PictureWidgetViewHolder)?.compositeDisposable?.dispose()
        (holder as? PictureWidgetViewHolder)?.imageDisposable?.dispose()
    }

    /**
     * Both lateinit views must be assigned by the subclass's init before initImageSwitcher or
     * bindData runs, because both read them.
     */
    abstract class PictureWidgetViewHolder(
        selectorRoot: LinearLayout,
        widgetRoot: ConstraintLayout,
        widgetViewData: WidgetViewData,
        view: View?,
        adapter: RecyclerAdapter<*>
    ): BaseWidgetViewHolder(selectorRoot, widgetRoot, widgetViewData, view, adapter) {

        lateinit var imageSwitcher: ImageSwitcher
        lateinit var imageLoadingProgressbar: ProgressBar
        /**
         * Subscription of the running image timer; it is disposed before any new timer starts and
         * on unbind.
         */
        var imageDisposable: Disposable? = null
        /**
         * Glide target of the latest load, kept so the next bind can cancel a pending load with
         * Glide.clear.
         */
        private var imageTarget: SimpleTarget<Drawable>? = null
        val compositeDisposable = CompositeDisposable()
        /**
         * Belongs to the holder and is never reset on rebind, so only the first image this holder
         * ever shows gets the extra fade-in.
         */
        private var isFirstImage = true

        /**
         * ImageSwitcher asks the factory for its two children. Each child fills its parent and
         * uses the given scale type.
         */
        private fun getFactory(context: Context, scaleType: ImageView.ScaleType): ViewSwitcher.ViewFactory {
            return ViewSwitcher.ViewFactory {
                val imageView = ImageView(context)
                imageView.scaleType = scaleType
                imageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                imageView
            }
        }

        /**
         * The switcher starts invisible until the first image arrives and fades between children
         * on each swap. setAnimateFirstView(false) shows the first child without the in-animation.
         */
        protected fun initImageSwitcher(imageSwitcher: ImageSwitcher) {
            val context = imageSwitcher.context!!
            imageSwitcher.setFactory(getFactory(context, ImageView.ScaleType.CENTER_CROP))
            imageSwitcher.visibility = View.INVISIBLE
            imageSwitcher.inAnimation = AnimationUtils.loadAnimation(
                imageSwitcher.context,
                android.R.anim.fade_in)
            imageSwitcher.outAnimation = AnimationUtils.loadAnimation(
                imageSwitcher.context,
                android.R.anim.fade_out)
            imageSwitcher.setAnimateFirstView(false)
        }

        /**
         * Steps run in this order: clear the drawable, dispose the old timer, and cancel the
         * pending Glide load, so a reused holder neither shows the previous widget's picture nor
         * gets a late load. More than one image starts cycling, exactly one loads once, and a null
         * or empty list loads nothing.
         */
        override fun bindData(
            widgetViewData: WidgetViewData,
            position: Int,
            data: BehaviorSubject<Resource<*>>
        ) {
            super.bindData(widgetViewData, position, data)
            imageSwitcher.setImageDrawable(null)
            imageDisposable?.dispose()
            imageTarget?.let { Glide.with(selectorRoot).clear(it) }
            imageTarget = null
            widgetViewData.widget.images?.let { imageList ->
                when {
                    imageList.size > 1 -> {
                        // The interval is in milliseconds. A null imageRefreshInterval gives 10000
                        // ms, and 3000 gives 3000 ms.
                        showImageList(imageList, widgetViewData.widget.imageRefreshInterval?.toLong() ?: 10000L)
                    }
                    imageList.size == 1 -> {
                        showNextImage(imageList.first())
                    }
                }
            }
        }

        // Cycles through the images, showing the first one immediately and the next one every interval.
        private fun showImageList(imageUrlList: List<String>, interval: Long) {
            // Captured and updated by the subscriber lambda. Because it is local, each restart
            // begins at index 0.
            var position = 0
            Timber.e("showImageList")
            this.imageDisposable?.dispose()
            // interval with an initial delay of 0 emits at once and then every interval. Results
            // are observed on the main thread because the handler touches views.
            imageDisposable = Observable.interval(0L, interval, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.e("showImageList, interval, position = $adapterPosition")
                    imageUrlList.getOrNull(position)?.let { img ->
                        showNextImage(img)
                        // Wraps around after the last index. With three images the sequence is 0,
                        // 1, 2, 0, 1, and so on.
                        position = if(position < imageUrlList.lastIndex) {
                            position + 1
                        } else {
                            0
                        }
                    }
                },{
                    // Errors are only logged, and the timer subscription ends.
                    Timber.e(it)
                })
        }

        /**
         * A non-empty path is appended to the local image base URL from PrefManager, with
         * width=412 added. An empty path hides the switcher with GONE and loads nothing.
         */
        private fun showNextImage(imageUrl: String) {
            val fullUrl = if (imageUrl.isNotEmpty()) {
                val selfUrl =
                    PrefManager.getInstance(selectorRoot.context).localImageUrl
                "$selfUrl${imageUrl}&width=412"
            } else {
                // Old children are removed first because setFactory adds a new pair of children
                // from the factory.
                imageSwitcher.removeAllViews()
                val context = imageSwitcher.context
                imageSwitcher.setFactory(
                    getFactory(
                        context,
                        ImageView.ScaleType.CENTER_CROP
                    )
                )
                imageSwitcher.visibility = View.GONE
                ""
            }
            if (fullUrl.isNotEmpty()) {
                // DiskCacheStrategy.DATA caches the downloaded source data. A SimpleTarget
                // receives the drawable instead of Glide filling an ImageView, which lets the
                // switcher animate between its two children.
                imageTarget = Glide.with(selectorRoot)
                    .load(fullUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // Because setAnimateFirstView(false) suppresses the child's
                            // in-animation the first time, the whole switcher gets a fade-in
                            // instead.
                            if(this@PictureWidgetViewHolder.isFirstImage) {
                                imageSwitcher.setAnimation(
                                    AnimationUtils.loadAnimation(
                                        imageSwitcher.context,
                                        android.R.anim.fade_in
                                    )
                                )
                                this@PictureWidgetViewHolder.isFirstImage = false
                            }
                            // The drawable goes into the hidden child, which is then swapped in
                            // with the fade animations. The switcher is shown and the progress bar
                            // is hidden.
                            imageSwitcher.setImageDrawable(resource)
                            imageSwitcher.visibility = View.VISIBLE
                            imageLoadingProgressbar.visibility = View.INVISIBLE
                        }
                    })
            }
        }
    }

    /**
     * Holder for the single-height layout. An empty caption hides the footer with GONE, so the
     * footer takes no space.
     */
    class ViewHolder(
        binding: WidgetPicture11Binding,
        widgetViewData: WidgetViewData,
        view: View?,
        adapter: RecyclerAdapter<*>
    ) : PictureWidgetViewHolder(
        binding.selectorRoot,
        binding.widgetRoot,
        widgetViewData,
        view,
        adapter
    )
    {
        /**
         * widget is reassigned on every bind before the caption is read.
         */
        private val itemBinding = binding
        private lateinit var widget: Widget

        /**
         * The views are assigned before initImageSwitcher, which reads imageSwitcher.
         */
        init {
            imageSwitcher = binding.image
            imageLoadingProgressbar = binding.imageLoadingProgressbar
            initImageSwitcher(imageSwitcher)
        }

        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            widget = widgetViewData.widget
            if(!widget.caption.isNullOrEmpty()) {
                this.itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.VISIBLE
                this.itemBinding.widgetFooterLayout.widgetFooterText.text = widget.caption
            } else {
                this.itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Holder for the double-height layout. Unlike ViewHolder, an empty caption hides the footer
     * with INVISIBLE, so the footer keeps its space.
     */
    class ViewHolder2(
        binding: WidgetPicture12Binding,
        widgetViewData: WidgetViewData,
        view: View?,
        adapter: RecyclerAdapter<*>
    ) : PictureWidgetViewHolder(
        binding.selectorRoot,
        binding.widgetRoot,
        widgetViewData,
        view,
        adapter
    )
    {
        private val itemBinding = binding
        private lateinit var widget: Widget

        init {
            imageSwitcher = binding.image
            imageLoadingProgressbar = binding.imageLoadingProgressbar

            // Image takes half of the double-height widget, minus spacing and the header.
            val height =
                (WIDGET_HEIGHT_X2 / 2 - 7) - WIDGET_HEADER_HEIGHT
            // LayoutParams.height is in pixels, and the halving is integer division. For example,
            // WIDGET_HEIGHT_X2 = 401 and WIDGET_HEADER_HEIGHT = 40 give 200 − 7 − 40 = 153.
            this.itemBinding.image.layoutParams.height = height

            initImageSwitcher(imageSwitcher)
        }

        /**
         * Same caption handling as ViewHolder, except that an empty caption leaves the footer
         * INVISIBLE.
         */
        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            widget = widgetViewData.widget
            if(!widget.caption.isNullOrEmpty()) {
                this.itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.VISIBLE
                this.itemBinding.widgetFooterLayout.widgetFooterText.text = widget.caption
            } else {
                this.itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.INVISIBLE
            }

        }
    }
}
