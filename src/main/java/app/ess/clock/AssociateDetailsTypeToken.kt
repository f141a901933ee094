/*
 * Captures the full generic type ESSAssociateBasicDetails so Gson can deserialize stored details
 * at runtime.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken() : TypeToken<ESSAssociateBasicDetails>() {

}
