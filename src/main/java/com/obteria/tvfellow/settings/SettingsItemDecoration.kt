/*
 * Draws a horizontal divider under each on-screen row of a RecyclerView, inset from both sides by
 * the same padding. The divider comes either from the theme's listDivider attribute, with no
 * padding, or from a supplied drawable with padding derived from the display metrics. onDraw and
 * onDrawOver place the divider at identical bounds for each attached child, so it is painted once
 * beneath the rows and once above them.
 */
package com.obteria.tvfellow.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.utils.Util

class SettingsItemDecoration: RecyclerView.ItemDecoration {

    private var divider: Drawable? = null
    private var padding: Int = 0

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    /**
     * Reads the theme's listDivider; recycling the TypedArray returns it to the pool once the
     * drawable has been taken, and padding stays 0.
     */
    constructor(ctx: Context) {
        val a = ctx.obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        a.recycle()
    }

    constructor(ctx: Context?, drawable: Drawable) {
        divider = drawable

        var metrics = DisplayMetrics()
        // With a null context or no display, metrics keeps its newly constructed values before
        // Util.dpToPixel(16, ...) sets padding.
        if(ctx != null) ctx.display?.getRealMetrics(metrics)
        padding = Util.dpToPixel(16, metrics)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = padding
        val right = parent.width - padding

        // Only children currently attached are visited, so rows scrolled off screen get no
        // divider.
        val childCount = parent.childCount
        (0 until childCount).forEach {
            val child = parent.getChildAt(it)
            val position = parent.getChildAdapterPosition(child)
            parent.adapter!!.getItemViewType(position)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin and is intrinsicHeight tall, e.g.
            // bottom 200, bottomMargin 8, intrinsicHeight 2 gives top 208 and bottom 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight

            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }

    /**
     * Repeats the onDraw bounds, but this pass runs after the children are drawn, so the divider
     * ends up on top of row content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val left = padding
        val right = parent.width - padding

        val childCount = parent.childCount
        (0 until childCount).forEach {
            val child = parent.getChildAt(it)
            val position = parent.getChildAdapterPosition(child)
            parent.adapter!!.getItemViewType(position)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight

            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }
}
