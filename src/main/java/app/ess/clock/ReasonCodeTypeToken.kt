/*
 * Gson TypeToken subclass that keeps the ESSRequestReasonCode type at runtime.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

internal class ReasonCodeTypeToken : TypeToken<ESSRequestReasonCode>() {
}
