/*
 * Gson TypeToken for Map<String, ESSStaffGroupData>, producing typed staff group values.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

class StaffGroupMapToken3 : TypeToken<Map<String, ESSStaffGroupData>>()
