/*
 * Captures the type ESSAssociateBasicDetails as a Gson TypeToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class BasicDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
