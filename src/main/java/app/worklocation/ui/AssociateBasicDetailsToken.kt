/*
 * Gson type token for the non-null ESSAssociateBasicDetails type.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateBasicDetailsToken : TypeToken<ESSAssociateBasicDetails>()
