/*
 * Gson type token used to read ESSAssociateBasicDetails back from GlobalPreferences.
 */
package ess.accrual.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
