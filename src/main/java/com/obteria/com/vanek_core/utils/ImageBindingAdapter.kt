/*
 * Data-binding adapters that let layout XML set images and text through app: attributes.
 * setLogoUrl loads a channel logo with Glide and switches between the logo ImageView and a sibling
 * channel-name TextView, showing whichever one can be displayed.
 */
package com.obteria.com.vanek_core.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.program.ProgramEntry

import kotlin.jvm.JvmStatic

object ImageBindingAdapter {
    @JvmStatic
    @BindingAdapter("app:items")
    fun updateItems(list: RecyclerView, movies: List<Movie>) {

    }

    @JvmStatic
    @BindingAdapter(
        value = ["app:formattedDateText", "app:withDate", "app:withWeekday"],
        requireAll = false
    )
    fun setFormattedDate(
        view: TextView, data: ProgramEntry.Epg?,
        withDate: Boolean = false, withWeekday: Boolean = false
    ) {
    }

    @JvmStatic
    @BindingAdapter(
        "app:formattedSeriesText"
    )
    fun setFormattedSeriesText(
        view: TextView, data: ProgramEntry.Epg?
    ) {
    }

    @JvmStatic
    @BindingAdapter(
        "app:setImageUrl"
    )
    fun setImage(
        view: ImageView, url: String?
    ) {
    }

    @JvmStatic
    @BindingAdapter(
        "app:movieUrl"
    )
    fun setMovieUrl(
        view: ImageView, url: String?
    ) {
    }

    /**
     * With requireAll false, binding may set only some attributes, and an unset width or height
     * arrives as 0, which means no size parameter is added.
     */
    @JvmStatic
    @BindingAdapter(value = ["app:logoUrl", "app:logoSizeWidth", "app:logoSizeHeight"], requireAll = false)
    fun setLogoUrl(
        view: ImageView, url: String?, width: Int = 0, height: Int = 0
    ) {
        // A null URL leaves both views as they are, while an empty one switches straight to the
        // text fallback.
        if (url == null) {
            return
        }
        else if (url.isEmpty())
        {
            // no logo: show the channel name text instead
            view.visibility = View.INVISIBLE
            (view.parent as? ViewGroup)?.findViewById<TextView>(R.id.program_overview_text_channel)?.visibility = View.VISIBLE
        }
        else {
            // Width takes priority over height and at most one is appended, starting with &; for
            // example, url logo?id=5 with width 120 loads logo?id=5&width=120.
            var url2 = ""
            if (width != 0) {
                url2 = "&width=$width"
            } else if (height != 0) {
                url2 = "&height=$height"
            }


            // The listener swaps visibility between logo and text once the request settles either
            // way.
            Glide.with(view).load("$url$url2").fitCenter().centerInside().listener(object :
                RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {

                    // INVISIBLE keeps the logo's space in the layout; if the parent is no
                    // ViewGroup or lacks that TextView id, only the image is hidden.
                    view.visibility = View.INVISIBLE
                    (view.parent as? ViewGroup)?.findViewById<TextView>(R.id.program_overview_text_channel)?.visibility = View.VISIBLE

                // Returning false lets Glide continue with its own failure handling on the target.
                return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {


                    // A successful load undoes the fallback, since an earlier load on the same
                    // view may have hidden the logo and shown the text.
                    view.visibility = View.VISIBLE
                    (view.parent as? ViewGroup)?.findViewById<TextView?>(R.id.program_overview_text_channel)?.visibility = View.INVISIBLE

                    // Returning false lets Glide put the drawable into the view itself.
                    return false
                }

            }).into(view)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["app:epgUrl", "app:imageAnimation"],
        requireAll = false
    )
    fun setEpgUrl(
        view: ImageView, url: String?, withAnimation: Boolean = false
    ) {
    }

    @JvmStatic
    @BindingAdapter("app:deviceTypeText")
    fun setDeviceTypeText(view: TextView, type: Int) {
    }

    @JvmStatic
    @BindingAdapter("app:srcDrawable")
    fun setDrawable(imageButton: ImageButton, drawable: Drawable) {

    }

    @JvmStatic
    @BindingAdapter("app:background")
    fun setBackground(view: View, resource: Int) {
    }

}
