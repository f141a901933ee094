/*
 * Gson type token that keeps List of ESSPunchDetail readable at runtime.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPunchDetail

internal class PunchDetailListType : TypeToken<List<ESSPunchDetail>>()
