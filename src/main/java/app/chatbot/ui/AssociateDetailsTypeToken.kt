/*
 * Gives Gson the full nullable ESSAssociateBasicDetails type through an anonymous TypeToken
 * subclass.
 */
package app.chatbot.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

internal class AssociateDetailsTypeToken : TypeToken<ESSAssociateBasicDetails?>()
