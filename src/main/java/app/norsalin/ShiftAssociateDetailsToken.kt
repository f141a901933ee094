/*
 * Gson type token for ESSAssociateBasicDetails, the same type AssociateBasicDetailsToken3
 * captures.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class ShiftAssociateDetailsToken : TypeToken<ESSAssociateBasicDetails>()
