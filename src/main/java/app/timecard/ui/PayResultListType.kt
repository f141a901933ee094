/*
 * Gson type token that keeps the List<ESSPayResultData> element type for generic deserialization.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSPayResultData

class PayResultListType : TypeToken<List<ESSPayResultData>>()
