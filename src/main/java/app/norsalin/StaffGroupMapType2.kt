/*
 * Gson type token for a string-keyed map of nullable ESSStaffGroupData values.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

class StaffGroupMapType2 : TypeToken<Map<String, ESSStaffGroupData?>>()
