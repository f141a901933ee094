/*
 * Gson TypeToken that keeps the ESSAssociateBasicDetails type available at runtime.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
