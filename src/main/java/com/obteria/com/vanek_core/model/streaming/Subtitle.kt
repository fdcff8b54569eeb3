/*
 * Subtitle track option implementing AssetSelection, with playing and selected flags and text
 * metadata; its display label comes from toString.
 */
package com.obteria.com.vanek_core.model.streaming

data class Subtitle(override val id: Int,
               override var isPlayingIndex: Boolean,
               override var isSelectedIndex: Boolean,

               var description: String = "",
               var language: String = "",
               var codec: String = "",
               var type: String = "",
               var audioPurposeValue: String = "") : AssetSelection {
    override fun toString(): String {
        // With language "de" and description "German", gives "German, de"; an empty language
        // leaves only the description.
        return "$description" + (if (this.language.length > 0) ", $language" else "")
    }
}
