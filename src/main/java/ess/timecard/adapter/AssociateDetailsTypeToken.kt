/*
 * Captures the nullable ESSAssociateBasicDetails type so a Gson TypeToken can deserialize it.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails?>()
