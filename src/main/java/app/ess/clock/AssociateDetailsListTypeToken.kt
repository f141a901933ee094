/*
 * Gives Gson the ESSAssociateBasicDetails type to deserialize into.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsListTypeToken : TypeToken<ESSAssociateBasicDetails>()
