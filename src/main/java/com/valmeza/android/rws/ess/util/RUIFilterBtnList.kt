/*
 * Builds a vertical list of filter rows, each a FilterButton wrapping an inflated filter_check_btn
 * view whose TextViews and CheckBox follow its home count and checked state. setItems clears the
 * layout, makes a separate all button, links each row to it when its home count is nonzero, and
 * adds the rows with dividers between them. Row clicks go to FilterButtonClickListener; the all
 * button gets FilterAllClickListener with this list, the items and the shared OnItemClickListener.
 */
package com.valmeza.android.rws.ess.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.ui.common.FilterAllClickListener
import app.ui.common.FilterButtonClickListener
import app.ui.ids.ViewIds

import com.reflexisinc.reflexisess43.R

class RUIFilterBtnList : LinearLayout {

    interface OnItemClickListener {
        fun updateCounts()
    }

    class FilterButton(
        private val context: Context,
        labelText: String,
        initialHomeCount: Int,
        nonHomeCount: Int,
        showHomeSplit: Boolean = false,
        initialChecked: Boolean = true
    ) {

        /**
         * Inflated with no parent, so it has no layout params until added to a ViewGroup.
         */
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.filter_check_btn, null, false)
        /**
         * Private setters mean homeCount and checked change only through init, setHomeCount and
         * setChecked, which also update the views.
         */
        var homeCount = 0
            private set
        var checked = false
            private set

        var parentButton: FilterButton? = null
        var listener: OnItemClickListener? = null

        init {
            homeCount = initialHomeCount
            checked = initialChecked
            itemView.findViewById<TextView>(ViewIds.labelText).setText(labelText)
            itemView.findViewById<TextView>(ViewIds.homeCountTV).setText(initialHomeCount.toString())
            itemView.findViewById<TextView>(ViewIds.nonHomeCountTV).setText(nonHomeCount.toString())
            itemView.setOnClickListener(FilterButtonClickListener(this))
            // Without the home split, both counts are shown together in a single label.
            if (!showHomeSplit) {
                itemView.findViewById<ImageView>(ViewIds.homeImg).visibility = View.GONE
                itemView.findViewById<View>(R.id.nonHomeImg).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.seperator).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.nonHomeCountTV).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.homeCountTV).setText("$initialHomeCount/$nonHomeCount")
            }
        }


        /**
         * Writes homeCountTV only; when the split is hidden that label showed both counts, such as
         * 3/5, and now shows just the count, such as 4.
         */
        fun setHomeCount(count: Int) {
            homeCount = count
            itemView.findViewById<TextView>(ViewIds.homeCountTV).setText(count.toString())
        }

        /**
         * The non-home count is not stored; only its label changes.
         */
        fun setNonHomeCount(count: Int) {
            itemView.findViewById<TextView>(ViewIds.nonHomeCountTV).setText(count.toString())
        }

        fun setChecked(isChecked: Boolean) {
            checked = isChecked
            itemView.findViewById<CheckBox>(ViewIds.checkbox).isChecked = isChecked
        }
    }


    lateinit var allBtn: FilterButton
        private set
    private val buttons = mutableListOf<FilterButton>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    fun setItems(
        items: List<FilterButton>,
        allBtnText: String,
        homeCount: Int = 0, nonHomeCount: Int = 0,
        listener: OnItemClickListener? = null
    ) {
        this.removeAllViews()
        this.setOrientation(LinearLayout.VERTICAL)
        this.gravity = Gravity.CENTER_HORIZONTAL
        // Built with the home split shown; setItems does not add its view to this layout, it is
        // exposed through allBtn.
        allBtn = FilterButton(context, allBtnText, homeCount, nonHomeCount, true)
        buttons.clear()
        for ((i, btn) in items.withIndex()) {
            // With a nonzero all-button home count, every row gets allBtn as parent and starts
            // unchecked, whatever its initialChecked.
            if (allBtn.homeCount != 0) {
                btn.parentButton = allBtn
                btn.setChecked(false)
            }
            btn.listener = listener
            buttons.add(btn)
            this.addView(btn.itemView)
            // Params are edited after addView because that call gives the parentless inflated view
            // default LinearLayout params.
            btn.itemView.also {
                it.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                it.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
            // Dividers go only between rows: three items get two dividers.
            if (i < items.size - 1) {
                val divider = View(context)
                this.addView(divider)
                divider.also {
                    it.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    it.layoutParams.height = resources.getDimension(R.dimen.one_dp).toInt()
                    (it.layoutParams as LinearLayout.LayoutParams).setMargins(
                        resources.getDimension(R.dimen.half_margin).toInt(), 0, 0, 0
                    )
                    it.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_grey))
                }
            }
        }
        allBtn.itemView.setOnClickListener(FilterAllClickListener(this, items, listener))
    }

    /**
     * Only rows from the last setItems are unchecked; allBtn keeps its state.
     */
    fun uncheckAll()
    {
        buttons.forEach { it.setChecked(false) }
    }
}
