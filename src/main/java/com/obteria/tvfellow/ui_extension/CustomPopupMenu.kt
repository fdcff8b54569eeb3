/*
 * Subclasses PopupWindow with the given context and adds no behavior of its own.
 */
package com.obteria.tvfellow.ui_extension

import android.content.Context
import android.widget.PopupWindow

class CustomPopupMenu(context : Context): PopupWindow(context) {
}
