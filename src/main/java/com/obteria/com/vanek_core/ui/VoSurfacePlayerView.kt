/*
 * Subclass of voSurfaceView whose constructors all chain down to the three-argument super
 * constructor, so it can be created from code or inflated from XML.
 */
package com.obteria.com.vanek_core.ui

import android.content.Context
import android.util.AttributeSet

import com.telvinex.OSMPUtils.voSurfaceView

class VoSurfacePlayerView : voSurfaceView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
