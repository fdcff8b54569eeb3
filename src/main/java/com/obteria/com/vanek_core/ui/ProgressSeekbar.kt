/*
 * Custom View that holds a progress value and a paint, and sets that paint to fill and stroke when
 * it is constructed.
 */
package com.obteria.com.vanek_core.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ProgressSeekbar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    private var progress: Int = 0
    private val progressPaint = Paint()

    /**
     * Both secondary constructors delegate to the primary one with style 0, so the init block runs
     * whichever constructor is used.
     */
    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    init {
        initAttributeSet(attrs)
    }

    fun initAttributeSet(attrs: AttributeSet?) {
        progressPaint.style = Paint.Style.FILL_AND_STROKE
    }
}
