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
        // The offset is DEF_WEEK_OFFSET from the temporary options (a number, or its text); without
        // it the offset is 0.
        if (!CollectionUtils2.isEmptyMap(activity.uicData!!.temporaryAvailUIOptions)) {
            val weekOffsetObj =
                activity.uicData!!.temporaryAvailUIOptions.get(
                    "DEF_WEEK_OFFSET"
                )
            weekOffset = weekOffsetObj?.toString()?.toDouble()?.toInt() ?: 0
        }
        val startIndex: Int = activity.weekStartIndex + weekOffset
        // adapterMode is the last week that can be picked, e.g. start 4 with offset 2 gives 5;
        // without an offset every week can be picked (0 means no limit).
        dialog.adapterMode = if (weekOffset > 0) startIndex - 1 else 0
        dialog.show()
    }

}
