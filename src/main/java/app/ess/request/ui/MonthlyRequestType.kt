/*
 * Gson TypeToken subclass that captures the nullable ESSMonthlyRequest type for generic-aware
 * deserialisation.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest

internal class MonthlyRequestType : TypeToken<ESSMonthlyRequest?>()
