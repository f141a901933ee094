/*
 * Gson type token that captures ESSAssociateBasicDetails as a reflective Type for deserialization.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsToken : TypeToken<ESSAssociateBasicDetails>()
