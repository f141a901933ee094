/*
 * Gson type token that captures the nullable ESSAssociateBasicDetails type for generic
 * deserialization.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsType : TypeToken<ESSAssociateBasicDetails?>()
