/*
 * Gson type token keeping the nullable ESSAssociateBasicDetails type for runtime deserialization.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsType :
    TypeToken<ESSAssociateBasicDetails?>()
