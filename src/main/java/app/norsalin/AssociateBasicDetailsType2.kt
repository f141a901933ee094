/*
 * Gson type token that resolves a nullable ESSAssociateBasicDetails at runtime.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsType2 :
    TypeToken<ESSAssociateBasicDetails?>() {
}
