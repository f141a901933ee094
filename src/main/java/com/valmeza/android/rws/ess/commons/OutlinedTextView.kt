/*
 * Draws its text twice in onDraw: first filled in the current text color, then as a stroke in
 * strokeColor and strokeWidth, after which the text color is restored. Because setTextColor would
 * invalidate the view during drawing, the drawingOutline flag turns invalidate into a no-op until
 * the pass ends. The stroke color and width come from the outlineAttrs styleable, falling back to
 * the text color and width zero.
 */
package com.valmeza.android.rws.ess.commons

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.widget.AutoSizeableTextView

import com.valmeza.android.rws.ess.R

/**
* A text view which draws its text with an outline stroke
*/
class OutlinedTextView : TextView, AutoSizeableTextView {

    companion object {
        val TAG = "\$${OutlinedTextView::class.java.simpleName}\$"
    }

    /**
     * Holds pixel values already converted by setStrokeWidth, not raw attribute values.
     */
    private var strokeColor: Int = 0
    private var strokeWidth = 0f

    constructor(context: Context?) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            // Index 0 is read as the color and index 1 as an unscaled float width.
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.outlineAttrs)!!
            strokeColor = typedArray.getColor(0, currentTextColor)
            strokeWidth = typedArray.getFloat(1, defaultStrokeWidth)
            typedArray.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        // Converts the width even when it is the default 0: 0 times the density plus 0.5 gives
        // 0.5, so onDraw still takes the outline path.
        setStrokeWidth(strokeWidth)
    }

    private var drawingOutline = false

    override fun invalidate() {
        // Set only during onDraw, so the setTextColor calls there do not schedule another draw.
        if (drawingOutline) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawingOutline = true

            val paint = paint
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)

            // Saved before the stroke pass, because setTextColor(strokeColor) changes
            // currentTextColor.
            val currentTextColor = currentTextColor

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)

            setTextColor(currentTextColor)
            drawingOutline = false
        } else {
            super.onDraw(canvas)
        }
    }

    private val defaultStrokeWidth: Float = 0f


    /**
     * Does not invalidate, so the new color appears on the next draw.
     */
    fun setStrokeColor(color: Int) {
        this.strokeColor = color
    }


    fun setStrokeWidth(width: Float) {
        // Example: a width of 2 with scaledDensity 3 gives 2 × 3 + 0.5 = 6.5 pixels.
        this.strokeWidth = width * context.resources.displayMetrics.scaledDensity + 0.5f
    }

}
