/*
 * Gson type token that carries ESSAssociateBasicDetails as a full Type for parsing.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsToken3 : TypeToken<ESSAssociateBasicDetails>()
