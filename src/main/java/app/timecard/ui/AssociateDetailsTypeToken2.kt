/*
 * Gives Gson the ESSAssociateBasicDetails type through a TypeToken subclass.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken2 : TypeToken<ESSAssociateBasicDetails>() {}
