/*
 * Gson type token that carries ESSAssociateBasicDetails as a runtime Type for deserializing.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsType : TypeToken<ESSAssociateBasicDetails>()
