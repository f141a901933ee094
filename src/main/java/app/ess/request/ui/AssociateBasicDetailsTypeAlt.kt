/*
 * A second Gson TypeToken for the same nullable ESSAssociateBasicDetails type.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeAlt : TypeToken<ESSAssociateBasicDetails?>()
