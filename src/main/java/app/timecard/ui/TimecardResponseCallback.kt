/*
 * Takes a successful timecard response and spreads it into the fragment's cache. Each part of the
 * body is written under its own string key along with the Gson type of its list. The callback then
 * stores the timecard id, the last-update time and the editable flag, sets the visibility of the
 * actions layout and view pager, and hands the shifts and the full body to postTimecardShifts.
 * Nothing happens once the fragment is no longer added.
 */
package app.timecard.ui

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.util.collections.CollectionUtils2
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData
import com.valmeza.android.rws.ess.timecard.model.ESSPayResultData
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class TimecardResponseCallback(private val fragment: TimecardFragment, handler: ServiceCallHandler) :
    ServiceCallback<ESSTimecardData>(handler) {
    override fun onResponseSuccess(call: Call<ESSTimecardData>, response: Response<ESSTimecardData>) {
        // When the response arrives after the fragment was removed, the cache, the views and
        // timecardId are all left untouched.
        if (fragment.isAdded) {
            val shiftsData = response.body()?.shifts
            // The shifts, audit, special pays, warnings, raw punches and unaccepted punches lists
            // are required to be non-null, and each `!!` throws if one is missing. Unaccepted
            // punches use the same ESSRawPunches list type as raw punches but their own key.
            fragment.cache.putObject(
                object : TypeToken<List<ESSTimecardShiftData>>() {}.type,
                "TIMECARD_SHIFT_DATA_LIST",
                shiftsData!!,
            )
            val auditData = response.body()?.audit
            fragment.cache.putObject(
                object : TypeToken<List<ESSAuditData>>() {}.type,
                "TC_AUDIT_LIST",
                auditData!!,
            )
            val specialPays = response.body()?.specialPays
            fragment.cache.putObject(
                object : TypeToken<List<ESSSpecialPayData>>() {}.type,
                "TC_SPECIAL_PAY_LIST",
                specialPays!!,
            )
            val warnings = response.body()?.warnings
            fragment.cache.putObject(
                object : TypeToken<List<ESSWarningsData>>() {}.type,
                "TC_WARNINGS_LIST",
                warnings!!,
            )
            val punches = response.body()?.rawPunches
            fragment.cache.putObject(
                object : TypeToken<List<ESSRawPunches>>() {}.type,
                "TC_RAW_PUNCHES_LIST",
                punches!!,
            )
            val unAcceptPunches = response.body()?.unAcceptedPunches
            fragment.cache.putObject(
                object : TypeToken<List<ESSRawPunches>>() {}.type,
                "TC_UNACCEPTED_PUNCHES",
                unAcceptPunches!!,
            )
            // When pay details are empty, TC_PAY_RESULT_DATA is removed, so readers never see an
            // earlier response's pay results under that key.
            if (!CollectionUtils2.isEmpty(response.body()?.payDetails)) {
                val payDetails = response.body()?.payDetails
                fragment.cache.putObject(
                    object : TypeToken<List<ESSPayResultData>>() {}.type,
                    "TC_PAY_RESULT_DATA",
                    payDetails!!,
                )
            } else {
                fragment.cache.remove("TC_PAY_RESULT_DATA")
            }
            if (!CollectionUtils2.isEmpty(response.body()?.notes)) {
                val notes = response.body()?.notes
                fragment.cache.putObject(
                    object : TypeToken<List<ESSTimecardNotes>>() {}.type,
                    "TC_NOTES_DATA",
                    notes!!,
                )
            } else {
                // Notes are handled differently from pay details: with no notes, an empty list is
                // stored, so TC_NOTES_DATA always holds a list after a successful response.
                fragment.cache.putObject(
                    object : TypeToken<List<ESSTimecardNotes>>() {}.type,
                    "TC_NOTES_DATA",
                    ArrayList<ESSTimecardNotes>(),
                )
            }
            // The body and its lastUpdateTime must be non-null, or `!!` throws here.
            fragment.cache.putLong("TC_LAST_UPDATED_TIME", response.body()?.lastUpdateTime!!)
            // The timecard id names the week's timecard when the associate signs it.
            fragment.timecardId = response.body()?.timecardId ?: 0
            // A missing editable value is stored as false. The visibility check below reads the
            // flag back from the cache rather than from the body.
            fragment.cache.putBoolean("TC_EDITABLE", response.body()?.editable ?: false)
            if (fragment.cache.getBoolean("TC_EDITABLE", false)) {
                fragment.requireView().findViewById<FrameLayout>(R.id.tcActionsLayout)
                    .setVisibility(View.VISIBLE)
            } else {
                fragment.requireView().findViewById<FrameLayout>(R.id.tcActionsLayout).setVisibility(View.GONE)
            }
            // The pager is shown in both cases, whatever the editable flag says.
            fragment.requireView().findViewById<ViewPager>(R.id.timecardViewPager).setVisibility(View.VISIBLE)
            // This runs last, after every cache write above. It receives shiftsData, which is
            // already known to be non-null, plus the whole body.
            fragment.postTimecardShifts(shiftsData, response.body())
        }
    }
}
