package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

/**
 * Gson type token capturing ESSNotificationMuteObject so its type survives erasure.
 */
class MuteConfigReadType : TypeToken<ESSNotificationMuteObject>()
