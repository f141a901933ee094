/*
 * Gson type token describing ESSUICData for typed serialization calls.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

internal class UicDataToken : TypeToken<ESSUICData>()
