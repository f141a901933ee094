/*
 * Gson TypeToken subclass capturing ESSAssociateBasicDetails for deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
