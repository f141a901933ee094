/*
 * Gives Gson the ESSAssociateBasicDetails type through a reusable TypeToken subclass.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken4 : TypeToken<ESSAssociateBasicDetails>()
