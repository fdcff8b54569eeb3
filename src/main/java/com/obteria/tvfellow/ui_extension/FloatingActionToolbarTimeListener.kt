package com.obteria.tvfellow.ui_extension

import android.view.View

/**
 * Receives the clicks on the time shortcuts of the floating action toolbar (now, later, prime
 * time, late time, other time), bound as android:onClick by FloatingActionToolbarBinding. The
 * view's id tells which shortcut was chosen.
 */
interface FloatingActionToolbarTimeListener {
    fun onFloatingActionToolbarClicked(view: View)
}
