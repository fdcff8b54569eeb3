/*
 * Data-binding adapters that turn layout attribute values into view state. Image adapters build a
 * full URL by prefixing a base URL from PrefManager and hand it to Glide. Text adapters format EPG
 * start times, season and episode labels, and device-type names. The logo adapter switches between
 * the logo and a channel-name TextView that it finds through the view's parent, so that TextView
 * must sit inside the same parent ViewGroup. Every method is @JvmStatic so that generated binding
 * code can call it without an instance.
 */
package com.obteria.tvfellow.utils

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.MovieListAdapter

object ImageBindingAdapter {
    /**
     * With requireAll = false, data binding passes 0 for any size attribute left unset, not the
     * Kotlin default values.
     */
    @BindingAdapter("app:logoUrl", "app:logoSizeWidth", "app:logoSizeHeight", requireAll = false)
    @JvmStatic
    fun setLogoUrl(view: ImageView, url: String?, width: Int = 0, height: Int = 0) {
        // A null url returns at once, so the view keeps whatever image and visibility it already
        // had.
        if (url == null) return

        // An empty url hides the logo and shows the channel-name text straight away, without
        // waiting for a Glide callback.
        if (url.isEmpty()){
            view.visibility = ImageView.INVISIBLE
            (view.parent as? ViewGroup)?.findViewById<TextView>(R.id.program_overview_text_channel)?.visibility = View.VISIBLE
        }

        if (width != 0) "$url"
        val imageUrl =
            "$url"

        GlideApp.with(view)
            .load(imageUrl)
            .fitCenter()
            .centerInside()
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves Glide's own failure handling in place on the target.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    // Hide the logo and show the channel name text instead
                    view.visibility = ImageView.INVISIBLE
                    (view.parent as? ViewGroup)?.findViewById<TextView>(R.id.program_overview_text_channel)?.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?,
                    target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    // A success undoes the fallback, because an earlier failure or an empty url
                    // may have hidden this logo.
                    view.visibility = ImageView.VISIBLE
                    (view.parent as? ViewGroup)?.findViewById<TextView>(R.id.program_overview_text_channel)?.visibility = View.INVISIBLE

                    return false
                }
            })
            .into(view)
    }

    @BindingAdapter("app:epgUrl", "app:imageAnimation", requireAll = false)
    @JvmStatic
    fun setEpgUrl(view: ImageSwitcher, url: String?, withAnimation: Boolean = false) {
        // A null url clears the switcher, so a previous EPG image is not left showing.
        if (url == null) {
            view.setImageDrawable(null)
            return
        }
        // The url holds the EPG image part and the logo part, separated by "|"
        val urlString = "${PrefManager.getInstance(view.context).epgImageUrl}${url?.substringBefore("|", "")}"
        val logoString =
            "${PrefManager.getInstance(view.context).logoImageUrl}${url?.substringAfter("|", "")}"
        // Only the part before the first "|" is added to the EPG base URL, so "a.jpg|b.png" loads
        // epgImageUrl + "a.jpg". With no "|" the part is empty and only the base URL is loaded.
        GlideApp.with(view)
            .load(urlString)
            .skipMemoryCache(true)
            .into(object : SimpleTarget<Drawable>() {
                // Setting the drawable through the switcher swaps to its next child, which runs
                // any in/out animations configured on it.
                override fun onResourceReady(
                    resource: Drawable,
                    glideAnimation: Transition<in Drawable>?
                ) {
                    view.setImageDrawable(resource)
                    view.visibility = View.VISIBLE
                }
            })
    }

    @BindingAdapter("app:setImageUrl")
    @JvmStatic
    fun setImage(view: ImageView, url: String?) {
        if (url == null) return

        // The relative path is appended to localImageUrl, for example "x.png" becomes
        // localImageUrl + "x.png".
        val imageUrl =
            "${PrefManager.getInstance(view.context).localImageUrl}${url}"
        GlideApp.with(view)
            .load(imageUrl)
            .fitCenter()
            .into(view)
    }


    @BindingAdapter("app:movieUrl")
    @JvmStatic
    fun setMovieUrl(view: ImageSwitcher, url: String?) {
        if (url == null) {
            view.setImageDrawable(null)
            return
        }
        // The pattern matches setEpgUrl but uses the VOD base URL and the whole url as the path.
        GlideApp.with(view)
            .load("${PrefManager.getInstance(view.context).vodImageUrl}${url}")
            .skipMemoryCache(true)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    glideAnimation: Transition<in Drawable>?
                ) {
                    view.setImageDrawable(resource)
                    view.visibility = View.VISIBLE
                }
            })
    }

    @BindingAdapter("app:srcDrawable")
    @JvmStatic
    fun setDrawable(imageButton: ImageButton, drawable: Drawable) {
        imageButton.setImageDrawable(drawable)
    }

    @BindingAdapter("app:items")
    @JvmStatic
    fun updateItems(list: RecyclerView, movies: List<Movie>?) {
        // The cast throws if the RecyclerView has no adapter or the adapter is not a ListAdapter,
        // so an adapter must be attached before binding. submitList then diffs the new list
        // against the old one.
        Log.e("BindingAdapter", "updateItems for movies")
        (list.adapter as ListAdapter<Movie, MovieListAdapter.PosterViewHolder>).submitList(movies)
    }

    @BindingAdapter("app:background")
    @JvmStatic
    fun setBackground(view: View, resource: Int) {
        // A resource id of 0 clears the background, and any other value is loaded as a resource
        // id.
        when (resource) {
            0 -> view.background = null
            else -> view.setBackgroundResource(resource)
        }
    }

    @BindingAdapter("app:formattedDateText", "app:withDate", "app:withWeekday", requireAll = false)
    @JvmStatic
    fun setFormattedDate(
        view: TextView,
        data: ProgramEntry.Epg?,
        withDate: Boolean = false,
        withWeekday: Boolean = false
    ) {
        // Null data leaves the text unchanged. withDate picks the formatted start date (with the
        // weekday if asked), and otherwise only the start time is shown.
        data?.let {
            val time: String = if (withDate) {
                it.getStartDateFormatted(view, withWeekday)
            } else it.startTimeFormatted
            view.text = time
        }
    }

    @BindingAdapter("app:formattedSeriesText")
    @JvmStatic
    fun setFormattedSeriesText(
        view: TextView,
        data: ProgramEntry.Epg?
    ) {
        // GONE, unlike INVISIBLE, also removes the view's space from the layout when there is no
        // series.
        if (data?.series == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val seasonText = view.context?.getString(R.string.season)
            var series = ""
            // A null relay counts as 0, so the season prefix appears only for a positive relay.
            // For example, relay 2 and number 5 give "<season> 2, <episode> 5", while relay 0
            // gives "<episode> 5".
            if (data.series?.relay ?: 0 > 0) {
                series = "$seasonText " + data.series?.relay + ", "
            }
            series +=
                view.context?.getString(R.string.episode) + " " + data.series?.number
            view.text = series
        }
    }

    @BindingAdapter("app:deviceTypeText")
    @JvmStatic
    fun setDeviceTypeText(
        view: TextView,
        device: RemoteDevice?
    ) {
        // This initial text stays when the device is null or its type matches no branch.
        var text = "Unbekannt"
        // A current device always shows the phone label, whatever its type.
        if (device?.currentDevice == true) {
            text = view.context.getString(R.string.remote_device_phone)
        } else {
            // Each branch compares against a DeviceType's type value. Some labels come from string
            // resources, while the rest are fixed literals.
            when (device?.type) {
                RemoteDevice.DeviceType.Unknown.type -> {
                    text = "Unbekannt"
                }
                RemoteDevice.DeviceType.STB.type -> {
                    text = view.context.getString(R.string.remote_device_settopbox)
                }
                RemoteDevice.DeviceType.Mobile.type -> {
                    text = "Smartphone"
                }
                RemoteDevice.DeviceType.DMC.type -> {
                    text = "Desktop Media Client"
                }
                RemoteDevice.DeviceType.WebClient.type -> {
                    text = "Webclient"
                }
                RemoteDevice.DeviceType.SmartClient.type -> {
                    text = "Smart TV"
                }
                RemoteDevice.DeviceType.AppleTv.type -> {
                    text = "Apple TV"
                }
                RemoteDevice.DeviceType.FireTv.type -> {
                    text = "Fire TV"
                }
                RemoteDevice.DeviceType.Chromecast.type -> {
                    text = view.context.getString(R.string.remote_device_chromecast)
                }
            }
        }
        view.text = text
    }
}
