/*
 * Gson type token for deserializing a mutable list of ESSPayResultData.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSPayResultData

class PayResultListType2 : TypeToken<MutableList<ESSPayResultData>>()
