/*
 * Builds a full-screen popup for asking for additional work on one shift date. It inflates the
 * layout, sets the title and button labels, and wires the duration and time radio options, rows
 * and pickers to shared listener classes that each receive this dialog plus an integer code. When
 * a list of work dates is given, it also builds a row of weekday tabs separated by dividers. All
 * tabs share one list and get a DateFilterClickListener each. The helper methods convert "Xh Ym"
 * text to minutes, scroll a view to the middle of the scroll container and restyle a day tab. The
 * request code, release info and callback are kept as properties, but refresh itself does not read
 * them.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.calendar.ui.DatePatterns
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.timecard.ui.DateUtils
import app.ui.common.DurationInputField
import app.ui.common.ResultCallback
import app.ui.common.ThemeManager
import app.ui.common.TimePickerInput
import app.ui.ids.ViewIds
import com.valmeza.android.reflexisui.commonControls.RUITimePicker
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.schedule.model.ESSStoreIDNameData
import com.reflexisinc.reflexisess43.R
import unnamed.DurationPickerClickListener
import unnamed.ShiftDialogClickListener
import unnamed.TimeOptionCheckedListener

/**
 * shiftDateSkey must be a yyyyMMdd string, because refresh formats it with that pattern. When
 * workDates is null, refresh skips the whole day-tab block and never makes the day switch visible.
 */
class AdditionalWorkDialog(var shiftDateSkey : String, val requestCode : Int, val pContext: Context, private val workDates : List<String>?, val releaseInfo : Map<String, List<ESSStoreIDNameData>>, val callback : ResultCallback<ESSPostShiftRequestMetaObject>) : BasePopupDialog(pContext) {

