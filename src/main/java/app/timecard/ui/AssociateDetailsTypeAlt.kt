/*
 * Gson type token; capturing the type argument lets Gson deserialize this model.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeAlt : TypeToken<ESSAssociateBasicDetails?>()
