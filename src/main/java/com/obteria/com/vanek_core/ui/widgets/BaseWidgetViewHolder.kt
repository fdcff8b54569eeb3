/*
 * Base view holder that sizes and decorates a widget cell for a fixed 1920 px wide, four-column
 * grid. The constructor colors the header and footer bindings when they exist. It derives the cell
 * gap and the single-column width from the selection border thickness, and it sets up a focus-only
 * border and a state animator on the selector root. bindData then sets the selector root's width
 * from WIDGET_WIDTH_X1, so it relies on the constructor having computed that value first.
 */
package com.obteria.com.vanek_core.ui.widgets

import android.animation.AnimatorInflater
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.databinding.WidgetFooterBinding
import com.obteria.com.vanek_core.databinding.WidgetHeaderBinding
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.WidgetColors
import com.obteria.com.vanek_core.utils.RecyclerAdapter
import com.obteria.com.vanek_core.utils.Util

import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

abstract class BaseWidgetViewHolder(selectorRoot: LinearLayout, widgetRoot: ConstraintLayout, widgetData: WidgetViewData, view: View?, adapter: RecyclerAdapter<*>) : RecyclerAdapter.ExtendedFlexibleViewHolder(view, adapter) {

    protected var selectorRoot: LinearLayout
    protected val WIDGET_HEADER_HEIGHT: Int = 54
    protected val WIDGET_HEIGHT_X2: Int = 588
    private val columnCount: Int = 4
    private val cellMaxSpacing = 25

    protected var widgetColors: WidgetColors
    private var selectionBorderThickness: Int

    val itemSpacing: Int

    protected var WIDGET_WIDTH_X1: Int

    /**
     * Only the width changes, and the cast requires RecyclerView.LayoutParams. For example,
     * columnSize 2 with WIDGET_WIDTH_X1 = 423 gives 846 px.
     */
    open fun bindData(widgetViewData: WidgetViewData, position: Int, data: BehaviorSubject<Resource<*>>) {
        (selectorRoot.layoutParams as RecyclerView.LayoutParams).run {
            width = WIDGET_WIDTH_X1 * widgetViewData.widgetLayoutSpec.columnSize
            selectorRoot.layoutParams = this
        }
    }

    init {
        this.selectorRoot = selectorRoot

        widgetColors = widgetData.colors
        selectionBorderThickness = widgetData.widgetSettings._selectionBorderThickness
        // The gap shrinks as the border grows and never goes below 0: thickness 5 gives 25 - 10 =
        // 15, and thickness 13 gives 0.
        itemSpacing = Math.max(0, cellMaxSpacing - selectionBorderThickness * 2)

        // Header and footer are optional, so if the layout lacks the id, the coloring is skipped.
        widgetRoot.findViewById<View>(R.id.widgetHeaderLayout)?.let { DataBindingUtil.bind<WidgetHeaderBinding>(it) }?.run {
            widgetHeader?.setBackgroundColor(widgetColors._headerBackColor)
            widgetHeaderText?.setTextColor(widgetColors._headerForeColor)
        }

        widgetRoot.findViewById<View>(R.id.widgetFooterLayout)?.let { DataBindingUtil.bind<WidgetFooterBinding>(it) }?.run {
            widgetFooter?.setBackgroundColor(widgetColors._footerBackColor)
            widgetFooterText?.setTextColor(widgetColors._footerForeColor)
        }

        // Applied on both sides of the row, and the !! throws if view is null. Example: padding 90
        // px and itemSpacing 15 give (1920 - 180 - 45) / 4 = 423 px, with integer division
        // dropping the remainder.
        val padding = Util.dpToPixel(45, view?.resources?.displayMetrics!!)
        // Width of a single-column widget on a 1920 px wide screen
        WIDGET_WIDTH_X1 = (1920 - padding * 2 - (columnCount - 1) * itemSpacing) / columnCount

        Timber.e("WIDGET_WIDTH_X1 = " + WIDGET_WIDTH_X1 + ", selectionBorderWidth = " + selectionBorderThickness + ", padding = " + padding)

        // Margins equal to the border thickness leave room for the focus stroke drawn on the
        // selector root around the widget. The cast requires widgetRoot to carry LinearLayout
        // params.
        widgetRoot.layoutParams.run {
            (this as LinearLayout.LayoutParams).bottomMargin = selectionBorderThickness
            topMargin = selectionBorderThickness
            marginEnd = selectionBorderThickness
            marginStart = selectionBorderThickness
        }

        val frame = GradientDrawable()
        frame.shape = GradientDrawable.RECTANGLE
        frame.setColor(Color.TRANSPARENT)
        frame.setStroke(selectionBorderThickness, widgetColors._selectionBorderColor)
        selectorRoot.isClickable = true
        val inner = GradientDrawable()
        inner.shape = GradientDrawable.RECTANGLE
        inner.setColor(Color.TRANSPARENT)

        // StateListDrawable uses the first matching entry, so the focused frame must come before
        // the empty catch-all state set.
        val background = StateListDrawable()
        background.addState(intArrayOf(android.R.attr.state_focused), frame)
        background.addState(intArrayOf(), inner)
        selectorRoot.background = background

        val scale = AnimatorInflater.loadStateListAnimator(view.context, R.drawable.scale_anim)
        selectorRoot.stateListAnimator = scale

        Timber.e("widgetRoot.measuredWidth = " + widgetRoot.measuredWidth + ", selectorRoot.measuredWidth = " + selectorRoot.measuredWidth + " ")
    }
}
