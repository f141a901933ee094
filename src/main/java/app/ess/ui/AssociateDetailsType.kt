/*
 * Gson type token for ESSAssociateBasicDetails, used to read stored associate details.
 */
package app.ess.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsType : TypeToken<ESSAssociateBasicDetails>()
