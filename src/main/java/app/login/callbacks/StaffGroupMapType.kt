/*
 * Runtime generic Type for string-keyed ESSStaffGroupData maps used with Gson.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

internal class StaffGroupMapType : TypeToken<Map<String, ESSStaffGroupData>>()
