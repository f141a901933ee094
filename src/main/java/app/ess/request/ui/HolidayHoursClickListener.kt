/*
 * Handles the holiday-hours screen's cancel and submit buttons. Submit gathers every day entry
 * across all weeks into a JSON array and returns it to the launching screen as a result, which
 * AddDayOffHolder later sends back in as the "employeeAvailableHoursDetail" extra.
 */
package app.ess.request.ui

import android.content.Intent
import android.view.View
import com.valmeza.android.rws.ess.request.ESSHolidayHoursActivity
import com.reflexisinc.reflexisess43.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HolidayHoursClickListener(private val activity: ESSHolidayHoursActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.tvHolidayHoursCancel -> activity.finish()
            // Submit does nothing while validateHours() fails, so the screen stays open for
            // correction.
            R.id.tvHolidayHoursSubmit -> if (activity.validateHours()) {
                val dayEntries = ArrayList<ESSHolidayHoursActivity.DayEntry>()
                    // Day entries are flattened week by week, so the array follows week order and
                    // then day order within each week.
                    for (week in activity.weeks!!) {
                        dayEntries.addAll(week.dayEntries)
                    }
                val array = JSONArray()
                    for (entry in dayEntries) {
                        val employeeAvailableHoursObject = JSONObject()
                        // A JSONException on one entry is printed and that entry is left out. The
                        // remaining entries are still added.
                        try {
                            employeeAvailableHoursObject.put("leaveDateSkey", entry.date)
                            employeeAvailableHoursObject.put("hours", entry.hours)
                            array.put(employeeAvailableHoursObject)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                val back = Intent()
                back.putExtra("employeeAvailableHoursDetail", array.toString())
                // Result code 2020 and the extra key match the values AddDayOffHolder uses when it
                // launches this screen.
                activity.setResult(2020, back)
                activity.finish()
            }
        }
    }
}
