/*
 * Callback reporting that the switch identified by tagID now holds value.
 */
package com.obteria.tvfellow.settings

interface SettingsListener {
    fun onSwitchChanged(tagID: Int, value: Boolean)
}
