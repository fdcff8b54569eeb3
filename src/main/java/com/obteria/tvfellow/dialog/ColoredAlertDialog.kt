package com.obteria.tvfellow.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R

/**
 * Theme colored android.app.AlertDialog
 *
 * @param context context the dialog is built with
 * @param lightTheme whether the light dialog theme is used
 */
class ColoredAlertDialog(context: Context?, lightTheme : Boolean = false) : AlertDialog.Builder(
    context!!,
    if (lightTheme) R.style.Theme_AppCompat_Light_Dialog_Alert else R.style.Theme_AppCompat_Dialog_Alert
) {

    /**
     * Creates an {@link AlertDialog} whose buttons are tinted with the accent color when shown
     *
     */
    override fun create(): AlertDialog {
        val dialog = super.create()
        // Buttons are tinted in the show listener, after the dialog has been built and shown.
        // Setting another OnShowListener on this dialog replaces this one and drops the tint.
        dialog.setOnShowListener {

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ColorManager.accent()
            )

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ColorManager.accent()
            )
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
                ColorManager.accent()
            )
        }

        return dialog
    }
}
