/*
 * Describes one remote-capable device as read from JSON, with an optional media route attached in
 * code. Its type code is compared against the nested DeviceType enum to derive a German display
 * label and several type checks. Chromecast detection uses the attached route rather than the type
 * code.
 */
package com.obteria.com.vanek_core.model.remote

import androidx.mediarouter.media.MediaRouter
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
class RemoteDevice(val active: Boolean, val deleteable: Boolean? = false, val type : Int = 0,  val serial: String?, var name : String?, val online : Boolean = false, val currentDevice : Boolean? = false, val remoteAllowed : Boolean = false, val route: MediaRouter.RouteInfo? = null) {

    /**
     * A currentDevice value of true overrides the type code, while null is treated like false.
     * Otherwise the raw type is matched against the enum codes. For example, type 7 yields "Fire
     * TV", and type 99 falls through to the same label as type 0.
     */
    val deviceTypeName: String get() {
        return if (currentDevice == true) {
            "Dieses Smartphone"
        } else {
            when {
                type == DeviceType.Unknown.type -> "Unbekannt"
                type == DeviceType.STB.type -> "Set-Top-Box"
                type == DeviceType.Mobile.type -> "Smartphone"
                type == DeviceType.DMC.type -> "Desktop Media Client"
                type == DeviceType.WebClient.type -> "Webclient"
                type == DeviceType.SmartClient.type -> "Smart TV"
                type == DeviceType.AppleTv.type -> "Apple TV"
                type == DeviceType.FireTv.type -> "Fire TV"
                type == DeviceType.Chromecast.type -> "Chromecast"
                else -> "Unbekannt"
            }
        }
    }

    /**
     * This depends only on whether a route was supplied. A device whose type is 8 but has no route
     * returns false here.
     */
    val isChromecast: Boolean get() {
        return route != null
    }

    fun isSTB(): Boolean{
        return type == DeviceType.STB.type
    }

    fun isMobile(): Boolean {
        return type == DeviceType.Mobile.type
    }

    fun isFireTv(): Boolean {
        return type == DeviceType.FireTv.type
    }

    fun isAppleTv(): Boolean {
        return type == DeviceType.AppleTv.type
    }

    /**
     * These codes are compared with the raw Int in type, so a type outside 0 to 8 matches none of
     * them.
     */
    enum class DeviceType constructor(val type: Int) {
        Unknown(0),
        STB(1),
        Mobile(2),
        DMC(3),
        WebClient(4),
        SmartClient(5),
        AppleTv(6),
        FireTv(7),
        Chromecast(8)
    }

}
