/*
 * Draws a full ring in one colour and, over it, an arc in a second colour covering the span
 * between a start time and an end time. Each time setter converts its value to an angle, stores it
 * and invalidates the view. onDraw then derives the sweep from the two angles. onSizeChanged sizes
 * the arc bounds, and onMeasure passes the same spec for width and height.
 */
package com.valmeza.android.rws.ess.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import app.log.AppLogger
import app.util.StringUtils

import com.reflexisinc.reflexisess43.R

class ESSClockCircleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attributeSet, defStyle) {

    private val clockPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val timePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startTime: Int = 0
    private var endTime: Int = 0
    private var startAngle: Float = 0f
    private var endAngle: Float = 0f
    private var arcBounds : RectF = RectF()
    /**
     * Changing the width updates both paints and redraws, but arcBounds is only recomputed on the
     * next size change.
     */
    var arcWidth = 40f
    set(value) {
        field = value
        clockPaint.strokeWidth = field
        timePaint.strokeWidth = field
        invalidate()
    }

    @ColorInt
    var clockArcResolvedColor = 0
        @ColorInt
        set(value) {
            field = value
            clockPaint.color = field
            invalidate()
        }

    @ColorInt
    var timeArcResolvedColor = 0
        @ColorInt
        set(value) {
            field = value
            timePaint.color = field
            invalidate()
        }

    init {
        clockPaint.style = Paint.Style.STROKE
        clockPaint.strokeCap = Paint.Cap.ROUND
        clockPaint.strokeWidth = arcWidth
        clockPaint.color = ContextCompat.getColor(context,R.color.colorAccent)

        timePaint.style = Paint.Style.STROKE
        timePaint.strokeCap = Paint.Cap.ROUND
        timePaint.strokeWidth = arcWidth
        timePaint.color = ContextCompat.getColor(context,R.color.colorPrimary)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            canvas.drawArc(arcBounds, 0f, 360f, false, clockPaint)
            // A value of zero for either time counts as unset, and then only the ring is drawn.
            if (startTime != 0 && endTime != 0) {
                // Example: start 60 gives startAngle 60 and end 180 gives endAngle 0. The
                // difference of -60 wraps to 300, and 360 - 300 leaves a 60-degree sweep.
                var arcSweepAngle = endAngle - startAngle
                if (arcSweepAngle < 0) {
                    arcSweepAngle += 360
                }
                arcSweepAngle = 360 - arcSweepAngle
                // The angles count counterclockwise from 3 o'clock while drawArc measures
                // clockwise, so the start angle is negated.
                canvas.drawArc(arcBounds, -startAngle, arcSweepAngle, false, timePaint)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The smaller of the two raw measure specs is used for both dimensions.
        val min = if (widthMeasureSpec > heightMeasureSpec) heightMeasureSpec else widthMeasureSpec
        super.onMeasure(min, min)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            // Insetting by half of arcWidth keeps the stroke, which is centred on the path, inside
            // the padded area.
            val left = paddingStart.toFloat() + arcWidth / 2 + 0
            val top = paddingTop.toFloat() + arcWidth / 2 + 0
            val right = w.toFloat() - paddingEnd - arcWidth / 2
            // bottom is derived from w, like right, so the bounds are square.
            val bottom = w.toFloat() - paddingBottom - arcWidth / 2
            arcBounds = RectF(left, top, right, bottom)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    fun getStartTime(): Int = startTime

    fun getEndTime(): Int = endTime

    fun setStartTime(startTime: Int) {
        this.startTime = startTime
        // Time 0 maps to 90 (12 o'clock), and each unit moves the angle half a degree clockwise,
        // so 720 units make a full turn. For example, 900 gives -360, which normalises to 0.
        var angle = 90 - (startTime * 360).toFloat() / (2 * 360)
        // Brings the angle into [0, 360). Negative times push it above 360, and large times push
        // it below 0.
        while (angle >= 360) {
            angle -= 360f
        }
        while (angle < 0) {
            angle += 360f
        }
        startAngle = angle
        invalidate()
    }

    fun setEndTime(endTime: Int) {
        this.endTime = endTime
        // Uses the same mapping as setStartTime, stored in endAngle.
        var angle = 90 - (endTime * 360).toFloat() / (2 * 360)
        while (angle >= 360) {
            angle -= 360f
        }
        while (angle < 0) {
            angle += 360f
        }
        endAngle = angle
        invalidate()
    }

    companion object {
        private val TAG = StringUtils.buildTag(
            ESSClockCircleView::class.java, StringUtils.newBuilder("$"), "$")
    }
}
