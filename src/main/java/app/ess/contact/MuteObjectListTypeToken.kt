package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

/**
 * Gson type token capturing ESSNotificationMuteObject for reading mute settings.
 */
class MuteObjectListTypeToken : TypeToken<ESSNotificationMuteObject>()
