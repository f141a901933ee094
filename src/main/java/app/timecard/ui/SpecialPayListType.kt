/*
 * Gson type token describing a List of ESSSpecialPayData for generic deserialization.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData

internal class SpecialPayListType : TypeToken<List<ESSSpecialPayData>>()
