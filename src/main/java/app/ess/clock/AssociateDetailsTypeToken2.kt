/*
 * Gson TypeToken subclass that keeps the ESSAssociateBasicDetails type for deserialization.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsTypeToken2 : TypeToken<ESSAssociateBasicDetails>() {
}
