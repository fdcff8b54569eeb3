/*
 * Shows a list item that displays one picture or a rotating slideshow of pictures in an
 * ImageSwitcher, with an optional caption footer. PictureWidget picks a layout from the row size,
 * builds the matching view holder for it and passes binding on to that holder. On each bind, the
 * shared abstract holder clears the previous image, its slideshow timer and its Glide request. It
 * then loads a single URL, or starts an Rx interval on the main thread that cycles through the URL
 * list. Glide delivers each image to a SimpleTarget that shows it and hides the progress bar, and
 * unbinding disposes the holder's subscriptions.
 */
package com.obteria.tvfellow.programoverview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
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

class PictureWidget(private val widgetViewData: WidgetViewData) : BaseWidget<PictureWidget.ViewHolder>(widgetViewData) {

    /**
     * A row size of 2 selects the 1_2 layout; 1 and any other value fall back to the 1_1 layout.
     */
    override fun getLayoutRes(): Int {
        return when (widgetViewData.widgetLayoutSpec.rowSize) {
            2 -> R.layout.widget_picture_1_2
            1 -> R.layout.widget_picture_1_1
            else -> R.layout.widget_picture_1_1
        }
    }

    /**
     * The holder class is chosen by layoutRes, so this mapping must stay in step with
     * getLayoutRes. The non-null assertions and the cast mean a null view, a failed binding or an
     * adapter that isn't a RecyclerAdapter throws here.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): FlexibleViewHolder {
        return when (layoutRes) {
            R.layout.widget_picture_1_1 -> ViewHolder(DataBindingUtil.bind<WidgetPicture11Binding>(view!!)!!, widgetViewData, view, adapter as RecyclerAdapter<*>)
            R.layout.widget_picture_1_2 -> ViewHolder2(DataBindingUtil.bind<WidgetPicture12Binding>(view!!)!!, widgetViewData, view, adapter as RecyclerAdapter<*>)
            else -> ViewHolder(DataBindingUtil.bind<WidgetPicture11Binding>(view!!)!!, widgetViewData, view, adapter as RecyclerAdapter<*>)
        } as FlexibleViewHolder
    }

    /**
     * Both holder types get the same widgetViewData and data subject; a holder of any other type
     * is left unbound.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any>?) {
        if (holder is ViewHolder) {
            holder.bindData(widgetViewData, position, data)
        } else if (holder is ViewHolder2) {
            holder.bindData(widgetViewData, position, data)
        }
    }

    /**
     * Disposing imageDisposable stops the slideshow ticks, so no more images are loaded into a
     * holder that is being recycled.
     */
    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int) {
        super.unbindViewHolder(adapter, holder, position)
        Timber.e("unbindViewHolder")
        (holder as? PictureWidgetViewHolder)?.compositeDisposable?.dispose()
        (holder as? PictureWidgetViewHolder)?.imageDisposable?.dispose()
    }

    /**
     * Detaching only logs; the slideshow timer keeps running until unbind or the next bind.
     */
    override fun onViewDetached(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: FlexibleViewHolder?, position: Int) {
        super.onViewDetached(adapter, holder, position)
        Timber.e("onViewDetached")
    }

    /**
     * Subclasses must assign the lateinit imageSwitcher and imageLoadingProgressbar in their init
     * blocks, before any bindData call reads them.
     */
    abstract class PictureWidgetViewHolder(
            selectorRoot: LinearLayout,
            widgetRoot: ConstraintLayout,
            widgetViewData: WidgetViewData,
            view: View,
            adapter: RecyclerAdapter<*>
    )
        : BaseWidgetViewHolder(selectorRoot, widgetRoot, widgetViewData, view, adapter) {

        val compositeDisposable: CompositeDisposable = CompositeDisposable()
        lateinit var imageSwitcher: ImageSwitcher
        lateinit var imageLoadingProgressbar: ProgressBar
        /**
         * Handle of the running slideshow interval; it is replaced by each showImageList call and
         * disposed on rebind and on unbind.
         */
        var imageDisposable: Disposable? = null
        /**
         * Last Glide target. The next bind clears it so that a pending load for the old item
         * cannot draw into this recycled view.
         */
        private var imageTarget: SimpleTarget<Drawable>? = null
        /**
         * Starts true and is set to false when the first image is ready. It is never reset on
         * rebind, so the extra fade runs only once for each holder.
         */
        private var isFirstImage = true


        /**
         * ImageSwitcher calls this factory to create its children, each a full-size ImageView with
         * the given scale type.
         */
        private fun getFactory(context: Context, scaleType: ScaleType): ViewSwitcher.ViewFactory {
            return ViewSwitcher.ViewFactory {
                val view = ImageView(context)
                view.scaleType = scaleType
                view.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                view
            }
        }

        /**
         * The switcher stays invisible until the first image arrives. setAnimateFirstView(false)
         * skips inAnimation for the first child, which is why showNextImage fades the first image
         * in itself.
         */
        protected fun initImageSwitcher(imageSwitcher: ImageSwitcher) {
            imageSwitcher.setFactory(getFactory(imageSwitcher.context, ScaleType.CENTER_CROP))
            imageSwitcher.visibility = View.INVISIBLE
            imageSwitcher.inAnimation = AnimationUtils.loadAnimation(imageSwitcher.context, android.R.anim.fade_in)
            imageSwitcher.outAnimation = AnimationUtils.loadAnimation(imageSwitcher.context, android.R.anim.fade_out)
            imageSwitcher.setAnimateFirstView(false)
        }

        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            // The old drawable, timer and Glide request are all cleared before any new load
            // starts, so nothing from the previous item can appear.
            imageSwitcher.setImageDrawable(null)
            imageDisposable?.dispose()
            imageTarget?.let { Glide.with(selectorRoot).clear(it) }
            val images = widgetViewData.widget.images
            if (images != null) {
                if (images.size > 1) {
                    // A missing interval defaults to 10000 ms. A null or empty list starts no load
                    // at all.
                    showImageList(images, widgetViewData.widget.imageRefreshInterval?.toLong() ?: 10000L)
                } else if (images.size == 1) {
                    showNextImage(images.first())
                }
            }
        }

        private fun showImageList(imageUrlList: List<String>, interval: Long) {
            Timber.e("showImageList")
            imageDisposable?.dispose()
            var imagePosCounter = 0
            // With an initial delay of 0 the first image loads at once, then one loads every
            // interval ms. The counter is local to this call, so each new slideshow starts at
            // index 0.
            imageDisposable = Observable.interval(0, interval, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Timber.e("showImageList, interval, position = $adapterPosition")
                        // With 3 URLs the ticks show indices 0, 1, 2, 0, … because the counter
                        // wraps to 0 once it reaches lastIndex.
                        val url: String? = imageUrlList.getOrNull(imagePosCounter)
                        if (url != null) {
                            showNextImage(url)
                            if (imagePosCounter >= imageUrlList.lastIndex) {
                                imagePosCounter = 0
                            } else {
                                imagePosCounter++
                            }
                        }
                    }, {
                        // Errors are only logged, and the subscription ends, so the slideshow
                        // stops on the current image.
                        Timber.e(it)
                    })
        }

        protected fun showNextImage(imageUrl: String) {
            if (imageUrl.isNotEmpty()) {
                // The item's URL is appended to the localImageUrl preference, and a width
                // parameter of 412 is added at the end.
                val imageUrlFinal = PrefManager.getInstance(selectorRoot.context).localImageUrl + imageUrl + "&width=412"
                // Skipping the memory cache makes each slideshow tick request the image from Glide
                // again. Only the newest target is kept, so a rebind clears only the latest
                // request.
                imageTarget = Glide.with(selectorRoot).load(imageUrlFinal)
                        .skipMemoryCache(true)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                imageSwitcher.apply {
                                    // The qualified name reads the holder's flag; without it, the
                                    // first image would appear without a fade because
                                    // setAnimateFirstView is false.
                                    if (this@PictureWidgetViewHolder.isFirstImage) {
                                        isFirstImage = false
                                        setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
                                    }
                                    setImageDrawable(resource)
                                    visibility = View.VISIBLE
                                    // The progress bar is hidden only once an image is ready; a
                                    // load that never completes leaves it as it was.
                                    this@PictureWidgetViewHolder.imageLoadingProgressbar.visibility = View.INVISIBLE
                                }
                            }
                        })
            } else {
                // For an empty URL, the children are removed and the factory is set again so the
                // switcher has fresh ImageViews, and the whole view is collapsed with GONE.
                imageSwitcher.run {
                    removeAllViews()
                    setFactory(getFactory(context, ScaleType.CENTER_CROP))
                    visibility = View.GONE
                }
            }
        }
    }


    /**
     * Holder for the 1_1 layout; an empty or null caption hides the footer with GONE, so it takes
     * no space.
     */
    class ViewHolder(private val itemBinding: WidgetPicture11Binding, widgetViewData: WidgetViewData, view: View, adapter: RecyclerAdapter<*>)
        : PictureWidgetViewHolder(itemBinding.selectorRoot, itemBinding.widgetRoot, widgetViewData, view, adapter) {

        /**
         * The lateinit fields must be assigned before initImageSwitcher and before the parent's
         * bindData reads them.
         */
        init {
            imageSwitcher = itemBinding.image
            imageLoadingProgressbar = itemBinding.imageLoadingProgressbar
            initImageSwitcher(imageSwitcher)
        }

        private lateinit var widget: Widget

        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            widget = widgetViewData.widget
            if (widget.caption.isNullOrEmpty()) {
                itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.GONE
            } else {
                itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.VISIBLE
                itemBinding.widgetFooterLayout.widgetFooterText.text = widget.caption
            }
        }
    }


    /**
     * Holder for the 1_2 layout; an empty or null caption uses INVISIBLE, so the footer keeps its
     * space in the layout.
     */
    class ViewHolder2(private val itemBinding: WidgetPicture12Binding, widgetViewData: WidgetViewData, view: View, adapter: RecyclerAdapter<*>)
        : PictureWidgetViewHolder(itemBinding.selectorRoot, itemBinding.widgetRoot, widgetViewData, view, adapter) {

        init {
            imageSwitcher = itemBinding.image
            imageLoadingProgressbar = itemBinding.imageLoadingProgressbar
            initImageSwitcher(imageSwitcher)
        }

        private lateinit var widget: Widget

        override fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
            super.bindData(widgetViewData, position, data)
            widget = widgetViewData.widget
            if (widget.caption.isNullOrEmpty()) {
                itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.INVISIBLE
            } else {
                itemBinding.widgetFooterLayout.widgetFooterRoot.visibility = View.VISIBLE
                itemBinding.widgetFooterLayout.widgetFooterText.text = widget.caption
            }
        }
    }
}
