/*
 * A second Gson TypeToken for ESSAssociateBasicDetails, yielding the same Type for
 * deserialization.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeToken2 : TypeToken<ESSAssociateBasicDetails>()
