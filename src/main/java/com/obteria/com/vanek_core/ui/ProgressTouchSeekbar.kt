package com.obteria.com.vanek_core.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar

class ProgressTouchSeekbar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : SeekBar(context, attrs, defStyleAttr) {

    private val progressPaint = Paint()

    /**
     * Both constructors pass the default seek bar style through the primary constructor, so init always runs.
     */
    constructor(context: Context): this(context, null, android.R.attr.seekBarStyle)
    constructor(context: Context, set: AttributeSet?): this(context, set, android.R.attr.seekBarStyle)

    init {
        initAttributeSet( attrs )
    }

    /**
     * Only the paint style is set here; attrs is not read.
     */
    fun initAttributeSet(attrs: AttributeSet?) {
        progressPaint.style = Paint.Style.FILL_AND_STROKE
    }

}
