/*
 * Gson type token capturing a String-keyed map of ESSStaffGroupData values.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

class StaffGroupMapToken : TypeToken<Map<String, ESSStaffGroupData>>()
