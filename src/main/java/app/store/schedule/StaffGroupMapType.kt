/*
 * Gson type token preserving Map<String, ESSStaffGroupData> for deserialization.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

class StaffGroupMapType : TypeToken<Map<String, ESSStaffGroupData>>()
