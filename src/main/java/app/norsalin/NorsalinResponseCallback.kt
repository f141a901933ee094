/*
 * Turns a successful norsalin response into fragment state and the cover list. It merges the
 * schedule's shifts with extra-work requests turned into shift rows, flattens and sorts them, and
 * indexes every request by a string key. It then attaches a NorsalinAdapter to the cover
 * RecyclerView and chooses between the list and the no-data text. The extra-work loop must run
 * before the request index, because it rewrites the unitId and shiftSeqNo those same request
 * objects later contribute to their keys.
 */
package app.norsalin

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinRequestResponse
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Fills the norsalin cover fragment from a norsalin response: builds the shift rows, indexes
 * the requests and picks which views to show.
 */
class NorsalinResponseCallback(
    val fragment: NorsalinCoverFragment,
    baseActivity: ServiceCallHandler
) : ServiceCallback<ESSNorsalinRequestResponse>(baseActivity) {
    override fun onResponseSuccess(
        call: Call<ESSNorsalinRequestResponse>,
        response: Response<ESSNorsalinRequestResponse>
    ) {

        // Missing body or schedule falls back to an empty map and offset 0, so the fragment never
        // keeps values from a previous load.
        fragment.storeNames = response.body()?.schedule?.releaseInfo ?: mutableMapOf()
        fragment.weekOffset = response.body()?.schedule?.genShiftId ?: 0

        val others = (response.body()?.schedule?.shifts ?: mutableMapOf()).toMutableMap()
        val additional = response.body()?.shiftRequests?.userExtraWorkRequests.orEmpty()

        // Each extra-work request becomes a shift row of its own, keyed by its date
        additional.forEach { add ->
            add.shiftSeqNo = add.shiftDateSkey.toInt()
            add.unitId = ""
            // Duration is end minus start, so a start of 540 and an end of 1020 gives 480.
            val row = arrayOf(ESSShiftDetailData(
                startDateSkey = add.shiftDateSkey,
                startTime = add.startTime,
                duration = add.endTime - add.startTime,
                shiftSeqNo = add.shiftDateSkey.toInt(),
                unitId = add.unitId,
                genShiftId = add.genShiftId,
                essRequestType = "EW"
            ))
            // This replaces any list already under that key, including schedule shifts, and a
            // later request with the same date replaces an earlier one.
            others[add.shiftDateSkey] = row.asList()
        }

        // The list is rebuilt from scratch on every response, so rows from the previous week are
        // dropped.
        fragment.shiftList = arrayListOf()
        others.forEach { row ->
            row.value.forEach {
                fragment.shiftList.add(it)
            }
        }

        fragment.shiftList.sortWith(ShiftOrderComparator)

        // Keys join unitId, genShiftId and shiftSeqNo with no separator. For example, "U1", 42 and
        // 3 give "U1423". Because extra-work requests are added last, they overwrite any earlier
        // request with the same key.
        fragment.reqMap = mutableMapOf()

        fragment.reqsByDate = response.body()?.schedule?.swapOnMyShifts

        val reqPubs = response.body()?.shiftRequests?.userAdvertisedShifts ?: listOf()

        val reqHistory = (response.body()?.shiftRequests?.userSwapShifts ?: listOf())

        val reqSwaps = reqPubs.plus(reqHistory)

        val reqAdditional = response.body()?.shiftRequests?.userExtraWorkRequests ?: listOf()

        val allReqs = reqSwaps.plus(reqAdditional)

        // Requests are looked up by unit, shift id and sequence number
        allReqs.forEach { req ->
            val key = (req.unitId) + (req.genShiftId.toString()) + (req.shiftSeqNo.toString())
            fragment.reqMap[key] = req
        }

        // A new adapter is created on every response, built from the lists and maps just assigned.
        fragment.requireView().findViewById<RecyclerView>(ViewIds.coverRV).adapter =
            NorsalinAdapter(
                fragment.shiftList,
                fragment.reqMap,
                fragment.reqsByDate,
                ShiftDetailCallback(this)
            )

        if (fragment.shiftList.size > 0) {
            fragment.requireView().findViewById<RecyclerView>(ViewIds.coverRV).visibility =
                View.VISIBLE
            fragment.updateAdditionalWorkButton()
        } else {
            fragment.requireView().findViewById<TextView>(ViewIds.noDataTV).visibility = View.VISIBLE
            // Only an explicit false for schedulePublished shows the unpublished message and hides
            // the extra-work button. A null value is treated as published.
            if (!(response.body()?.schedule?.schedulePublished ?: true)) {
                fragment.requireView().findViewById<TextView>(ViewIds.noDataTV).text = fragment.getString(R.string.R_1000000002105)
                fragment.requireView().findViewById<TextView>(ViewIds.additionalWorkBtn).visibility = View.GONE
            } else {
                fragment.updateAdditionalWorkButton()
            }
        }

        // The loading indicator is hidden on both branches, but only after the list or the no-data
        // view has been set up.
        fragment.requireView().findViewById<FrameLayout>(ViewIds.loadingIndicator).visibility =
            View.GONE
    }
}
