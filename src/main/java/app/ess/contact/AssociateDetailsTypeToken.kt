/*
 * A Gson TypeToken that captures ESSAssociateBasicDetails so cached JSON can be deserialised into
 * it.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
