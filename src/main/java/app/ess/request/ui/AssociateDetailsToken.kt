/*
 * Gson type token for a nullable ESSAssociateBasicDetails, keeping the generic type for
 * deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsToken : TypeToken<ESSAssociateBasicDetails?>() {
}
