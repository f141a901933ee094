/*
 * Gson type token carrying List<ESSSpecialPayData>, so the element type survives erasure at
 * runtime.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData

class SpecialPayListTypeToken : TypeToken<List<ESSSpecialPayData>>()
