/*
 * Gson type token for a nullable ESSAssociateBasicDetails read from GlobalPreferences.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateBasicDetailsType2 : TypeToken<ESSAssociateBasicDetails?>() {

	}
