/*
 * Gives Gson a reflective Type for ESSAssociateBasicDetails through a TypeToken subclass.
 */
package app.norsalin

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsToken2 : TypeToken<ESSAssociateBasicDetails>()
