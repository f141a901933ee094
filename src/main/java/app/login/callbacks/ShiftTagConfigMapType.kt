/*
 * Lets Gson build Map<String, ESSShiftTagConfig> with its value type intact.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftTagConfig

internal class ShiftTagConfigMapType : TypeToken<Map<String, ESSShiftTagConfig>>()
