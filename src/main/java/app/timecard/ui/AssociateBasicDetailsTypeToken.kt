/*
 * Carries the ESSAssociateBasicDetails type so Gson can deserialize it.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
