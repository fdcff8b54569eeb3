package com.obteria.tvfellow.ui_extension

import android.os.Bundle
import com.obteria.tvfellow.MobileApplication

/**
 * The plain context menu: a title, a message and its action buttons (see BaseContextMenu).
 */
class ContextMenu : BaseContextMenu() {

    override fun onCreate(savedInstanceState: Bundle?) {
        MobileApplication.graph.inject(this)
        super.onCreate(savedInstanceState)
    }
}
