/*
 * Gson type token for reading and writing ESSAssociateBasicDetails objects.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsType : TypeToken<ESSAssociateBasicDetails>()
