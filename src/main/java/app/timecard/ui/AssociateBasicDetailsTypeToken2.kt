/*
 * Gson type token capturing nullable ESSAssociateBasicDetails through its subclass's superclass
 * type.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeToken2 : TypeToken<ESSAssociateBasicDetails?>() {
}
