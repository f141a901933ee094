/*
 * Gson type token that keeps the full ESSAssociateBasicDetails type at runtime.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsType2 : TypeToken<ESSAssociateBasicDetails>()
