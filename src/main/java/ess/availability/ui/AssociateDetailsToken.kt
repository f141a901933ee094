/*
 * Gson type token describing ESSAssociateBasicDetails for typed serialization calls.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsToken : TypeToken<ESSAssociateBasicDetails>()
