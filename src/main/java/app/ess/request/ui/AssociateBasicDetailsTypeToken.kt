/*
 * Gson type token whose type is ESSAssociateBasicDetails, for calls that need a reflected Type.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeToken: TypeToken<ESSAssociateBasicDetails>()
