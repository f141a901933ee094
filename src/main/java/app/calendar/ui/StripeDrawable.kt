/*
 * Builds a repeating diagonal-stripe pattern. At construction, the builder's size and colour are
 * used once to draw three parallel diagonals into a square bitmap tile. That tile becomes a
 * repeating shader on the paint. draw then fills the whole canvas with that paint, and alpha and
 * colour-filter changes go to the same paint.
 */
package app.calendar.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class StripeDrawable private constructor(builder: Builder) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * size and color are declared above the init block, so they are already set when it draws the
     * tile, because Kotlin runs initializers in textual order. size must be positive, since
     * Bitmap.createBitmap rejects zero or negative sizes.
     */
    private val size: Int = builder.size

    @ColorInt
    private val color: Int = builder.color
    /**
     * Fills the whole current clip rather than getBounds(), and shader tiles are placed relative
     * to the canvas origin.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * The constructor reads these values once, so changing a builder after build() does not affect
     * drawables already made.
     */
    class Builder {
        @ColorInt
        var color = -0xf2f2f2
        var size = 40
        fun build(): StripeDrawable {
            return StripeDrawable(this)
        }
    }

    init {
        // Draws diagonal stripes into a square tile that the paint repeats
        val strip: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.style = Paint.Style.FILL
        // The stroke is a fixed 15 px whatever the tile size, so smaller tiles give more closely
        // spaced stripes of the same width.
        p.strokeWidth = 15f
        val c = Canvas(strip)
        p.color = color
        c.drawLine(0f, 0f, size.toFloat(), size.toFloat(), p)
        // Draws y = x - size, which is the right-hand neighbour tile's main diagonal. With size 40
        // it runs from (25, -15) to (80, 40), and only the corner where that stroke spills into
        // this tile is kept, so stripes stay continuous across tile edges.
        c.drawLine(0f + size - 15f, -15f, (size * 2).toFloat(), size.toFloat(), p)
        // Draws y = x + size for the left-hand neighbour in the same way. With size 40 it runs
        // from (-40, 0) to (15, 55).
        c.drawLine(0f - size, 0f, 15f, size + 15f, p)
        // REPEAT on both axes copies the tile across and down, joining the diagonals into
        // continuous stripes.
        paint.shader = BitmapShader(strip, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
}
