/*
 * Draws section headers over a RecyclerView: getItemOffsets reserves headerHeight above items the
 * callback marks as section starts. onDrawOver inflates one header view, sizes it with
 * measureAndLayout, then rebinds and draws it above each visible child that starts a section or
 * changes title. Every failure is logged and swallowed rather than thrown.
 */
package app.calendar.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.util.StringUtils
import kotlin.math.max

/**
 * The class responsible for managing and displaying section header in the RecyclerView.
 */

class SectionHeaderDecoration(
    private val clampHeaderTop: Boolean,
    private val sectionCallback: SectionCallback,
    private val headerHeight: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Without this reserved gap the drawn header would cover the item's own content.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        try {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            val isSection = sectionCallback.isSectionHeader(pos)
            if (isSection) {
                outRect.top = headerHeight
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        try {
            super.onDrawOver(canvas, parent, state)
            val layoutInflater = LayoutInflater.from(parent.context)
            // A new header view is inflated on every draw pass and reused for all children within
            // it.
            val headerView = layoutInflater.inflate(sectionCallback.getHeaderLayoutId(), parent, false)
            measureAndLayout(headerView, parent)

            // The first visible child gets a header whenever its title differs from this starting
            // value.
            var lastTitle: CharSequence? = "raw"
            val childCount = parent.childCount
            for (layoutPos in 0 until childCount) {
                val child = parent.getChildAt(layoutPos)
                val adapterPos = parent.getChildAdapterPosition(child)
                val curTitle = sectionCallback.getSectionTitle(adapterPos)
                // Binding happens before the check, so the single view always carries the current
                // child's data when drawn.
                sectionCallback.bindHeader(headerView, adapterPos)

                if (lastTitle != curTitle || sectionCallback.isSectionHeader(adapterPos)) {
                    try {
                        canvas.save()
                        // Clamping keeps the header from moving above the list's top; a child at
                        // top 20 with a 48-pixel header draws at 0 instead of -28.
                        if (clampHeaderTop) {
                            canvas.translate(0f, max(0, child.top - headerView.height).toFloat())
                        } else {
                            canvas.translate(0f, (child.top - headerView.height).toFloat())
                        }
                        headerView.draw(canvas)
                        canvas.restore()
                    } catch (e: java.lang.Exception) {
                        AppLogger.error(LOG_TAG, e)
                    }
                    // Only updated after a draw, so consecutive children with the same title share
                    // one header.
                    lastTitle = curTitle
                }
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    interface SectionCallback {
        fun isSectionHeader(position: Int): Boolean
        fun getSectionTitle(position: Int): CharSequence?
        fun getHeaderLayoutId(): Int
        fun bindHeader(headerView: View, position: Int)
    }

    /**
     * Measures the header to the parent's exact width minus horizontal padding and an unspecified
     * height minus vertical padding, then lays it out at the origin so its height is known for the
     * translate step.
     */
    private fun measureAndLayout(headerView: View, parent: ViewGroup) {
        try {
            val width =
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val height =
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            val childWidth: Int = ViewGroup.getChildMeasureSpec(
                width,
                parent.paddingLeft + parent.paddingRight,
                headerView.layoutParams.width
            )
            val childHeight: Int = ViewGroup.getChildMeasureSpec(
                height,
                parent.paddingTop + parent.paddingBottom,
                headerView.layoutParams.height
            )

            headerView.measure(childWidth, childHeight)
            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
        } catch (e: java.lang.Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    companion object {
        val LOG_TAG: String =
            StringUtils.buildTag(SectionHeaderDecoration::class.java, StringUtils.newBuilder("\$"), "\$")
    }
}
