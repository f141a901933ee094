/*
 * Gson type token subclass capturing ESSAssociateBasicDetails for saving.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class BasicDetailsSaveType : TypeToken<ESSAssociateBasicDetails>()
