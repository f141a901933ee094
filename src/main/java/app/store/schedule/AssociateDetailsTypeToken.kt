/*
 * Gson TypeToken subclass whose type carries ESSAssociateBasicDetails for generic-aware
 * (de)serialization.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal  class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails>()
