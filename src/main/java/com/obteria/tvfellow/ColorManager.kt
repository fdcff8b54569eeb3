/*
 * Keeps the app's theme colors in static state shared by the whole process. init must run first
 * with a context: it takes defaults from color resources unless preferences say provider colors
 * were initialised or forceInit is set, in which case it reads them from PrefManager. Each
 * accessor passes its stored Int through convertAlpha, which can force full opacity and falls back
 * to black while lazily re-running init. getProviderColorsFromResource builds the resource
 * defaults as hex strings, and the isLight helpers sort any color by luminance.
 */
package com.obteria.tvfellow

import android.content.Context
import android.graphics.Color

import androidx.core.graphics.ColorUtils

import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.utils.PrefManager

class ColorManager {

    companion object {
        /**
         * Null until init runs; the context is kept so convertAlpha can call init again later.
         */
        private var providerColors: ProviderColors? = null
        private var context: Context? = null
        /**
         * A resource id, not a resolved color value.
         */
        val colorAccentId: Int = R.color.colorAccent

        fun init(context: Context, forceInit: Boolean = false) {
            this.context = context

            // Resource defaults are used only when preferences are not initialised and no force is
            // asked; forceInit true always reads preferences, even if they were never initialised.
            if (!PrefManager.getInstance(context).isProviderColorInitialised() && !forceInit) {
                providerColors = getProviderColorsFromResource(context)
            } else {
                providerColors = PrefManager.getInstance(context).getProviderColors()
            }
        }

        fun primary(withoutAlpha: Boolean = false) = convertAlpha(providerColors?._primary, withoutAlpha)
        fun primaryText(withoutAlpha: Boolean = false) =
            convertAlpha(providerColors?._primaryText, withoutAlpha)

        fun accent(withoutAlpha: Boolean = false) = convertAlpha(providerColors?._accent, withoutAlpha)

        fun accentText(withoutAlpha: Boolean = false) =
            convertAlpha(providerColors?._accentText, withoutAlpha)

        fun windowBackground(withoutAlpha: Boolean = false) =
            convertAlpha(providerColors?._windowBackground, withoutAlpha)

        fun windowBackgroundText(withoutAlpha: Boolean = false) = convertAlpha(
            providerColors?._windowBackgroundText,
            withoutAlpha
        )

        fun cellBackground(withoutAlpha: Boolean = false) =
            convertAlpha(providerColors?._cellBackground, withoutAlpha)

        fun cellBackgroundText(withoutAlpha: Boolean = false) =
            convertAlpha(providerColors?._cellBackgroundText, withoutAlpha)

        /**
         * These three always come back fully opaque.
         */
        fun pvrColor(): Int = convertAlpha(providerColors?._pvrColor, true)

        fun pvrColorText(): Int = convertAlpha(providerColors?._pvrColorText, true)

        fun currentSelectionColor(): Int = convertAlpha(providerColors?._currentSelection, true)

        /**
         * With c = 0x80FF0000 and withoutAlpha true the result is 0xFFFF0000; with false it is
         * returned as is. When the colors or this value are missing, init runs again without force
         * and this call still returns black; if no context was ever stored, every call returns
         * black.
         */
        private fun convertAlpha(c: Int?, withoutAlpha: Boolean): Int {
            return if (providerColors == null || c == null) {
                this.context?.let { init(it) }
                Color.BLACK
            } else {
                if (withoutAlpha) {
                    ColorUtils.setAlphaComponent(c, 255)
                } else c
            }
        }

        /**
         * "#FF0000" becomes "0xFF0000" and "FF0000" becomes "0xFF0000"; every "#" is replaced, not
         * just a leading one.
         */
        private fun String.parseToHexColor(): String {
            return if (this.contains("#")) {
                this.replace("#", "0x", true)
            } else {
                "0x$this"
            }
        }

        fun getProviderColorsFromResource(context: Context): ProviderColors {
            // Reads each color resource in its text form, then rewrites it into the 0x-prefixed
            // form.
            val accent = context.resources.getString(R.color.colorAccent).parseToHexColor()
            val at = context.resources.getString(R.color.colorAccentText).parseToHexColor()
            val primary = context.resources.getString(R.color.colorPrimary).parseToHexColor()
            val pt = context.resources.getString(R.color.colorPrimaryText).parseToHexColor()
            val wb = context.resources.getString(R.color.window_background).parseToHexColor()
            val wbt = context.resources.getString(R.color.windowBackgroundText).parseToHexColor()
            val cb = context.resources.getString(R.color.cellBackground).parseToHexColor()
            val cbt = context.resources.getString(R.color.cellBackgroundText).parseToHexColor()
            val pvr = context.resources.getString(R.color.recordingColor).parseToHexColor()
            val pvrText = context.resources.getString(R.color.recordingText).parseToHexColor()
            val currentSelection = context.resources.getString(R.color.currentSelection).parseToHexColor()


            // Arguments are positional, so their order must match the ProviderColors constructor,
            // which here takes currentSelection before pvrText.
            return ProviderColors(
                primary,
                pt,
                accent,
                at,
                wb,
                wbt,
                cb,
                cbt,
                pvr,
                currentSelection,
                pvrText
            )
        }
    }

}

/**
 * Light means relative luminance above 0.5: white (1.0) is light, black (0.0) is not, and pure red
 * (about 0.21) is not.
 */
fun Int.isLight(): Boolean = ColorUtils.calculateLuminance(this) > 0.5

/**
 * The JVM name keeps this from clashing with the extension above, which compiles to the same
 * static isLight(int) signature.
 */
@JvmName("isLightColor")
fun isLight(color: Int): Boolean = color.isLight()
