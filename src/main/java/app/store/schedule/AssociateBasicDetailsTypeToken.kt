/*
 * Gives Gson the full ESSAssociateBasicDetails type through TypeToken subclassing.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
