/*
 * Gson type token for a nullable ESSAssociateBasicDetails, used for generic deserialization.
 */
package app.schedule.adapter

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails?>()
