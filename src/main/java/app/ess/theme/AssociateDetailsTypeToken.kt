package app.ess.theme

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

/**
 * Type token for ESSAssociateBasicDetails parsing
 */
class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
