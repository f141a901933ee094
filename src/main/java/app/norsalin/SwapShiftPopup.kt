/*
 * Builds a full-screen swap-shift preferences popup. Each refresh inflates the layout, sets the
 * title and button labels, and wraps the duration and time pickers in input helpers. Radio
 * buttons, rows, clickers and footer buttons are then wired to listener classes. Those listeners
 * receive this popup, so they can reach prevPopup, data and callback through it. toMinutes parses
 * duration text, and scrollToView centres a view in the scroll view.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.common.DurationInputField
import app.ui.common.ResultCallback
import app.ui.common.TimePickerInput
import app.ui.ids.ViewIds
import com.valmeza.android.reflexisui.commonControls.RUITimePicker
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.util.RUIMultiSwitch
import com.reflexisinc.reflexisess43.R
import unnamed.NorsalinDialogClickListener
import unnamed.RadioCheckedListener
import unnamed.TimePickerChoiceClickListener

@SuppressLint("SetTextI18n")
class SwapShiftPopup(val prevPopup: ShiftSwapDialog, val data: ESSShiftDetailData, val pContext: Context, val callback: ResultCallback<ESSPostShiftRequestMetaObject?>) : BasePopupDialog(pContext) {

    /**
     * super.refresh runs first, then content is added. Every later findViewById depends on the
     * inflated layout, so the order must stay.
     */
    override fun refresh() {
        super.refresh()
        addContent(LayoutInflater.from(context).inflate(R.layout.norsalin_swap_shift_preferences_dialog, null, false))
        setDialogTitle(context.getString(R.string.R_1000000002623))
        setCornerVisible(true)
        setPositiveText(context.getString(R.string.R_1000000002151))
        setNegativeText(context.getString(R.string.R_1000000002591))
        size = PopupSize.FULL_SCREEN
        findViewById<RUIMultiSwitch>(ViewIds.daysMS).setButtons(1)
        // Both helpers share mainLL but own separate pickers, fields and OK/Cancel views.
        val durationPickerInput = DurationInputField(findViewById<RUITimePicker>(ViewIds.durationPicker)
                , findViewById(ViewIds.mainLL)
                , findViewById(ViewIds.fromDurationET)
                , findViewById(ViewIds.toDurationET)
                , findViewById(ViewIds.durationPickerOkTV)
                , findViewById(ViewIds.durationPickerCancelTV))
        durationPickerInput.defaultTime = 240
        val timePickerInput = TimePickerInput(findViewById<RUITimePicker>(ViewIds.timePicker)
                , findViewById(ViewIds.mainLL)
                , findViewById(ViewIds.fromTimeET)
                , findViewById(ViewIds.toTimeET)
                , findViewById(ViewIds.timePickerOkTV)
                , findViewById(ViewIds.timePickerCancelTV))
        val anyDurationLL = findViewById<LinearLayout>(ViewIds.anyDurationLL)
        // The integer codes pick the action in NorsalinDialogClickListener; codes 0 to 6 are
        // used here and must match that class.
        anyDurationLL.setOnClickListener(NorsalinDialogClickListener(3, this))
        findViewById<LinearLayout>(ViewIds.customDurationLL).setOnClickListener(NorsalinDialogClickListener(4, this))
        // RadioCheckedListener takes codes 0 to 3 here, and the order of its two input arguments
        // differs per radio. Swapping them changes which helper the listener gets first.
        findViewById<RadioButton>(ViewIds.anyDurationRadio).setOnCheckedChangeListener(RadioCheckedListener(1, this, durationPickerInput, timePickerInput))
        findViewById<RadioButton>(ViewIds.customDurationRadio).setOnCheckedChangeListener(RadioCheckedListener(2, this, timePickerInput, durationPickerInput))
        // TimePickerChoiceClickListener codes 2 and 3 go with the duration helper, and codes 0 and
        // 1 go with the time helper.
        findViewById<View>(ViewIds.fromClicker).setOnClickListener(TimePickerChoiceClickListener(2, this, durationPickerInput))
        findViewById<View>(ViewIds.toClicker).setOnClickListener(TimePickerChoiceClickListener(3, this, durationPickerInput))
        val anyTimeLL = findViewById<LinearLayout>(ViewIds.anyTimeLL)
        anyTimeLL.setOnClickListener(NorsalinDialogClickListener(5, this))
        findViewById<LinearLayout>(ViewIds.customTimeLL).setOnClickListener(NorsalinDialogClickListener(6, this))
        findViewById<RadioButton>(ViewIds.anyTimeRadio).setOnCheckedChangeListener(RadioCheckedListener(3, this, timePickerInput, durationPickerInput))
        findViewById<RadioButton>(ViewIds.customTimeRadio).setOnCheckedChangeListener(RadioCheckedListener(0, this, durationPickerInput, timePickerInput))
        findViewById<View>(ViewIds.fromTimeClicker).setOnClickListener(TimePickerChoiceClickListener(0, this, timePickerInput))
        findViewById<View>(ViewIds.toTimeClicker).setOnClickListener(TimePickerChoiceClickListener(1, this, timePickerInput))
        // The footer and corner views are looked up after setPositiveText and setNegativeText, so
        // these listeners attach to the views those calls labelled.
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(NorsalinDialogClickListener(0, this))
        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(NorsalinDialogClickListener(1, this))
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(NorsalinDialogClickListener(2, this))
    }

    /**
     * Expects text like "2h 30m": removing "m" gives "2h 30", and splitting on "h " gives 2 and
     * 30, so the result is 150. Blank text returns 0. Text without "h " throws
     * IndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
     */
    fun toMinutes(txt: String): Int {
        if (!txt.isBlank()) {
            val splitTime = txt.replace("m", "").split("h ")
            val hours = splitTime[0].toInt()
            val minutes = splitTime[1].toInt()
            return hours * 60 + minutes
        } else
            return 0
    }

    fun scrollToView(view: View) {
        // The target y is view.y minus half the space left when the view's height is taken from
        // the scroll view's height, which centres the view.
        findViewById<NestedScrollView>(ViewIds.scrollView).smoothScrollTo(view.x.toInt()
                , view.y.toInt() - (findViewById<NestedScrollView>(ViewIds.scrollView).measuredHeight - view.measuredHeight) / 2)
        // The same scroll runs again after 500 ms, using the size and position read at that time.
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler().postDelayed(ScrollToViewRunnable2(this, view), 500)
    }
}
