/*
 * Handles a successful day-wise availability response. The fragment's dayDataMap is replaced with
 * the entries keyed by start date. The calendar is then redrawn so CalendarDayBinder recolours
 * each day's dot, and the progress bar is stopped.
 */
package ess.availability.ui

import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.model.ESSDayWiseVailabilityData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

// ─────────────────────────────────────────────────────────────────────────────
// Service callbacks
// ─────────────────────────────────────────────────────────────────────────────

internal class DayAvailabilityCallback(
    private val screen: AvailabilityCalendarFragment,
    handler: ServiceCallHandler
) : ServiceCallback<List<ESSDayWiseVailabilityData>>(handler) {

    /**
     * Each response replaces the whole map, so only the range loaded last has dots; a null map
     * leaves every dot hidden.
     */
    override fun onResponseSuccess(
        call: Call<List<ESSDayWiseVailabilityData>>,
        response: Response<List<ESSDayWiseVailabilityData>>
    ) {
        // Day-wise availability keyed by its start date
        screen.dayDataMap = CollectionUtils2.toMapByField(response.body(), "startDate")
                as MutableMap<String, ESSDayWiseVailabilityData>?
        screen.requireView().findViewById<RfxCalendarView>(R.id.rfxCalendar).notifyCalendarChanged()
        screen.stopProgressBar()
    }
}
