package com.obteria.tvfellow.utils

import androidx.appcompat.widget.Toolbar

/**
 * Toolbar and back handling shared by the app's fragments (implemented by BaseFragment).
 */
interface BaseInterface {

    /**
     * Makes the fragment's toolbar the activity's action bar; styleToolbar applies the provider
     * colours to it.
     */
    fun initSupportActionBar(toolbar: Toolbar?, styleToolbar: Boolean = true)

    fun showBackArrowInToolbar()

    fun showCloseButtonInToolbar()

    /**
     * Returns true when the fragment consumed the back press, so the activity must not pop it.
     */
    fun onBackPressed(): Boolean
}
