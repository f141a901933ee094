package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

/**
 * Keeps the associate details type for Gson reads and writes.
 */
class AssociateBasicDetailsToken : TypeToken<ESSAssociateBasicDetails>()
