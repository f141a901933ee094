package com.valmeza.android.rws.ess.util

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.timecard.ui.DateUtils
import app.ui.common.MultiSwitchAllClickListener
import app.ui.common.MultiSwitchItemClickListener
import app.ui.common.ThemeManager
import com.valmeza.android.rws.ess.commons.ValmezaBusinessException
import com.reflexisinc.reflexisess43.R
import java.util.ArrayList
import java.util.Date

/**
 * Custom layout, which works like neutral checkbox. It is checkbox group implemented as a layout with buttons.
 * Each button has 3 states:
 *          INACTIVE, when field is 2 -> appropriate button has transparent background and on-surface text color
 *          ACTIVE, when field is 1 -> appropriate button has secondary background and on-secondary text color
 *          NONAPPLICABLE, when field is 3 ->  appropriate button has grey background and white text
 *
 * If [setButtons(0)] is called, all buttons will be set to [INACTIVE]
 * If [setButtons(1)] is called, all buttons will be set to [ACTIVE]
 * If [addButtons(buttonNames: List<String>, buttonStates: List<Int>, isWeightSum: Boolean, isFill: Boolean)] is called, each button will be set to its given state
 */
class RUIMultiSwitch : LinearLayout {

    var buttonStates: MutableList<Int> = mutableListOf()
        internal set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    val isAllActive: Boolean
        get() {
            // Only INACTIVE breaks the "all active" check; NONAPPLICABLE buttons are ignored.
            for (btnState in buttonStates) if (btnState == INACTIVE) return false
            return true
        }

    /**
     * Sets all buttons to given preset type.
     *
     * Preset types:
     *      ALL_INACTIVE sets all buttons to [INACTIVE] state
     *      ALL_ACTIVE sets all buttons to [ACTIVE] state
     *
     * @param type - determines [RUIMultiSwitch] preset type
     */
    fun setButtons(type: Int) {
        // Get week days for days of the week labels
        val weekDaysList = DateUtils.getAllDaysBetween(
            DateUtils.startOfWeek(Date()),
            DateUtils.endOfWeek(Date()),
            "EEE"
        )
        // ALL_ACTIVE and ACTIVE share the value 1, and ALL_INACTIVE is 0 while INACTIVE is 2, so
        // preset types and button states must not be mixed.
        when (type) {
            ALL_INACTIVE -> {
                // Seven states match the seven weekday labels; if weekDaysList held fewer names,
                // the extra states are dropped by addButtons.
                val states: MutableList<Int> = ArrayList(7)
                for (i in 0..6) {
                    states.add(INACTIVE)
                }
                addButtons(weekDaysList, states, true, true)
            }
            ALL_ACTIVE -> {
                val states: MutableList<Int> = ArrayList(7)
                for (i in 0..6) {
                    states.add(ACTIVE)
                }
                addButtons(weekDaysList, states, true, true)
            }
            else -> throw ValmezaBusinessException("Unknown preset type")
        }
    }

    /**
     * Sets all given buttons and its states to given buttonStates
     *
     * @param buttonNames [List<String>] containing names of all buttons, can not be [NULL]
     * @param buttonStates buttons states, can not be [NULL]
     */
    fun addButtons(buttonNames: List<String>, buttonStates: List<Int>, isWeightSum: Boolean, isFill: Boolean) {
        setBackgroundResource(R.drawable.border_secondary_rounded)
        // Rebuilding starts from an empty layout, so calling this again replaces the previous
        // buttons and dividers instead of appending.
        removeAllViews()

        val len = buttonNames.size
        val stateList: MutableList<Int> = ArrayList(len)

        for (i in 0 until len) {
            stateList.add(buttonStates[i])
        }
        // The copy holds exactly one state per name, so extra entries in buttonStates are dropped;
        // fewer states than names throws IndexOutOfBoundsException here.
        this.buttonStates = stateList
        val context = context


        // With isWeightSum an extra "all" button is added first, so child views no longer line up
        // with buttonStates indices; the click listener gets the index explicitly instead.
        if (isWeightSum) {

            val allButton = context.getString(R.string.R_1000000002120)
            val tvAll = createButton(allButton, isFill)
            tvAll.setOnClickListener(MultiSwitchAllClickListener(this, tvAll))

            // The "all" button shows ACTIVE only when no entry is INACTIVE, so NONAPPLICABLE
            // entries count as active here; an empty state list also gives ACTIVE.
            val extractedState = if (isAllActive) ACTIVE else INACTIVE
            setButtonColors(tvAll, extractedState)

            addDivider()
        }

        var counter = 0
        for (name in buttonNames) {
            val tv = createButton(name, isFill)
            setButtonColors(tv, this.buttonStates[counter])
            tv.setOnClickListener(MultiSwitchItemClickListener(this, counter, tv, isWeightSum))
            // Dividers go only between item buttons, never after the last one; the divider after
            // the "all" button was already added above.
            if (counter != buttonNames.size - 1) {
                addDivider()
            }
            counter++
        }
    }

    private fun createButton(labelText: String, isFill: Boolean): TextView {
        val context = context
        val margin = context.resources.getDimension(R.dimen.def_margin)
        val tv = TextView(context)
        // The view is added before its params are read, so the cast yields this LinearLayout's
        // LayoutParams rather than null.
        addView(tv)
        val params = tv.layoutParams as LayoutParams
        params.weight = 1f
        // Width 0 with weight 1 splits the row evenly among buttons; with WRAP_CONTENT the weight
        // only shares leftover space after each label's own width.
        params.width = if (isFill) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val pad = margin.toInt()
        tv.setPadding(0, pad, 0, pad)
        // The dimension is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size))
        tv.gravity = Gravity.CENTER
        tv.text = labelText
        return tv
    }

    private fun addDivider() {
        val divider = View(context)
        addView(divider)
        val params = divider.layoutParams as LayoutParams
        divider.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.divider_grey
            )
        )
        // The divider's width is quarter_margin converted to whole pixels by truncation, e.g. 2.75
        // px becomes 2.
        params.width = context.resources.getDimension(R.dimen.quarter_margin).toInt()
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    internal fun setButtonColors(textView: TextView, state: Int) {
        // Any state other than the three known values leaves the view's colors unchanged.
        when (state) {
            INACTIVE -> {
                textView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                textView.setTextColor(
                    ThemeManager.getThemeAttrColor(
                        context,
                        R.attr.colorOnSurface
                    )
                )
            }
            ACTIVE -> {
                textView.setBackgroundColor(
                    ThemeManager.getThemeAttrColor(
                        context,
                        com.google.android.material.R.attr.colorSecondary
                    )
                )
                textView.setTextColor(
                    ThemeManager.getThemeAttrColor(
                        context,
                        com.google.android.material.R.attr.colorOnSecondary
                    )
                )
            }
            NONAPPLICABLE -> {
                textView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey
                    )
                )
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        }
    }

    companion object {
        const val ALL_INACTIVE = 0
        const val ALL_ACTIVE = 1
        const val ACTIVE = 1
        const val INACTIVE = 2
        const val NONAPPLICABLE = 3
    }
}
