/*
 * Gson type token for a map from string keys to ESSStaffGroupData; generic map types lose their
 * parameters at runtime.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStaffGroupData

class ShiftGroupMapToken : TypeToken<Map<String, ESSStaffGroupData>>()
