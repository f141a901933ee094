package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

/** ESSAssociateBasicDetails type token */
class AssociateDetailsType2 : TypeToken<ESSAssociateBasicDetails?>()
