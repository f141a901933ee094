/*
 * Another Gson type token describing a List of ESSPunchDetail.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPunchDetail

internal class PunchDetailListTypeToken : TypeToken<List<ESSPunchDetail>>()
