/*
 * Captures the type ESSAssociateBasicDetails as a Gson TypeToken for deserialization.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateBasicDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
