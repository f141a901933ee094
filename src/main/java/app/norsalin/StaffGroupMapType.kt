/*
 * Gson type token carrying the full generic type of a String-to-ESSStaffGroupData map.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

class StaffGroupMapType : TypeToken<Map<String, ESSStaffGroupData>>()
