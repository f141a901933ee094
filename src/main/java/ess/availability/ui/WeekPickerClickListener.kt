package ess.availability.ui

import android.view.View
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

/**
 * Opens the week picker with adapterMode set from the week start index plus an optional offset.
 */
class WeekPickerClickListener(activity: ESSAddAvailabilityRequestActivity,dialog: ShiftSelectionDialog) : View.OnClickListener
{
    private val dialog: ShiftSelectionDialog = dialog
    private val activity: ESSAddAvailabilityRequestActivity = activity
    override fun onClick(v: View) {
        var weekOffset = 0
        // The offset is DEF_WEEK_OFFSET from the temporary options and must parse as an int; with
        // no options it is 0.
        if (!CollectionUtils2.isEmptyMap(activity.uicData!!.temporaryAvailUIOptions)) {
            val weekOffsetObj =
                activity.uicData!!.temporaryAvailUIOptions.get(
                    "DEF_WEEK_OFFSET"
                )
            weekOffset = Integer.parseInt(weekOffsetObj as String)
        }
        val startIndex: Int = activity.weekStartIndex + weekOffset
        // adapterMode is one less than the start index, e.g. start 4 with offset 2 gives 5.
        dialog.adapterMode = startIndex - 1
        dialog.show()
    }

}
