/*
 * Gson type token for a nullable map from string keys to staff group data.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

class StaffGroupMapType : TypeToken<MutableMap<String?, ESSStaffGroupData?>?>()
