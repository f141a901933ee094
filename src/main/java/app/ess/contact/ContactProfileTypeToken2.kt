/*
 * Subclassing TypeToken keeps ESSProfileContact available as a runtime Type.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSProfileContact

class ContactProfileTypeToken2 : TypeToken<ESSProfileContact?>()
