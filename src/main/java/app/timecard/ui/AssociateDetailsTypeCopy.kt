/*
 * Gson type token for the same model, declared without the nullable marker.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeCopy : TypeToken<ESSAssociateBasicDetails>()
