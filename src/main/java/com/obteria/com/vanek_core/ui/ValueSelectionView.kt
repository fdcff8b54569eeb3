/*
 * A headline with one value picked from optionItemList, stepped through with D-pad left and right,
 * and flanked by arrows tinted to show whether another step is possible. Keys this view does not
 * consume, together with BACK, are pushed to keyHandlingSubject as (keyCode, view, event) triples.
 * Gaining focus publishes hashCode(), which is the headline view's hash, to optionIdEventSubject.
 * setColor must run before optionItem is assigned or an arrow key is pressed, because updateArrows
 * dereferences colors with !!. Setting optionItemList before optionItem keeps the arrow state in
 * line with the real index.
 */
package com.obteria.com.vanek_core.ui

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.utils.Util

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlin.Triple

import timber.log.Timber

class ValueSelectionView : LinearLayout {

    val TAG: String = javaClass.simpleName

    private var leftIndicator: ImageView
    private var rightIndicator: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        Timber.e("ValueSelectionView, init")
        // Inflates the layout into this view, so every findViewById below must come after it.
        LinearLayout.inflate(getContext(), R.layout.value_selection_view, this)

        rootLayout = findViewById(R.id.valueSelectionViewRoot)
        optionItemHeadline = findViewById(R.id.optionItemHeadline)
        optionItemText = findViewById(R.id.optionItem)
        leftIndicator = findViewById(R.id.leftIndicator)
        rightIndicator = findViewById(R.id.rightIndicator)

        rootLayout.setOnKeyListener(SelectKeyListener())
        rootLayout.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Subscribers can identify which ValueSelectionView took focus by this id.
                this.optionIdEventSubject?.onNext(this.hashCode())
            }
        }
    }

    var colors: ValueSelectionViewColors? = null
    var keyHandlingSubject: PublishSubject<Triple<Int, View?, KeyEvent?>>? = null
    var optionIdEventSubject: BehaviorSubject<Int>? = null
    var rootLayout: ConstraintLayout
    var optionItemHeadline: AppCompatTextView
    var optionItemText: AppCompatTextView

    var headlineText: String = ""
        set(value) {
            optionItemHeadline.text = value
            field = value
        }

    /**
     * Each assignment repaints the arrows, so colors must already be set by then.
     */
    var optionItem: String = ""
        set(value) {
            optionItemText.text = value
            Timber.e("optionItem was from $field to $value")
            field = value
            updateArrows()
        }




    /**
     * A value that is not in this list gives index -1 from indexOf, which the key handler and
     * updateArrows handle as described there.
     */
    var optionItemList: List<String> = listOf()

    /**
     * The id published on focus comes from the headline view, so it differs between instances.
     */
    override fun hashCode(): Int {
        return optionItemHeadline.hashCode()
    }


    inner class SelectKeyListener : OnKeyListener {
         override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            var handled = false

            // Only ACTION_DOWN is handled, so ACTION_UP events fall through as unhandled and are
            // forwarded to the subscriber.
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                Timber.e(TAG, "ACTION_DOWN")
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        Timber.e("KEYCODE_DPAD_LEFT")
                        // With the list [A, B, C] and B selected, the index is 0 and A is chosen.
                        // On the first item, or when the value is not in the list (-1 - 1 = -2),
                        // nothing changes, but the key is still consumed so focus does not leave
                        // the view.
                        val previousIndex = optionItemList.indexOf(optionItem) - 1
                        if (previousIndex >= 0) {
                            optionItem = optionItemList[previousIndex]
                        }
                        updateArrows()
                        handled = true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // With the list [A, B, C] and B selected, C is chosen. A value that is not
                        // in the list gives -1 + 1 = 0, so right jumps to the first item.
                        val nextIndex = optionItemList.indexOf(optionItem) + 1
                        if (nextIndex <= optionItemList.lastIndex) {
                            optionItem = optionItemList[nextIndex]
                        }
                        updateArrows()
                        handled = true
                    }
                    // BACK is both forwarded and consumed, leaving the subscriber to decide what
                    // to do with it.
                    KeyEvent.KEYCODE_BACK -> {
                        keyHandlingSubject?.onNext(Triple(keyCode, v, event))
                        handled = true
                    }
                }
            }

            Log.e(TAG, "onKey handled = $handled")

            // Keys not consumed here are passed on to the subscriber.
            if (!handled) {
                keyHandlingSubject?.onNext(Triple(keyCode, v, event))
            }

            return handled
        }

    }

    private fun updateArrows() {
        Timber.e("updateArrows, ${optionItemHeadline.text}, $optionItem")
        // For an empty list both the index and lastIndex are -1, so the right arrow is disabled
        // and the left one stays enabled. A single-item list disables both arrows.
        val selectItemIndex = optionItemList.indexOf(optionItem)
        val enableLeftArrowDrawable = leftIndicator.background
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // views that share the same drawable resource.
        enableLeftArrowDrawable.mutate()

        val enableLeftArrowDrawablecolorFilter: ColorFilter? = if (selectItemIndex == 0) PorterDuffColorFilter(colors!!.arrowDisabledColor, PorterDuff.Mode.SRC_IN)
            else PorterDuffColorFilter(colors!!.arrowColor, PorterDuff.Mode.SRC_IN)

        enableLeftArrowDrawable.colorFilter = enableLeftArrowDrawablecolorFilter
        leftIndicator.setImageDrawable(enableLeftArrowDrawable)

        val enableRightArrowDrawable = rightIndicator.background
        enableRightArrowDrawable.mutate()

        val enableRightArrowDrawablecolorFilter: ColorFilter? = if (selectItemIndex == this.optionItemList.lastIndex) PorterDuffColorFilter(colors!!.arrowDisabledColor, PorterDuff.Mode.SRC_IN)
        else PorterDuffColorFilter(colors!!.arrowColor, PorterDuff.Mode.SRC_IN)

        enableRightArrowDrawable.colorFilter = enableRightArrowDrawablecolorFilter
        rightIndicator.setImageDrawable(enableRightArrowDrawable)
    }

     data class ValueSelectionViewColors(val arrowColor: Int,
                                         val arrowDisabledColor: Int,
                                         val headlineForeColor: Int,
                                         val optionForeColor: Int,
                                         val selectedBackColor: Int,
                                         val backColor: Int)

    fun setColor(c: ValueSelectionViewColors) {
        this.colors = c

        /**
         * The root's background comes from a state-list drawable built from backColor and
         * selectedBackColor.
         */
        val drawable = Util.getStateListDrawable(c.backColor, c.selectedBackColor)
        rootLayout.background = drawable

        optionItemText.setTextColor(c.optionForeColor)
        optionItemHeadline.setTextColor(c.headlineForeColor)
    }

}
