/*
 * Gson type token describing ESSAssociateBasicDetails, the same type as AssociateBasicDetailsType.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsTypeToken3 : TypeToken<ESSAssociateBasicDetails>()
