/*
 * Popup that lists legend entries, each an icon with a label and an optional tint, each followed
 * by a one-dp grey divider. refresh sets up the base popup's title, a single positive button,
 * dynamic size and cancel on outside touch, then builds rows from legendItems. legendItems must
 * therefore be set before refresh runs for its rows to appear. The positive button and the corner
 * icon both dismiss.
 */
package app.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import com.reflexisinc.reflexisess43.R

class LegendDialog(context: Context) : BasePopupDialog(context) {
    var legendItems: List<LegendObject> = emptyList()

    override fun refresh() {
        super.refresh()
        dialogTitle = context.getString(R.string.R_1000000002205)
        isCornerVisible = true
        isPositiveButtonVisible = true
        positiveText = context.getString(R.string.R_1000000002070)
        isNegativeButtonVisible = false
        size = PopupSize.DYNAMIC
        setCanceledOnTouchOutside(true)
        this.findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener { dismiss() }

        val legendLayout =
            LayoutInflater.from(context).inflate(R.layout.legend_dialog, null, false)

        // Content is attached before the loop because the rows' container, legendsLL, is looked up
        // through the dialog.
        addContent(legendLayout)

        for (item in legendItems) {
            val legendItem =
                LayoutInflater.from(context).inflate(R.layout.legend_item, null, false)
            legendItem.findViewById<ImageView>(ViewIds.legendIcon).setImageDrawable(ContextCompat.getDrawable(context, item.resId))
            val legendText = legendItem.findViewById<TextView>(ViewIds.legendText)
            legendText.setText(context.getString(item.text))

            // setColorFilter with a plain color applies it in SRC_ATOP mode, recolouring the
            // icon's opaque pixels.
            if (item.tint != null) {
                legendItem.findViewById<ImageView>(ViewIds.legendIcon).setColorFilter(item.tint)
            }

            this.findViewById<LinearLayout>(ViewIds.legendsLL).addView(legendItem)

            val divider = View(context)
            // The divider is added before its params are edited: addView gives it default
            // LinearLayout params, which the cast below needs.
            this.findViewById<LinearLayout>(ViewIds.legendsLL).addView(divider)
            (divider.layoutParams as LinearLayout.LayoutParams).apply {
                divider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.divider_grey,
                    ),
                )

                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = context.resources.getDimension(R.dimen.one_dp).toInt()

            }
        }

        this.findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener { dismiss() }
    }

    /**
     * One legend row: drawable and string resource ids, plus an optional color applied to the icon
     * when non-null.
     */
    data class LegendObject(@DrawableRes val resId: Int, @StringRes val text: Int, val tint: Int? = null)

}
