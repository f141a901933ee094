package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

/**
 * TypeToken for Gson to parse [ESSAssociateBasicDetails].
 */
class AssociateBasicDetailsTokenA : TypeToken<ESSAssociateBasicDetails>()
