/*
 * Gson type token for a nullable map of nullable keys to nullable staff group data.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

internal class StaffGroupMapTypeToken : TypeToken<Map<String?, ESSStaffGroupData?>?>() {
}
