/*
 * Maps codes 0 to 3 to VOD sort orders.
 */
package com.obteria.com.vanek_core.model.menu

import java.io.Serializable
import java.util.NoSuchElementException

enum class VodSortParam(val value: Int ) : Serializable {
        None(0),
        Releasedate(1),
        ProductionYear(2),
        Alphabetically(3);


    companion object {
        /**
         * Scans the constants in order and throws NoSuchElementException for codes outside 0 to 3,
         * such as 4, rather than returning null.
         */
        fun from(findValue: Int): VodSortParam {
            for (vod in values()) {
                if (vod.value == findValue) {
                    return vod
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
