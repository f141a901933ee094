/*
 * Gson type token that keeps ESSAssociateBasicDetails available as a runtime generic type.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsTypeA : TypeToken<ESSAssociateBasicDetails>()
