/*
 * Gson type token that keeps ESSAssociateBasicDetails as a runtime type for deserialization.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsToken : TypeToken<ESSAssociateBasicDetails>() {}
