package com.obteria.com.vanek_core.utils

/**
 * Values that differ between build flavors, so callers ask this instead of hard-coding them.
 */
interface BuildFlavor {
    fun getDomain(): String
    fun getFlavorString(): String
    fun isTV(): Boolean
    fun isLiwestHack(): Boolean
    fun getAppHeaderId(): String
    fun getImprintUrl(): String
    fun getWorldId(): String
    /**
     * Check if QR / Barcode Scanner is supported and available.
     */
    fun getHasQrScanner(): Boolean
}
