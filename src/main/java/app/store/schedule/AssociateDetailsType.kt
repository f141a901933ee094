/*
 * Gson type token that keeps the ESSAssociateBasicDetails type for deserializing.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsType : TypeToken<ESSAssociateBasicDetails>()
