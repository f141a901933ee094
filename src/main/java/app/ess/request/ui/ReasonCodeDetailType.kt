/*
 * Supplies the nullable ESSRequestReasonCode type as a Gson TypeToken subclass.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeDetailType: TypeToken<ESSRequestReasonCode?>() {
}
