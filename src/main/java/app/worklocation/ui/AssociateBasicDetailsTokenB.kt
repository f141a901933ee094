/*
 * Gson type token so fromJson can return an ESSAssociateBasicDetails directly.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTokenB : TypeToken<ESSAssociateBasicDetails>()
