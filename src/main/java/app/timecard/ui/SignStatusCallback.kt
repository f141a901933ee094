/*
 * Receives the month's sign statuses and sets them on the dialog's calendar view as
 * weekSignedStatusMap. It then redraws week numbers with true. On failure it redraws with true
 * without new statuses. Both paths do nothing when the dialog has no calendar view.
 */
package app.timecard.ui

import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardSignStatusData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class SignStatusCallback(
  val fragment: MonthPickerDialog,
  handler: ServiceCallHandler
) : ServiceCallback<Map<String, ESSTimecardSignStatusData>>(handler) {
  override fun onResponseSuccess(
    call: Call<Map<String, ESSTimecardSignStatusData>>,
    response: Response<Map<String, ESSTimecardSignStatusData>>
  ) {
    if (fragment.findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView) != null) {
      // The map is set before the redraw. A null body is assigned as it is, replacing any earlier
      // statuses.
      fragment
        .findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView)
        ?.weekSignedStatusMap = response.body()

      fragment
        .findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView)
        ?.bindWeekNumbers(true)
    }
  }

  override fun onResponseFailure() {
    if (fragment.findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView) != null) {
      fragment.findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView)?.bindWeekNumbers(true)
    }
  }
}
