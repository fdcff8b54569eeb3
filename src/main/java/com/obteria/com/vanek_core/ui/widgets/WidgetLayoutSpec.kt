/*
 * Grid placement of a widget: its starting row and column plus its span in each.
 */
package com.obteria.com.vanek_core.ui.widgets

data class WidgetLayoutSpec(
        val rowIndex: Int,
        val rowSize: Int,
        val columnIndex: Int,
        val columnSize: Int
)
