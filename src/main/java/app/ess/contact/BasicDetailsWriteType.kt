/*
 * Gson type token subclass capturing ESSAssociateBasicDetails for writing.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class BasicDetailsWriteType : TypeToken<ESSAssociateBasicDetails>()
