/*
 * Gson type token that keeps the full ESSAssociateBasicDetails type for deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken3 : TypeToken<ESSAssociateBasicDetails>() {
}
