/*
 * Gson type token for a List of ESSPunchDetail, used when writing the offline punches.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPunchDetail

internal class PunchDetailListTypeHolder : TypeToken<List<ESSPunchDetail>>()
