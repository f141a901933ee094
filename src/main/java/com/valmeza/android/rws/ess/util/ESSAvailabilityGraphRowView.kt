/*
 * Draws one day of an availability rotation as a horizontal bar with rounded ends, where the view
 * width stands for 1440 minutes. Setting rotationData or dayOfWeek, or a size change, rebuilds six
 * range rectangles (three types, two slots each) and requests a redraw. onDraw paints the
 * background, the ranges, a corner mask, an outline and quarter ticks, in that order.
 */
package com.valmeza.android.rws.ess.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.ui.common.ThemeManager
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.reflexisinc.reflexisess43.R

class ESSAvailabilityGraphRowView : View
{
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val formPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val prefPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val onCallPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Indexed [type][timeslot]; types 0, 1 and 2 are drawn with basePaint, prefPaint and
    // onCallPaint.
    private val rangeRects =
        Array(3) { Array( 2) { RectF() } }

    // Initializers run in declaration order, so this and oneDp are ready before init reads them;
    // strokePaint copies the colour only in init.
    var bgPaintColor =
        ThemeManager.getThemeAttrColor(context, R.attr.colorSurface)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val leftStartArc = RectF()
    private val rightStartArc = RectF()

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val leftEndArc = RectF()
    private val rightEndArc = RectF()


    private val oneDp = resources.getDimension(R.dimen.one_dp)
    private val inset = 4
    // Width from the last onSizeChanged; until then it is 0 and every range rectangle is
    // zero-wide.
    var w = 0

    var rotationData = ESSAvailabilityData.RotationData()
        set(value) {
            field = value
            updateRects()
            invalidate()
        }
    // One-based day; the per-day arrays are read at dayOfWeek - 1, so 1 selects entry 0.
    var dayOfWeek = 1
        set(value) {
            field = value
            updateRects()
            invalidate()
        }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    init {
        bgPaint.color = ContextCompat.getColor(context, R.color.bg_grey)
        formPaint.color = ContextCompat.getColor(context, R.color.form_grey)

        basePaint.color = ContextCompat.getColor(context, R.color.graph_base)
        prefPaint.color = ContextCompat.getColor(context, R.color.graph_pref)
        onCallPaint.color = ContextCompat.getColor(context, R.color.graph_on_call)

        strokePaint.color = bgPaintColor
        strokePaint.style = Paint.Style.STROKE

        dividerPaint.color = ContextCompat.getColor(context, R.color.divider_grey)
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.strokeWidth = oneDp
    }

    // Times are in minutes, so a full day (1440 minutes) spans the view width.
    private fun updateRects() {
        // Example: startTime 540 and duration 480 on a 720-pixel view give left 270 and right 510.
        for (type in 0..2) {
            for (timeslot  in 0..1) {
                val data = rotationData.rangeData[type][dayOfWeek - 1][timeslot]
                // On a non-working day every rectangle is emptied, so no range paints whatever
                // rangeData holds.
                if (rotationData.isNonWorkingDay[dayOfWeek - 1])
                    rangeRects[type][timeslot].set(0f, 0f, 0f, 0f)
                else
                    rangeRects[type][timeslot].set(
                        (data.startTime / 1440f) * w,
                        inset*oneDp,
                        ((data.startTime + data.duration) / 1440f) * w,
                        height - inset*oneDp
                    )
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas != null) {
            canvas.drawRect(
                0f, inset*oneDp, width.toFloat(), height - inset*oneDp,
                if (rotationData.isNonWorkingDay[dayOfWeek - 1]) formPaint else bgPaint
            )
            for (type in rangeRects.indices) {
                for (rect in rangeRects[type]) {
                    canvas.drawRect(
                        rect, when (type) {
                            0 -> basePaint
                            1 -> prefPaint
                            else -> onCallPaint
                        }
                    )
                }
            }

            // Must follow the ranges: the thick surface-coloured stroke covers everything outside
            // a semicircular cap at each end, rounding any range that reaches the edges.
            canvas.drawArc(leftStartArc, 90f, 180f, false, strokePaint)
            canvas.drawArc(rightStartArc, -90f, 180f, false, strokePaint)

            // The cap outlines join the two straight lines below, which stop half a band height in
            // from each side where the arcs start.
            canvas.drawArc(leftEndArc, 90f, 180f, false, dividerPaint)
            canvas.drawArc(rightEndArc, -90f, 180f, false, dividerPaint)

            canvas.drawLine(
                (height - inset*2*oneDp)*0.5f,
                inset*oneDp, width - (height - inset*2*oneDp)*0.5f, inset*oneDp, dividerPaint
            )
            canvas.drawLine(
                (height - inset*2*oneDp)*0.5f,
                height - inset*oneDp, width - (height - inset*2*oneDp)*0.5f,
                height - inset*oneDp, dividerPaint
            )
            // Ticks at 6, 12 and 18 hours: a background disc, then a ring half a dp smaller so the
            // 1 dp stroke stays inside it.
            canvas.drawCircle(width*0.5f, height - inset*oneDp, inset*oneDp, bgPaint)
            canvas.drawCircle(
                width*0.5f, height - inset*oneDp, inset*oneDp - oneDp*0.5f, dividerPaint
            )
            canvas.drawCircle(width*0.25f, height - inset*oneDp, inset*oneDp, bgPaint)
            canvas.drawCircle(
                width*0.25f, height - inset*oneDp, inset*oneDp - oneDp*0.5f, dividerPaint
            )
            canvas.drawCircle(width*0.75f, height - inset*oneDp, inset*oneDp, bgPaint)
            canvas.drawCircle(
                width*0.75f, height - inset*oneDp, inset*oneDp - oneDp*0.5f, dividerPaint
            )
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        this.w = w

        // With band height s = h - 2*inset dp, each start oval has radius s and is centred s/2 in
        // from its edge; a stroke of width s covers radii s/2 to 3s/2, leaving a cap of diameter
        // s. Example, oneDp 1 and h 40: s is 32, so the left oval spans -16 to 48.
        strokePaint.strokeWidth = h - inset*2*oneDp
        leftStartArc.set(
            -strokePaint.strokeWidth*0.5f, inset*oneDp - strokePaint.strokeWidth*0.5f,
            h - inset*2*oneDp + strokePaint.strokeWidth*0.5f, h - inset*oneDp + strokePaint.strokeWidth*0.5f
        )
        rightStartArc.set(
            w - (h - inset*2*oneDp) -strokePaint.strokeWidth*0.5f, inset*oneDp - strokePaint.strokeWidth*0.5f,
            w - (h - inset*2*oneDp) + (h - inset*2*oneDp + strokePaint.strokeWidth*0.5f), h - inset*oneDp + strokePaint.strokeWidth*0.5f
        )

        // End ovals are the caps, inset half a dp so the 1 dp outline is not clipped at the view
        // edge.
        leftEndArc.set(
            oneDp*0.5f, inset*oneDp, h - inset*2*oneDp - oneDp*0.5f, h - inset*oneDp
        )
        rightEndArc.set(
            oneDp*0.5f + w - (h - inset*2*oneDp), inset*oneDp, w - oneDp*0.5f, h - inset*oneDp
        )
        // Ranges depend on w and height, so they are recomputed here.
        updateRects()
        invalidate()
    }
}
