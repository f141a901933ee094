/*
 * Gson type token that lets the parser build an ESSAssociateBasicDetails object.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsToken : TypeToken<ESSAssociateBasicDetails>()
