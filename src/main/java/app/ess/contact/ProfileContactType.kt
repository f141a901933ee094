/*
 * Gson type token for reading a nullable profile contact object.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSProfileContact

class ProfileContactType : TypeToken<ESSProfileContact?>()
