/*
 * Gson type token that carries ESSAssociateBasicDetails for generic deserialization.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsType : TypeToken<ESSAssociateBasicDetails>()
