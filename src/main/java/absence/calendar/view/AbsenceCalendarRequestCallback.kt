/*
 * Handles a successful absence-request response: stores the list on the fragment, then has the
 * fragment filter and group the requests and stop its progress bar.
 */
package absence.calendar.view

import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceCalendarRequestData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class AbsenceCalendarRequestCallback(private val fragment: AbsenceCalendarFragment, callback: ServiceCallHandler) :
  ServiceCallback<List<ESSAbsenceCalendarRequestData>>(callback) {
  override fun onResponseSuccess(
    call: Call<List<ESSAbsenceCalendarRequestData>>,
    response: Response<List<ESSAbsenceCalendarRequestData>>
  ) {
    // A null body becomes an empty list, so filtering still runs and clears any old requests.
    fragment.requestList = response.body() ?: ArrayList()
    fragment.filterAndGroupRequests()
    fragment.stopProgressBar()
  }
}
