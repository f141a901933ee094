package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

/**
 * @desc   Hold the [ESSAssociateBasicDetails] type
 */
class AssociateDetailsToken2: TypeToken<ESSAssociateBasicDetails>()
