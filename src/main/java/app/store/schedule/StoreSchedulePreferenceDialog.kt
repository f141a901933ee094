/*
 * Shows a popup for editing a store schedule filter: the date (today or a picked one), all days
 * versus scheduled days, and the view type. refresh builds the content from the current filter
 * values and wires radio listeners that write choices straight into storeScheduleFilterData.
 * onCreate sets the title, button texts and size. The positive button copies the picker's date
 * into the filter and hands that same object to filterCallback before dismissing. The negative
 * button only dismisses.
 */
package app.store.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.reflexisui.datePicker.RfxDatePicker
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns
import java.util.Date

class StoreSchedulePreferenceDialog(context : Context, var storeScheduleFilterData : ESSStoreScheduleFilterData) : BasePopupDialog(context)  {

    /**
     * Receives the edited filter when the positive button is tapped; if it is null, the dialog
     * just closes.
     */
    var filterCallback : ((ESSStoreScheduleFilterData) -> Unit)? = null

    override fun refresh() {
        super.refresh()

        val inflater = LayoutInflater.from(context)

        // Inflated with the dialog container as parent for layout params but not attached;
        // addContent at the end of refresh attaches it.
        val view : View? = inflater?.inflate(R.layout.popup_store_schedule_prefrence,findViewById<LinearLayout>(ViewIds.llDialogContainer),false)


        // yyyyMMdd output matches the format that the filter's selectedDate is compared and set in
        // below.
        view?.findViewById<RfxDatePicker>(ViewIds.rfxDatePicker)?.setOutputFormat("yyyyMMdd")
        view?.findViewById<RfxDatePicker>(ViewIds.rfxDatePicker)?.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)

        // Today is checked only when the stored date equals today's yyyyMMdd string; any other
        // value, including null, checks the explicit date option.
        if (DateUtils.formatDate(Date(),"yyyyMMdd") == storeScheduleFilterData.selectedDate)
            view?.findViewById<RadioButton>(ViewIds.rbToday)?.isChecked = true
        else
            view?.findViewById<RadioButton>(ViewIds.rbSelectDate)?.isChecked = true


        // Date Picker
        // Any date picked on the wheels marks the explicit date option as checked.
        view?.let { it.findViewById<RfxDatePicker>(ViewIds.rfxDatePicker)?.setListener(DatePickerCallback(it)) }

        // Listeners
        view?.findViewById<RadioButton>(ViewIds.rbToday)?.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (compoundButton.isPressed  && isChecked){

                // Only moves the picker to today; the filter's date is taken from the picker when
                // the positive button is tapped.
                view?.let {
                    view.findViewById<RfxDatePicker>(ViewIds.rfxDatePicker)?.let { rfxDatePicker ->
                        rfxDatePicker.setDateFromString(DateUtils.formatDate(Date(),"yyyyMMdd"),"yyyyMMdd")
                    }
                }


            }

        }


        // The isPressed check limits these listeners to user taps, so the programmatic isChecked
        // calls further down do not write back into the filter.
        view?.findViewById<RadioButton>(ViewIds.rbShowAll)?.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (compoundButton.isPressed  && isChecked){
                storeScheduleFilterData.isShowAllDays = true
            }

        }


        view?.findViewById<RadioButton>(ViewIds.rbShowScheduled)?.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (compoundButton.isPressed  && isChecked){
                storeScheduleFilterData.isShowAllDays = false
            }

        }


        view?.findViewById<RadioButton>(ViewIds.rbDayView)?.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (compoundButton.isPressed  && isChecked){
                storeScheduleFilterData.viewType = 3
            }

        }


        view?.findViewById<RadioButton>(ViewIds.rb3DayView)?.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (compoundButton.isPressed  && isChecked){
                storeScheduleFilterData.viewType = 2
            }

        }


        view?.findViewById<RadioButton>(ViewIds.rbWeekView)?.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (compoundButton.isPressed  && isChecked){
                storeScheduleFilterData.viewType = 1
            }

        }


        // selecting filter option
        if (storeScheduleFilterData.isShowAllDays)
            // These initial checks run after the listeners are attached, which is safe only
            // because of the isPressed guard.
            view?.findViewById<RadioButton>(ViewIds.rbShowAll)?.isChecked = true
        else
            view?.findViewById<RadioButton>(ViewIds.rbShowScheduled)?.isChecked = true


        // selecting view option: 3 = day, 2 = three days, 1 = week
        when(storeScheduleFilterData.viewType){
            // Checks the radio matching viewType; any value other than 1, 2 or 3 leaves none of
            // the three checked.
            3 ->  {
                view?.findViewById<RadioButton>(ViewIds.rbDayView)?.isChecked = true

            }

            2 ->  {
                view?.findViewById<RadioButton>(ViewIds.rb3DayView)?.isChecked = true

            }

            1 ->  {
                view?.findViewById<RadioButton>(ViewIds.rbWeekView)?.isChecked = true
            }
        }

        // setting selected date
        view?.findViewById<RfxDatePicker>(ViewIds.rfxDatePicker)?.setDateFromString(storeScheduleFilterData.selectedDate,"yyyyMMdd")


        // The content is added only after every radio and the picker have been set from the
        // filter.
        addContent(view!!)

    }

    /**
     * The dialog base is set up first, then its own title, button texts, corner visibility and
     * size are applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDialogTitle(context.resources.getString(R.string.R_1000000002546))
        setPositiveText(context.resources.getString(R.string.R_1000000002070))
        setNegativeText(context.resources.getString(R.string.R_1000000002095))
        setCornerVisible(false)

        size = PopupSize.DYNAMIC

        //Listeners
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener {
            // Closing here does not undo isShowAllDays or viewType values already written into the
            // filter by the radio listeners.
            dismiss()
        }
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener {
            // The picker's date replaces the filter date only on confirmation, so wheel changes or
            // the Today radio alone never touch it.
            findViewById<RfxDatePicker>(ViewIds.rfxDatePicker)?.let { rfxPicker ->
                storeScheduleFilterData.selectedDate = rfxPicker.selectedDate
            }
            // The callback gets the same filter instance the dialog was built with, not a copy.
            filterCallback?.let { it(storeScheduleFilterData) }
            dismiss()
        }
    }

}
