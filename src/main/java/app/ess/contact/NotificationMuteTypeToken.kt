/*
 * Gson TypeToken capturing ESSNotificationMuteObject for reflective deserialisation.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

class NotificationMuteTypeToken : TypeToken<ESSNotificationMuteObject>()
