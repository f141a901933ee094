/*
 * On a successful request-context response, indexes the leave reason codes by requestTypeCode into
 * the fragment's map. It caches that map under RWS_REASON_CODES, where DateRangeChangeHandler
 * looks for it on later range changes. It then fetches leave requests for the dates this callback
 * was built with.
 */
package absence.calendar.view

import app.util.collections.CollectionUtils2
import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
class RequestContextCallback(
  private val fragment: AbsenceCalendarFragment,
  private val startDate: String,
  private val endDate: String,
  handler: ServiceCallHandler
) :
  ServiceCallback<ESSRequestContext>(handler) {
  override fun onResponseSuccess(call: Call<ESSRequestContext>, response: Response<ESSRequestContext>) {
    // If the resulting map is null, the !! in the cache step throws and no fetch follows.
    fragment.reasonCodeMap =
      CollectionUtils2.toMapByField(
        response.body()?.rwsLeaveReasonCodes,
        "requestTypeCode"
      ) as MutableMap<String, ESSRequestReasonCode>?
    GlobalPreferences.getInstance().putObject(
      ReasonCodeMapType().type, "RWS_REASON_CODES", fragment.reasonCodeMap!!
    )

    // Fetching happens only after the map is set and cached.
    fragment.fetchLeaveRequests(
      startDate, endDate
    )
  }
}
