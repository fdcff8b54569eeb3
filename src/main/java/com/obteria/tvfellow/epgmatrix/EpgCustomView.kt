package com.obteria.tvfellow.epgmatrix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.graphics.ColorUtils
import com.obteria.com.vanek_core.model.program.EPGData
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.tvfellow.ColorManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

/**
 * The TV guide grid: channels down the left, a time bar across the top and every programme as a
 * box placed by its start and end time, with a line at the current time. It scrolls in time
 * horizontally and through the channels vertically (drag and fling). The grid spans the range of
 * the date picker, from 7 days before today to 14 days after; the visible width shows the tv guide
 * time window (2 hours by default). The view asks its EpgTimeListener for the programmes of the
 * visible channels and days, reports the shown day and touches, and reports taps on a channel or a
 * programme to its EPGClickListener.
 */
class EpgCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface EpgTimeListener {
        /** The day shown changed; time is the time at the left edge of the programmes. */
        fun timeUpdate(time: Long)

        fun epgViewWasTouched()

        /** The programmes of the channel on the day that contains time are needed. */
        fun requestEpgData(channelId: Int, time: Long)
    }

    private var data: EPGData? = null
    val epgData: EPGData?
        get() = data

    private var timeListener: EpgTimeListener? = null
    private var clickListener: EPGClickListener? = null

    private val density = resources.displayMetrics.density
    private val channelWidth = (88 * density).toInt()
    private val timeBarHeight = (32 * density).toInt()
    private val rowHeight = (64 * density).toInt()
    private val gap = max(1, density.toInt())
    private val textPadding = 6 * density

    private val timeWindow: Long =
        ((PrefManager.getInstance(context).getTvGuideTimeWindow() ?: 0).takeIf { it > 0 } ?: 7200) * 1000L
    private val timeOrigin: Long = startOfDay(System.currentTimeMillis(), -7)
    private val timeEnd: Long = startOfDay(System.currentTimeMillis(), 15)

    /** 0 until the view has a width. */
    private var millisPerPixel = 0f
    /**
     * Left-edge time to apply at the next layout (set before the view is measured or re-measured);
     * the grid opens at the current time.
     */
    private var pendingLeftTime: Long? = System.currentTimeMillis() - timeWindow / 4
    private var lastRequestKey = ""
    private var lastReportedDay = -1L

    private val fillPaint = Paint()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * density }
    private val smallTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density }
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val barColor = ColorManager.primary(true)
    private val barTextColor = ColorManager.primaryText(true)
    private val cellTextColor = ColorManager.cellBackgroundText(true)
    private val boxColor = ColorUtils.blendARGB(ColorManager.cellBackground(true), cellTextColor, 0.12f)
    private val currentBoxColor = ColorUtils.blendARGB(ColorManager.cellBackground(true), ColorManager.accent(true), 0.35f)
    private val nowLineColor = ColorManager.accent(true)

    private val scroller = OverScroller(context)
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollBy(distanceX.toInt(), distanceY.toInt())
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            scroller.fling(scrollX, scrollY, -velocityX.toInt(), -velocityY.toInt(), 0, maxScrollX(), 0, maxScrollY())
            postInvalidateOnAnimation()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            handleTap(e.x, e.y)
            return true
        }
    })

    fun setListener(listener: EpgTimeListener) {
        timeListener = listener
    }

    fun setEPGClickListener(listener: EPGClickListener) {
        clickListener = listener
    }

    fun setEpgData(epgData: EPGData?) {
        data = epgData
        lastRequestKey = ""
        invalidate()
    }

    /**
     * Redraws after the data, the channel filter or the time changed; scrollToNow moves the grid
     * to the current time (animated when withAnimation is set).
     */
    fun recalculateAndRedraw(withAnimation: Boolean, scrollToNow: Boolean) {
        if (scrollToNow) {
            scrollToTime(System.currentTimeMillis(), if (withAnimation) 600 else 0)
        } else {
            // Clamps again, since the number of channels may have changed.
            scrollTo(scrollX, scrollY)
        }
        notifyVisibleRange()
        invalidate()
    }

    /**
     * Called on a configuration change, before the view gets its new size: the grid keeps
     * timeBoundary at its left edge once it is laid out again.
     */
    fun redrawAfterConfigChanged(timeBoundary: Long, isLandscape: Boolean) {
        pendingLeftTime = timeBoundary
        requestLayout()
        invalidate()
    }

    /**
     * Scrolls so that time is a quarter of the window from the left edge, which shows the
     * programme running then together with its start.
     */
    fun scrollToTime(time: Long, duration: Int) {
        val leftTime = time - timeWindow / 4
        if (millisPerPixel == 0f) {
            pendingLeftTime = leftTime
            return
        }
        val x = scrollXForLeftTime(leftTime).coerceIn(0, maxScrollX())
        scroller.forceFinished(true)
        if (duration > 0) {
            scroller.startScroll(scrollX, scrollY, x - scrollX, 0, duration)
            postInvalidateOnAnimation()
        } else {
            scrollTo(x, scrollY)
        }
    }

    fun scrollToX(x: Int) {
        pendingLeftTime = null
        scroller.forceFinished(true)
        scrollTo(x, scrollY)
    }

    fun isTimelineVisible(): Boolean {
        if (millisPerPixel == 0f) return false
        val lower = getmTimeLowerBoundary()
        return System.currentTimeMillis() in lower..(lower + timeWindow)
    }

    /** The time at the left edge of the programme area. */
    fun getmTimeLowerBoundary(): Long {
        if (millisPerPixel == 0f) return pendingLeftTime ?: System.currentTimeMillis()
        return timeOrigin + (scrollX * millisPerPixel).toLong()
    }

    override fun scrollTo(x: Int, y: Int) {
        // Before the first layout nothing can be clamped; a restored position is kept as it is.
        if (millisPerPixel == 0f) {
            super.scrollTo(x, y)
        } else {
            super.scrollTo(x.coerceIn(0, maxScrollX()), y.coerceIn(0, maxScrollY()))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shown time stays at the left edge when the width, and so the scale, changes.
        if (pendingLeftTime == null && millisPerPixel > 0f) {
            pendingLeftTime = getmTimeLowerBoundary()
        }
        millisPerPixel = if (w > channelWidth) timeWindow.toFloat() / (w - channelWidth) else 0f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (millisPerPixel == 0f) return
        val leftTime = pendingLeftTime
        pendingLeftTime = null
        if (leftTime != null) {
            scrollTo(scrollXForLeftTime(leftTime), scrollY)
        } else {
            scrollTo(scrollX, scrollY)
        }
        notifyVisibleRange()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        notifyVisibleRange()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidateOnAnimation()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            timeListener?.epgViewWasTouched()
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val epg = data
        if (epg == null || !epg.hasData() || millisPerPixel == 0f) return

        // The canvas is in content coordinates: the visible area starts at (scrollX, scrollY).
        val lower = getmTimeLowerBoundary()
        val upper = lower + timeWindow
        val now = System.currentTimeMillis()
        val count = epg.getChannelCount()
        val firstRow = scrollY / rowHeight
        val lastRow = min(count - 1, (scrollY + height - timeBarHeight) / rowHeight)
        val gridLeft = (scrollX + channelWidth).toFloat()

        // Programmes
        canvas.save()
        canvas.clipRect(gridLeft, (scrollY + timeBarHeight).toFloat(), (scrollX + width).toFloat(), (scrollY + height).toFloat())
        for (row in firstRow..lastRow) {
            val top = (timeBarHeight + row * rowHeight).toFloat()
            val bottom = top + rowHeight - gap
            for (event in epg.getEvents(row)) {
                val start = event.startDate.time
                val end = event.endDate.time
                if (end <= lower || start >= upper) continue
                val left = xForTime(start)
                val right = xForTime(end) - gap
                fillPaint.color = if (now in start until end) currentBoxColor else boxColor
                canvas.drawRect(left, top, right, bottom, fillPaint)

                // The text starts at the visible edge, so a programme that began earlier stays readable.
                val textLeft = max(left, gridLeft) + textPadding
                val available = right - textLeft - textPadding
                if (available <= 0) continue
                textPaint.color = cellTextColor
                smallTextPaint.color = ColorUtils.setAlphaComponent(cellTextColor, 180)
                drawEllipsized(canvas, event.name ?: "", textPaint, textLeft, top + textPadding - textPaint.ascent(), available)
                drawEllipsized(canvas, "${timeFormat.format(event.startDate)} - ${timeFormat.format(event.endDate)}",
                    smallTextPaint, textLeft, bottom - textPadding - smallTextPaint.descent(), available)
            }
        }
        if (now in lower..upper) {
            fillPaint.color = nowLineColor
            val x = xForTime(now)
            canvas.drawRect(x - gap, (scrollY + timeBarHeight).toFloat(), x + gap, (scrollY + height).toFloat(), fillPaint)
        }
        canvas.restore()

        // Time bar with a mark every half hour
        fillPaint.color = barColor
        canvas.drawRect(gridLeft, scrollY.toFloat(), (scrollX + width).toFloat(), (scrollY + timeBarHeight).toFloat(), fillPaint)
        canvas.save()
        canvas.clipRect(gridLeft, scrollY.toFloat(), (scrollX + width).toFloat(), (scrollY + timeBarHeight).toFloat())
        smallTextPaint.color = barTextColor
        fillPaint.color = barTextColor
        val halfHour = 30 * 60 * 1000L
        var mark = lower - Math.floorMod(lower + TimeZone.getDefault().getOffset(lower), halfHour)
        while (mark <= upper) {
            val x = xForTime(mark)
            canvas.drawRect(x, (scrollY + timeBarHeight - 6 * density), x + gap, (scrollY + timeBarHeight).toFloat(), fillPaint)
            canvas.drawText(timeFormat.format(mark), x + textPadding, scrollY + (timeBarHeight - smallTextPaint.ascent()) / 2, smallTextPaint)
            mark += halfHour
        }
        canvas.restore()

        // Channel column
        fillPaint.color = barColor
        canvas.drawRect(scrollX.toFloat(), scrollY.toFloat(), gridLeft, (scrollY + height).toFloat(), fillPaint)
        canvas.save()
        canvas.clipRect(scrollX.toFloat(), (scrollY + timeBarHeight).toFloat(), gridLeft, (scrollY + height).toFloat())
        textPaint.color = barTextColor
        fillPaint.color = ColorUtils.setAlphaComponent(barTextColor, 60)
        for (row in firstRow..lastRow) {
            val top = (timeBarHeight + row * rowHeight).toFloat()
            val channel = epg.getChannelForPosition(row)
            val name = channel?.displayName ?: channel?.systemName ?: ""
            drawEllipsized(canvas, name, textPaint, scrollX + textPadding,
                top + (rowHeight - textPaint.ascent() - textPaint.descent()) / 2, channelWidth - 2 * textPadding)
            canvas.drawRect(scrollX.toFloat(), top + rowHeight - gap, gridLeft, top + rowHeight, fillPaint)
        }
        canvas.restore()
    }

    private fun drawEllipsized(canvas: Canvas, text: String, paint: TextPaint, x: Float, baseline: Float, width: Float) {
        val shown = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END)
        canvas.drawText(shown, 0, shown.length, x, baseline, paint)
    }

    private fun handleTap(x: Float, y: Float) {
        val epg = data ?: return
        if (y < timeBarHeight) return
        val row = ((y + scrollY - timeBarHeight) / rowHeight).toInt()
        if (row < 0 || row >= epg.getChannelCount()) return
        if (x < channelWidth) {
            clickListener?.onChannelClicked(row, epg.getChannelForPosition(row))
            return
        }
        if (millisPerPixel == 0f) return
        val time = timeOrigin + ((x + scrollX - channelWidth) * millisPerPixel).toLong()
        epg.getEvents(row)
            .firstOrNull { it.startDate.time <= time && time < it.endDate.time }
            ?.let { clickListener?.onEventClicked(row, it) }
    }

    /**
     * Reports a change of the shown day and asks for the programmes of the visible channels on the
     * visible days and the day before, once per distinct range (the view model skips days it already has).
     */
    private fun notifyVisibleRange() {
        if (millisPerPixel == 0f) return
        val lower = getmTimeLowerBoundary()
        val upper = lower + timeWindow
        val lowerDay = startOfDay(lower, 0)
        val upperDay = startOfDay(upper, 0)
        if (lowerDay != lastReportedDay) {
            lastReportedDay = lowerDay
            timeListener?.timeUpdate(lower)
        }

        val epg = data ?: return
        val count = epg.getChannelCount()
        if (count == 0) return
        val firstRow = (scrollY / rowHeight).coerceIn(0, count - 1)
        val lastRow = ((scrollY + height - timeBarHeight) / rowHeight).coerceIn(0, count - 1)
        val key = "$firstRow $lastRow ${epg.getChannel(firstRow).id} ${epg.getChannel(lastRow).id} $lowerDay $upperDay"
        if (key == lastRequestKey) return
        lastRequestKey = key
        for (row in firstRow..lastRow) {
            val channelId = epg.getChannel(row).id
            // a day's list holds the programmes that begin in it: the one running over the left
            // edge's midnight comes with the day before
            timeListener?.requestEpgData(channelId, startOfDay(lower, -1))
            timeListener?.requestEpgData(channelId, lower)
            if (upperDay != lowerDay) {
                timeListener?.requestEpgData(channelId, upper)
            }
        }
    }

    private fun xForTime(time: Long): Float = channelWidth + (time - timeOrigin) / millisPerPixel

    private fun scrollXForLeftTime(time: Long): Int = ((time - timeOrigin) / millisPerPixel).toInt()

    private fun maxScrollX(): Int =
        if (millisPerPixel == 0f) 0 else max(0, ((timeEnd - timeOrigin) / millisPerPixel).toInt() - (width - channelWidth))

    private fun maxScrollY(): Int =
        max(0, timeBarHeight + (data?.getChannelCount() ?: 0) * rowHeight - height)

    private fun startOfDay(time: Long, addDays: Int): Long =
        Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DATE, addDays)
        }.timeInMillis
}
