/*
 * Gson TypeToken subclass capturing the ESSMonthlyRequest type for deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest

class MonthlyRequestDetailTypeToken : TypeToken<ESSMonthlyRequest>()
