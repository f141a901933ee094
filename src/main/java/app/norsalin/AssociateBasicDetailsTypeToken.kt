/*
 * Gson type token used for reading a stored ESSAssociateBasicDetails object.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>() {
}
