/*
 * Base list item for one widget in a grid. It unpacks a WidgetViewData into the widget, its grid
 * placement, its settings and its colors, and creates a BehaviorSubject through which Resource
 * values reach the item. Equality and hashing use only the action's menuId, the caption and the
 * four layout values, so items built from separate data objects compare equal when those match.
 */
package com.obteria.com.vanek_core.ui.widgets

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.provider.WidgetSettings

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

abstract class BaseWidget<T>(baseWidgetViewData: WidgetViewData) : AbstractFlexibleItem<FlexibleViewHolder>() {
    private val baseWidgetViewData: WidgetViewData

    /**
     * Starts empty, and a BehaviorSubject hands its latest value to each new subscriber.
     */
    val data: BehaviorSubject<Resource<*>>
    val baseWidget: Widget
    val baseWidgetLayoutSpec: WidgetLayoutSpec

    private val widgetSettings: WidgetSettings
    private val colors: WidgetColors

    init {
        this.baseWidgetViewData = baseWidgetViewData
        data = BehaviorSubject.create()

        baseWidget = baseWidgetViewData.widget
        baseWidgetLayoutSpec = baseWidgetViewData.widgetLayoutSpec

        widgetSettings = baseWidgetViewData.widgetSettings
        colors = baseWidgetViewData.colors
    }

    /**
     * Any BaseWidget subclass, whatever its type parameter, can be equal to this one, while
     * settings and colors are ignored. A null menuId on both sides counts as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        Timber.e("equals, o: " + (other as? BaseWidget<*>)?.baseWidget?.action?.menuId + " == t: " + baseWidget.action?.menuId)
        if (other is BaseWidget<*>) {
            return (other.baseWidget.action?.menuId == baseWidget.action?.menuId
                    && other.baseWidgetLayoutSpec.columnIndex == baseWidgetLayoutSpec.columnIndex
                    && other.baseWidgetLayoutSpec.rowIndex == baseWidgetLayoutSpec.rowIndex
                    && other.baseWidgetLayoutSpec.columnSize == baseWidgetLayoutSpec.columnSize
                    && other.baseWidgetLayoutSpec.rowSize == baseWidgetLayoutSpec.rowSize
                    && other.baseWidget.caption == baseWidget.caption)
        }

        return false
    }

    override fun hashCode(): Int {
        // Built from the same six values that equals compares, so equal items always hash alike.
        // The menuId/caption list hash is folded with the layout list hash using the usual 31
        // multiplier.
        var result = listOf(baseWidget.action?.menuId, baseWidget.caption).hashCode()
        result = 31 * result + listOf(baseWidgetLayoutSpec.columnIndex, baseWidgetLayoutSpec.rowIndex,
                baseWidgetLayoutSpec.columnSize, baseWidgetLayoutSpec.rowSize).hashCode()
        return result
    }
}