    @SuppressLint("SetTextI18n")
    override fun refresh() {
        super.refresh()
        // The layout is inflated with no parent and handed to addContent before any of its views
        // are looked up below.
        val view = LayoutInflater.from(context).inflate(R.layout.norsalin_additional_work_dialog, null, false)
        addContent(view)
        dialogTitle = context.getString(R.string.R_1000000002623)
        setCornerVisible(false)
        positiveText = context.getString(R.string.R_1000000002151)
        negativeText = context.getString(R.string.R_1000000002095)
        setSize(PopupSize.FULL_SCREEN)
        findViewById<TextView>(ViewIds.shiftDateET).text = DateUtils.formatDate(shiftDateSkey, "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)

        // Passing null in the fourth slot gives the duration field a single EditText, while the
        // from/to picker below gets two.
        val durationPicker = DurationInputField(
            findViewById<RUITimePicker>(ViewIds.durationPicker),
            findViewById<LinearLayout>(ViewIds.mainLL),
            findViewById<EditText>(ViewIds.shiftDurationET),
            null,
            findViewById<TextView>(ViewIds.durationPickerOkTV),
            findViewById<TextView>(ViewIds.durationPickerCancelTV)
        )

        durationPicker.defaultTime = 240

        // One picker serves both the from and the to EditText. The from and to clickers further
        // down pass this same object and differ only in their index, 0 or 1.
        val fromTimePicker = TimePickerInput(
            findViewById<RUITimePicker>(ViewIds.timePicker),
            findViewById<LinearLayout>(ViewIds.mainLL),
            findViewById<EditText>(ViewIds.fromTimeET),
            findViewById<EditText>(ViewIds.toTimeET),
            findViewById<TextView>(ViewIds.timePickerOkTV),
            findViewById<TextView>(ViewIds.timePickerCancelTV)
        )

        // ShiftDialogClickListener learns which control fired from its first argument: 0 is the
        // negative button, 1 the positive one, 2 and 3 the any/custom duration rows, and 4 and 5
        // the any/custom time rows.
        findViewById<LinearLayout>(ViewIds.anyDurationLL).setOnClickListener(
            ShiftDialogClickListener(
                2,
                this
            )
        )

        findViewById<LinearLayout>(ViewIds.customDurationLL).setOnClickListener(
            ShiftDialogClickListener(
                3,
                this
            )
        )

        // Each radio gets its own TimeOptionCheckedListener index from 0 to 3. The two picker
        // arguments switch order: any-duration and custom-time pass durationPicker first, while
        // custom-duration and any-time pass fromTimePicker first.
        findViewById<RadioButton>(ViewIds.anyDurationRadio).setOnCheckedChangeListener(
            TimeOptionCheckedListener(
                0,
                this,
                durationPicker,
                fromTimePicker
            ))

        findViewById<RadioButton>(ViewIds.customDurationRadio).setOnCheckedChangeListener(
            TimeOptionCheckedListener(
                1,
                this,
                fromTimePicker,
                durationPicker
            ))

        // DurationPickerClickListener codes are 2 for the duration field here, and 0 and 1 for the
        // from and to fields below.
        findViewById<View>(ViewIds.durationClicker).setOnClickListener(
            DurationPickerClickListener(
                2,
                this,
                durationPicker
            )
        )

        findViewById<LinearLayout>(ViewIds.anyTimeLL).setOnClickListener(
            ShiftDialogClickListener(
                4,
                this
            )
        )

        findViewById<LinearLayout>(ViewIds.customTimeLL).setOnClickListener(
            ShiftDialogClickListener(
                5,
                this
            )
        )

        findViewById<RadioButton>(ViewIds.anyTimeRadio).setOnCheckedChangeListener(
            TimeOptionCheckedListener(
                2,
                this,
                fromTimePicker,
                durationPicker
            ))

        findViewById<RadioButton>(ViewIds.customTimeRadio).setOnCheckedChangeListener(
            TimeOptionCheckedListener(
                3,
                this,
                durationPicker,
                fromTimePicker
            ))

        findViewById<View>(ViewIds.fromTimeClicker).setOnClickListener(
            DurationPickerClickListener(
                0,
                this,
                fromTimePicker
            )
        )

        findViewById<View>(ViewIds.toTimeClicker).setOnClickListener(
            DurationPickerClickListener(
                1,
                this,
                fromTimePicker
            )
        )

        if(workDates != null) {
            findViewById<LinearLayout>(ViewIds.daySelectionSwitch).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.daySelectionSwitch).setBackgroundResource(R.drawable.border_secondary_rounded)
            val tvList = mutableListOf<TextView>()
            // Each yyyyMMdd date becomes a tab labelled with its abbreviated weekday from the
            // "EEE" pattern.
            workDates.forEachIndexed { index, workDate ->
                val tempDate = DateUtils.formatDate(workDate, "yyyyMMdd", "EEE")
                val margin = context.resources.getDimension(R.dimen.def_margin)
                val tv = TextView(context)
                // The view is added before its layoutParams are read, because a view has no layout
                // params until a parent assigns them. addView on a LinearLayout supplies
                // LinearLayout.LayoutParams, which is what makes the cast on the next line
                // succeed.
                findViewById<LinearLayout>(ViewIds.daySelectionSwitch).addView(tv)
                val params = tv.layoutParams as LinearLayout.LayoutParams
                // Giving every tab weight 1 makes them split the row's spare width evenly.
                params.weight = 1f
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT

                tv.setPadding(margin.toInt(), margin.toInt(), margin.toInt(), margin.toInt())
                tv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.body_text_size)
                )
                tv.gravity = Gravity.CENTER
                tv.text = tempDate
                // The same mutable list is passed to every tab's listener. Tabs added later in the
                // loop also appear in the lists held by earlier listeners, so after the loop each
                // listener sees all tabs.
                tvList.add(tv)
                // Only the first tab starts in style 1, the highlighted one; the rest use style 2.
                styleDayView(tv, if(index == 0) 1 else 2)
                tv.setOnClickListener(DateFilterClickListener(this, tvList, tv, workDate))
                // Dividers go only between tabs, so n dates give n-1 dividers. For example, three
                // dates produce tab, divider, tab, divider, tab.
                if(index != workDates.size - 1) {
                    val divider = View(context)
                    findViewById<LinearLayout>(ViewIds.daySelectionSwitch).addView(divider)
                    val paramsDivider = divider.layoutParams as LinearLayout.LayoutParams
                    divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_grey))
                    // Each divider is a strip one quarter_margin wide running the full height of
                    // the row.
                    paramsDivider.width = context.resources.getDimension(R.dimen.quarter_margin).toInt()
                    paramsDivider.height = LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
        }

        // The bottom buttons reuse ShiftDialogClickListener with codes 0 (negative) and 1
        // (positive).
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(
            ShiftDialogClickListener(
                0,
                this
            )
        )
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(
            ShiftDialogClickListener(
                1,
                this
            )
        )
    }

    // Converts a duration such as "2h 30m" into minutes
    fun parseDuration(duration: String) : Int {
        // Trace: "2h 30m" loses its "m" to become "2h 30", splits on "h " into ["2","30"], and
        // gives 2*60+30 = 150. Blank input returns 0. Text without "h " yields one element, so
        // index 1 throws, and non-digit parts make toInt throw.
        if(!duration.isBlank()) {
            val editedArray = duration.replace("m", "").split("h ")
            return editedArray[0].toInt() * 60 + editedArray[1].toInt()
        }
        return 0
    }

    fun scrollToView(view: View) {
        // The target y subtracts half of the leftover height so the view ends up vertically
        // centred. For example, view.y 800, a scroll height of 600 and a view height of 100 give
        // 800 - (600-100)/2 = 550. view.y is measured within the view's own parent.
        findViewById<NestedScrollView>(ViewIds.scrollView).smoothScrollTo(
            view.x.toInt(),
            view.y.toInt() - (findViewById<NestedScrollView>(ViewIds.scrollView).measuredHeight - view.measuredHeight)/2
        )
        // After 500 ms the same scroll runs again through ScrollToViewRunnable, which recomputes
        // the offset from the measured sizes at that moment.
        Handler().postDelayed(ScrollToViewRunnable(this, view), 500)
    }

    /**
     * Type 1 uses the theme's secondary colours, 2 gives a transparent background with onSurface
     * text, and 3 gives a grey background with white text. Any other value leaves the view
     * unchanged.
     */
    fun styleDayView(view: TextView, type: Int) {
        when(type) {
            1 -> {
                view.setBackgroundColor(
                    ThemeManager.getThemeAttrColor(
                        context,
                        R.attr.colorSecondary
                    )
                )
                view.setTextColor(
                    ThemeManager.getThemeAttrColor(
                        context,
                        R.attr.colorOnSecondary
                    )
                )
            }
            2 -> {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                view.setTextColor(ThemeManager.getThemeAttrColor(context, R.attr.colorOnSurface))
            }
            3 -> {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.grey))
                view.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

}
