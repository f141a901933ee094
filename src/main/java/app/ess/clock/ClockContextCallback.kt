/*
 * Applies the time-clock context returned by the service to a ClockFragment. On success it stores
 * the context on the fragment and sets clock state 0, 3 or 4, depending on whether a device is
 * bound and whether the associate has an employee id. It then loads the dashboard, shows clock
 * buttons for the returned transaction ids and refreshes the button labels.
 */
package app.ess.clock

import android.transition.TransitionManager
import android.widget.RelativeLayout
import app.util.StringUtils
import app.ui.ids.ViewIds
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import retrofit2.Call
import retrofit2.Response

class ClockContextCallback(val clockFragment: ClockFragment, handler: ServiceCallHandler) :
    ServiceCallback<ESSTimeClockContextData>(handler) {
    override fun onResponseSuccess(call: Call<ESSTimeClockContextData>, response: Response<ESSTimeClockContextData>) {

        clockFragment.stopProgressBar()

        // A null body throws here, after the progress bar is already stopped.
        clockFragment.clockContext = response.body()!!
        if (clockFragment.clockContext.device != null) {
            val associate = clockFragment.associateDetails
            // A missing associate or employee id becomes an empty string, so both cases take the
            // state 4 branch.
            var employeeId = associate?.employeeId ?: ""

            if (StringUtils.isEmpty(employeeId)) {
                // Device bound clock, but no employee id available.
                clockFragment.setClockState(4)
            } else {
                // Clock Context data found, user and device bound clock.
                clockFragment.setClockState(0)
            }
        } else {
            // Clock Context data found but no device is bound.
            clockFragment.setClockState(3)
        }

        clockFragment.loadDashboard()
        // A null txnIds list is passed as an empty list.
        clockFragment.setClockButtonsVisibility(response.body()?.txnIds  ?: ArrayList())
        clockFragment.setButtonLabels()
        // Animates the next layout changes under the root layout.
        TransitionManager.beginDelayedTransition(clockFragment.requireView().findViewById<RelativeLayout>(ViewIds.rootRL))
    }

    /**
     * On failure the clock state, context and buttons keep their earlier values.
     */
    override fun onResponseFailure() {
        clockFragment.stopProgressBar()
    }
}
