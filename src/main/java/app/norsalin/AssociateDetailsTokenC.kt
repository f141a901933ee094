/*
 * A Gson type token that captures the nullable ESSAssociateBasicDetails type for generic
 * deserialization.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTokenC : TypeToken<ESSAssociateBasicDetails?>()
