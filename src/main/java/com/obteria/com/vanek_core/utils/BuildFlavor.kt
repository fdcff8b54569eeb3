package com.obteria.com.vanek_core.utils

/**
 * Values that differ between build flavors, so callers ask this instead of hard-coding them.
 */
interface BuildFlavor {
    val domain: String
    val flavorString: String
    val isTV: Boolean
    fun isLiwestHack(): Boolean
    val appHeaderId: String
    val imprintUrl: String
    val worldId: String
    /**
     * Check if QR / Barcode Scanner is supported and available.
     */
    fun getHasQrScanner(): Boolean
}
