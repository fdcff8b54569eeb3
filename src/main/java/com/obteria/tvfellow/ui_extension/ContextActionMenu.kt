package com.obteria.tvfellow.ui_extension

import android.os.Bundle
import com.obteria.tvfellow.MobileApplication

/**
 * The message box form of the context menu: MainActivity shows it for the core's MessageBoxModel
 * questions (recording, series and delete choices), one button per answer.
 */
class ContextActionMenu : BaseContextMenu() {

    override fun onCreate(savedInstanceState: Bundle?) {
        MobileApplication.graph.inject(this)
        super.onCreate(savedInstanceState)
    }
}
