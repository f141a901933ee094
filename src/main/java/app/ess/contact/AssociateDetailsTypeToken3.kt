/*
 * Yields the Type for ESSAssociateBasicDetails, so Gson can map it without erasure.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken3 : TypeToken<ESSAssociateBasicDetails?>()
