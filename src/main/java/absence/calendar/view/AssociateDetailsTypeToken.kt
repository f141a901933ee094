/*
 * Gson type token that keeps ESSAssociateBasicDetails's type at runtime.
 */
package absence.calendar.view

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
