/*
 * Gson type token that carries the ESSAssociateBasicDetails type at runtime.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsTypeB : TypeToken<ESSAssociateBasicDetails>()
