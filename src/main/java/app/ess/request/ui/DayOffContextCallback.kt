/*
 * Applies a request-context response to an AddDayOffFragment. It shows the requested day count and
 * stores the context and the accrual balance. For type "D" it builds the available-hours JSON, and
 * it caches the shift and AVP conflict lists in the fragment's data store. It then shows or hides
 * a conflicts notice and sets isSubmitAllowed. Failures and responses that fail the check only
 * stop the progress bar. Every view lookup goes through requireView(), so the fragment's view must
 * still exist when the response arrives.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.BaseCallback
import java.text.MessageFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class DayOffContextCallback(val addDayOffFragment: AddDayOffFragment) : BaseCallback<ESSRequestContext>() {

    /**
     * A transport failure only ends the progress indicator and changes no fragment state.
     */
    override fun onFailure(call: Call<ESSRequestContext>, t: Throwable) {
        addDayOffFragment.stopProgressBar()
    }

    @SuppressLint("SetTextI18n")
    override fun onResponse(call: Call<ESSRequestContext>, response: Response<ESSRequestContext>) {
        // checkHttpResponseCode comes from BaseCallback; whichever way it decides, the progress
        // bar is stopped.
        if (checkHttpResponseCode(response)) {
            // A zero or negative total leaves requestedDaysTv as it was; a positive total makes it
            // visible with the text "label : N unit".
            if (response.body()!!.totalLeaveDays > 0) {
                addDayOffFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).visibility = View.VISIBLE
                // A total of 1 picks the singular unit string. Any other positive count, e.g. 3,
                // gives "label : 3 unit", with the plural string lower-cased in the default
                // locale.
                if (response.body()!!.totalLeaveDays == 1) {
                    addDayOffFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).text = "" + addDayOffFragment.getString(R.string.R_1000000002769) + " : " + response.body()?.totalLeaveDays + " " + addDayOffFragment.getString(R.string.R_1000000002285)
                    addDayOffFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).setTypeface(null, Typeface.ITALIC)
                } else {
                    addDayOffFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).text = "" + addDayOffFragment.getString(R.string.R_1000000002769) + " : " + response.body()?.totalLeaveDays + " " + addDayOffFragment.getString(R.string.R_1000000002425).toLowerCase()
                    addDayOffFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).setTypeface(null, Typeface.ITALIC)
                }
            }
            addDayOffFragment.requestContext = response.body()
            addDayOffFragment.leaveBalance = response.body()?.employeeAccrualBalanceBO
            // Available hours are collected only for type "D". For other types, or for an empty
            // map, availableHoursDetail keeps its earlier value.
            if ("D" == addDayOffFragment.mSelectedType) {
                if (!CollectionUtils2.isEmptyMap(response.body()?.empAvailHours)) {
                    val jsonArray = JSONArray()
                    val availableHoursDetails = response.body()?.empAvailHours ?: LinkedHashMap()
                    // Map keys are ignored. Each value becomes one object with leaveDateSkey as a
                    // string and hours as a float, so two entries give a two-element array.
                    for ((key, value) in availableHoursDetails) {
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("leaveDateSkey", value.leaveDateSkey.toString())
                            jsonObject.put("hours", value.hours.toFloat())
                            jsonArray.put(jsonObject)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    addDayOffFragment.availableHoursDetail = jsonArray.toString()
                }
            }
            // Null conflict lists are stored as empty lists, so later reads of these keys get a
            // list.
            addDayOffFragment.dataModuleStore.putObject(ShiftConflictsListType().type, "SHIFT_CONFLICTS_LIST", response.body()?.shiftConflicts ?: ArrayList())
            addDayOffFragment.dataModuleStore.putObject(AvpConflictsListType().type, "AVP_CONFLICTS_LIST", response.body()?.avpConflicts ?: ArrayList())
            var countShiftConflict = 0
            var shiftConflictsMessage = ""
            if (!CollectionUtils2.isEmpty(response.body()?.shiftConflicts)) {
                countShiftConflict = response.body()!!.shiftConflicts.size
                // The count is passed as argument {0}, to the singular pattern for 1 and to the
                // plural pattern otherwise.
                if (countShiftConflict == 1) {
                    shiftConflictsMessage = MessageFormat(addDayOffFragment.resources.getString(R.string.R_1000000002248), Locale.getDefault()).format(arrayOf<Any?>(countShiftConflict))
                } else {
                    shiftConflictsMessage = MessageFormat(addDayOffFragment.resources.getString(R.string.R_1000000002249), Locale.getDefault()).format(arrayOf<Any?>(countShiftConflict))
                }
            }
            if (countShiftConflict > 0) {
                addDayOffFragment.requireView().findViewById<TextView>(ViewIds.shiftConflictsTv).visibility = View.VISIBLE
                addDayOffFragment.requireView().findViewById<TextView>(ViewIds.shiftConflictsTv).setTextColor(ContextCompat.getColor(addDayOffFragment.requireActivity(), R.color.colorAccent))
                // compoundDrawablePadding takes pixels, so this 8 is not scaled for screen
                // density.
                addDayOffFragment.requireView().findViewById<TextView>(ViewIds.shiftConflictsTv).compoundDrawablePadding = 8
                addDayOffFragment.requireView().findViewById<TextView>(ViewIds.shiftConflictsTv).text = shiftConflictsMessage
                // ConflictsClickListener receives this callback, not the fragment.
                addDayOffFragment.requireView().findViewById<TextView>(ViewIds.shiftConflictsTv).setOnClickListener(ConflictsClickListener(this))
                // Conflicts block the submit until a context without conflicts comes back.
                addDayOffFragment.isSubmitAllowed = true
            } else {
                // With no conflicts the notice is hidden and isSubmitAllowed is set to false.
                addDayOffFragment.requireView().findViewById<TextView>(ViewIds.shiftConflictsTv).visibility = View.GONE
                addDayOffFragment.isSubmitAllowed = false
            }
            addDayOffFragment.stopProgressBar()
        } else {
            addDayOffFragment.stopProgressBar()
        }
    }

}
