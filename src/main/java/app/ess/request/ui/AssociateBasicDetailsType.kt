/*
 * Gson TypeToken capturing the nullable ESSAssociateBasicDetails type for serialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsType : TypeToken<ESSAssociateBasicDetails?>()
