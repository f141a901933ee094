/*
 * Supplies the ESSAssociateBasicDetails type that ShiftFeedbackFragment passes to
 * GlobalPreferences.getObject.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsType : TypeToken<ESSAssociateBasicDetails>();
