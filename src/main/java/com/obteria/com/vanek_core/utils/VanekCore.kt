/*
 * Holds one process-wide instance carrying the build flavor, replaced on every initialize call.
 */
package com.obteria.com.vanek_core.utils

class VanekCore private constructor(val buildFlavor: BuildFlavor) {
    companion object {
        var default: VanekCore? = null


        fun initialize(buildFlavor: BuildFlavor) {
            default = VanekCore(buildFlavor)
        }
    }
}
