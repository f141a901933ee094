package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

/**
 * Gives Gson the generic Map<String, ESSStaffGroupData> type for deserializing.
 */
class StaffGroupMapTypeToken : TypeToken<Map<String, ESSStaffGroupData>>()
