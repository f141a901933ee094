/*
 * Type token for one nullable ESSAssociateBasicDetails object, not a list.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateBasicDetailsListToken : TypeToken<ESSAssociateBasicDetails?>()
