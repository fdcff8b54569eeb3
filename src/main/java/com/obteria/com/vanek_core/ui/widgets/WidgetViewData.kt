/*
 * Bundles what a widget item and its view holder need: the widget, its grid placement, its
 * settings and its colors.
 */
package com.obteria.com.vanek_core.ui.widgets

import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.provider.WidgetSettings

data class WidgetViewData(
        val widget: Widget,
        val widgetLayoutSpec: WidgetLayoutSpec,
        val widgetSettings: WidgetSettings,
        val colors: WidgetColors
)
