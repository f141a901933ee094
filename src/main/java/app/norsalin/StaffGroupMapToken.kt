package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

/**
 * Gson type token for Map<String, ESSStaffGroupData>.
 */
class StaffGroupMapToken : TypeToken<Map<String, ESSStaffGroupData>>()
