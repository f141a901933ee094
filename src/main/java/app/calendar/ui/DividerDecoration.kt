/*
 * Draws a thin grey divider after each visible RecyclerView child. It goes under the child for
 * vertical lists and to its right for any other orientation. The init block builds the
 * ColorDrawable and stores the orientation through setOrientation. getItemOffsets then reserves
 * space for the divider, and onDrawOver paints it over the laid-out children in that space. Both
 * overrides and setOrientation catch exceptions and log them with the tag instead of throwing.
 */
package app.calendar.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.valmeza.android.rws.ess.commons.ValmezaBusinessException
import com.reflexisinc.reflexisess43.R

class DividerDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * The backslash escapes keep the dollar signs literal, so the tag reads $DividerDecoration$
     * rather than being treated as a string template.
     */
    private val logTag = "\$${DividerDecoration::class.java.simpleName}\$"
    /**
     * Integer codes that setOrientation accepts: 0 for horizontal and 1 for vertical; any other
     * value is rejected.
     */
    private val horizontalOrientation = 0
    private val verticalOrientation = 1
    /**
     * Assigned in init; the drawing code reads it with !! after construction.
     */
    private var divider: Drawable?
    private var orientation: Int = 0

    /**
     * Reserves room at the bottom of each item for vertical lists and at the right for any other
     * orientation, sized by the drawable's intrinsic height or width.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        // Cleared first, so a null divider or a caught exception leaves the item with no extra
        // offset.
        outRect.set(0, 0, 0, 0)
        try {
            if (divider == null) {
                return
            }
            val drawable = divider!!
            if (orientation == verticalOrientation) {
                outRect.set(0, 0, 0, drawable.intrinsicHeight)
            } else {
                outRect.set(0, 0, drawable.intrinsicWidth, 0)
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    /**
     * Runs after the children are drawn, so each divider is painted on top of them inside the gap
     * reserved by getItemOffsets.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        if (orientation == verticalOrientation) {
            try {
                // In the vertical case each divider spans the parent's width minus its left and
                // right padding.
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    // If a child's layout params are not RecyclerView.LayoutParams this throws,
                    // and the catch logs it and skips the remaining dividers.
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // For example, a child ending at 200 px with a 4 px bottom margin gets a
                    // divider from 204 down to 204 plus the intrinsic height.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider!!.intrinsicHeight
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
            } catch (e: Exception) {
                AppLogger.error(logTag, e)
            }

        } else {
            try {
                // Otherwise each divider spans the parent's height inside its top and bottom
                // padding and starts just past the child's right margin.
                val top = parent.paddingTop
                val bottom = parent.height - parent.paddingBottom
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val left = child.right + params.rightMargin
                    val right = left + divider!!.intrinsicHeight
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
            } catch (e: Exception) {
                AppLogger.error(logTag, e)
            }

        }
    }

    /**
     * Accepts only 0 or 1; any other value is logged as a ValmezaBusinessException and the
     * previous orientation is kept.
     */
    fun setOrientation(orientation: Int) {
        try {
            if (orientation != horizontalOrientation && orientation != verticalOrientation) {
                throw ValmezaBusinessException("invalid orientation")
            }
            this.orientation = orientation
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    /**
     * Here orientation is the constructor argument, which shadows the property. The value passed
     * in is therefore validated and stored, and an invalid one leaves the default 0.
     */
    init {
        try {
            divider = ColorDrawable(
                ContextCompat.getColor(context, R.color.divider_grey)
            )
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
            divider =
                ColorDrawable(
                    ContextCompat.getColor(context, R.color.divider_grey)
                )
        }

        if (divider != null) {
            setOrientation(orientation)
        }
    }
}
