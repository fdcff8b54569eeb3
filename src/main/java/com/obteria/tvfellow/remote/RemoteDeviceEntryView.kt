/*
 * Shows one remote playback device as a list row and highlights it when it is the currently
 * connected device. Each item holds a BehaviorSubject of the connected device, and every bind
 * replaces the item's subscription to it. Each emission recomputes selected by comparing serials
 * and redraws through the holder, if that holder still displays this item. The holder's bindData
 * picks an icon from the device type and, for cast routes, the MediaRouter connection state. It
 * then swaps background and text colors when the row is selected.
 */
package com.obteria.tvfellow.remote

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.databinding.RemoteDeviceEntryViewBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class RemoteDeviceEntryView (var device : RemoteDevice?, val connectedDevice: BehaviorSubject<RemoteDevice>): AbstractFlexibleItem<RemoteDeviceEntryView.ViewHolder>() {

    /**
     * Subscription from the latest bind; it is disposed and replaced on each bind, so the item
     * keeps at most one.
     */
    private var disposable : Disposable? = null
    private var header : HeaderItem? = null
    private val TAG = javaClass.name

    /**
     * True when this device's serial equals the connected device's serial; two null serials also
     * compare equal.
     */
    var selected = false

    var viewholder : ViewHolder? = null

    /**
     * Identity is the serial alone, so entries for the same serial with different names or types
     * count as one item.
     */
    override fun equals(other: Any?): Boolean {

        if (other is RemoteDeviceEntryView) {
            if (device?.serial !=  other.device?.serial)
                return false

            return true
        }

        return false;
    }

    /**
     * Hashes the serial alone, matching equals. Without a device or serial the hash is 0.
     */
    override fun hashCode(): Int {
        var ret : Int = 0

        if (device != null) {
            var s: String? = device?.serial
            if (s != null) {
                ret = s.hashCode()
            }
        }

        return ret
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        val binding = DataBindingUtil.bind<RemoteDeviceEntryViewBinding>(view)!!
        return ViewHolder(binding, view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        viewholder = holder;

        // Rebind whenever the connected device changes so the selection highlight follows it
        disposable?.dispose()
        // Subscription and delivery both run on the Android main thread, so the callback may
        // update views directly.
        disposable = connectedDevice
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe() { d: RemoteDevice? ->
                        selected = device?.serial == d?.serial
                        // A BehaviorSubject replays its latest value on subscribe, so this runs
                        // once right away with the current connected device and again on every
                        // change. The position is the one captured at bind time.
                        // Skip holders that now show another item.
                        if (holder != null && adapter?.getItem(holder.adapterPosition) === this)
                            holder.bindData(device, position, selected)
                    }
    }

    override fun getLayoutRes(): Int {
        return R.layout.remote_device_entry_view
    }

    class ViewHolder(view: View?, val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter){

        private val TAG = javaClass.simpleName

        private lateinit var itemBinding : RemoteDeviceEntryViewBinding
        private lateinit var context: Context

        /**
         * The holder itself, a View.OnClickListener through FlexibleViewHolder, receives clicks on
         * the whole row and on the context button.
         */
        constructor(binding : RemoteDeviceEntryViewBinding, view: View?, adapter: FlexibleAdapter<*>) : this(view, adapter) {
            itemBinding = binding
            itemBinding.root.setOnClickListener(this)
            itemBinding.contextButton.setOnClickListener(this)

            context = view!!.context
        }


        fun bindData(remoteDevice: RemoteDevice?, position: Int, selected: Boolean) {
            itemBinding.device = remoteDevice;

            // STB and any unknown or null type give the TV icon, and Mobile gives the phone icon.
            // Chromecast follows the route state: CONNECTING gives cast_connecting, while
            // DISCONNECTED, a null route or any other state give cast_24dp.
            val imageResource : Int = when(remoteDevice?.type) {
                                        RemoteDevice.DeviceType.STB.type    -> R.drawable.tv_24dp
                                        RemoteDevice.DeviceType.Mobile.type -> R.drawable.smartphone_24dp

                                        RemoteDevice.DeviceType.Chromecast.type -> {
                                            when (remoteDevice?.route?.connectionState) {
                                                MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING -> R.drawable.cast_connecting
                                                MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED -> R.drawable.cast_connected_24dp
                                                MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED -> R.drawable.cast_24dp
                                                else -> {R.drawable.cast_24dp}
                                            }
                                        }

                                        else -> R.drawable.tv_24dp
                                    }

            itemBinding.deviceTypeImage.setImageDrawable(contentView.context.getDrawable(imageResource))

            // Only an AnimationDrawable survives the as? cast, so an icon animates only when its
            // drawable resource is an animation; otherwise start is skipped.
            val animation : AnimationDrawable? = itemBinding.deviceTypeImage?.drawable as? AnimationDrawable

            animation?.start()

            val background : Int
            val text : Int

            // Selection inverts the cell palette: the text color becomes the background, and the
            // background color is used for text and icons.
            if (selected) {
                background = ColorManager.cellBackgroundText()
                text = ColorManager.cellBackground()
            } else {
                background = ColorManager.cellBackground()
                text = ColorManager.cellBackgroundText()
            }

            itemBinding.remoteEntryRoot?.setBackgroundColor(background)
            itemBinding.deviceName.setTextColor(text)
            itemBinding.deviceType.setTextColor(text)

            // SRC_IN keeps each icon's alpha shape but replaces its color with the text color, so
            // icons match the labels in both palettes.
            itemBinding.contextButton.setColorFilter(text, PorterDuff.Mode.SRC_IN)
            itemBinding.deviceTypeImage.setColorFilter(text, PorterDuff.Mode.SRC_IN)


            // Applies the device variable now, since this may run from the subscription callback
            // outside a normal bind pass.
            itemBinding.executePendingBindings()
        }
    }

}
