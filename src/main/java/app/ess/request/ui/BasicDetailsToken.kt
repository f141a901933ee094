package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

/**
 * Gson type token for the associate's basic details.
 */
class BasicDetailsToken :  TypeToken<ESSAssociateBasicDetails>()
