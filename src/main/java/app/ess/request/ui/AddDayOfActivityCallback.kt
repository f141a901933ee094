/*
 * Handles the result of the request-context call for the add-day screen. On an accepted response
 * it shows the total leave days, hands the context and accrual balances to ESSAddDayOfActivity
 * and, for request type "D", stores the available hours as a JSON string. It then saves the shift
 * and AVP conflict lists in the activity's storage and shows or hides the conflicts label, wiring
 * ConflictsClickListener2 to it. Failures and rejected HTTP codes only stop the progress bar, and
 * every path ends by stopping it.
 */
package app.ess.request.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valmeza.android.rws.ess.model.ESSAvailableHoursConfig
import com.valmeza.android.rws.ess.model.ESSAvpConflicts
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSShiftConflicts
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.BaseCallback
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import retrofit2.Call
import retrofit2.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.MessageFormat
import java.util.LinkedHashSet
import java.util.Locale

/*
 * Receives the request context and shows the requested days, leave balance values and conflicts.
 */
class AddDayOfActivityCallback(val activity : ESSAddDayOfActivity)
    : BaseCallback<ESSRequestContext>()
{
    /**
     * Network failures leave every view and stored value untouched; only the progress indicator is
     * cleared.
     */
    override fun onFailure(call: Call<ESSRequestContext>, t: Throwable) =
        activity.stopProgressBar()

    @SuppressLint("SetTextI18n")
    override fun onResponse(call: Call<ESSRequestContext>, response: Response<ESSRequestContext>)
    {
    // Everything inside this branch relies on a non-null body, which is dereferenced with !!
    // below.
    if (checkHttpResponseCode(response)) {
        // With zero or fewer days the label keeps whatever visibility and text it already had.
        if (response.body()!!.totalLeaveDays > 0) {
            activity.findViewById<TextView>(ViewIds.requestedDaysTv).visibility = View.VISIBLE
            // A count of exactly one uses a different suffix resource from other counts, and that
            // other resource is lowercased; e.g. 3 gives "<label> : 3 <lowercased resource>".
            if (response.body()!!.totalLeaveDays == 1) {
                activity.findViewById<TextView>(ViewIds.requestedDaysTv).text =
                    StringBuilder().append(activity.getString(R.string.R_1000000002769)).append(" : ").append(response.body()?.totalLeaveDays.toString())
                        .append(" ").append(activity.getString(R.string.R_1000000002285)).toString()
                activity.findViewById<TextView>(ViewIds.requestedDaysTv).setTypeface(null, Typeface.ITALIC)
            }
            else {
                activity.findViewById<TextView>(ViewIds.requestedDaysTv).text =
                    StringBuilder().append(activity.getString(R.string.R_1000000002769)).append(" : ").append(response.body()?.totalLeaveDays.toString())
                        .append(" ").append(activity.getString(R.string.R_1000000002425).toLowerCase()).toString()
                activity.findViewById<TextView>(ViewIds.requestedDaysTv).setTypeface(null, Typeface.ITALIC)
            }
        }
        ESSAddDayOfActivity.setRequestContext(activity, response.body())
        ESSAddDayOfActivity.setLeaveBalances(activity, response.body()?.employeeAccrualBalanceBO)

        // Map keys are ignored; each value becomes an object holding leaveDateSkey as a string and
        // hours, in the map's iteration order.
        if ("D" == ESSAddDayOfActivity.getRequestType(activity)) {
            if (!CollectionUtils2.isEmptyMap(response.body()?.empAvailHours)) {
                // Create an object with the available hours by date.
                val jArray = JSONArray()
                for ((_, v) in response.body()?.empAvailHours?.entries ?: LinkedHashSet<Map.Entry<String, ESSAvailableHoursConfig>>()) {
                    val jAvailHrs = JSONObject()
                    try {
                        jAvailHrs.put("leaveDateSkey", v.leaveDateSkey.toString())
                        jAvailHrs.put("hours", v.hours)
                        jArray.put(jAvailHrs)
                    }
                    catch (e: JSONException) {
                        // A failing entry is logged and skipped, so the array may hold fewer
                        // objects than the map.
                        e.printStackTrace()
                    }
                }
                // Store the data as a JSON string.
                ESSAddDayOfActivity.setAvailableHoursJson(activity, jArray.toString())
            }
        }

        // Store shift and AVP conflict details.
        ESSAddDayOfActivity.getStorage(activity).putObject(ShiftConflictsTypeToken().type,
                                       "SHIFT_CONFLICTS_LIST",
                                       response.body()?.shiftConflicts ?: mutableListOf<ESSShiftConflicts>())
        // Null lists are stored as empty lists, so readers of either key always find a list; the
        // type tokens carry the generic element type.
        ESSAddDayOfActivity.getStorage(activity).putObject(AvpConflictsTypeToken().type,
                                       "AVP_CONFLICTS_LIST",
                                       response.body()?.avpConflicts ?: mutableListOf<ESSAvpConflicts>())
        val conflictText: String
        val conflictsCount: Int
        // Only shift conflicts are counted here, because AVP conflicts are stored but not shown.
        // One conflict picks one pattern resource and any other count picks another, each
        // formatted with the count as its argument in the default locale; e.g. 2 formats the
        // second pattern with 2.
        if (!CollectionUtils2.isEmpty(response.body()?.shiftConflicts)) {
            conflictsCount = response.body()!!.shiftConflicts.size
            conflictText = if (conflictsCount == 1)
                MessageFormat(activity.resources.getString(R.string.R_1000000002248),
                    Locale.getDefault()).format(arrayOf<Any>(conflictsCount))
            else
                MessageFormat(activity.resources.getString(R.string.R_1000000002249),
                    Locale.getDefault()).format(arrayOf<Any>(conflictsCount))
        }
        else {
            conflictsCount = 0
            conflictText = ""
        }
        if (conflictsCount > 0) {
            activity.findViewById<TextView>(ViewIds.shiftConflictsTv).visibility = View.VISIBLE
            activity.findViewById<TextView>(ViewIds.shiftConflictsTv).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            // compoundDrawablePadding takes raw pixels, not dp.
            activity.findViewById<TextView>(ViewIds.shiftConflictsTv).compoundDrawablePadding = 8
            activity.findViewById<TextView>(ViewIds.shiftConflictsTv).text = conflictText
            // The listener is given this callback, not the activity.
            activity.findViewById<TextView>(ViewIds.shiftConflictsTv).setOnClickListener(ConflictsClickListener2(this))
        }
        else {
            // With no shift conflicts the label is hidden and editing is switched off on the
            // activity.
            activity.findViewById<TextView>(ViewIds.shiftConflictsTv).visibility = View.GONE
            ESSAddDayOfActivity.setEditAllowed(activity, false)
        }
        activity.stopProgressBar()
    }
    else
        activity.stopProgressBar()
    }
}
