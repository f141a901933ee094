/*
 * Gson TypeToken capturing the single ESSNotificationMuteObject type, not a list of them.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

class NotificationMuteListTypeToken : TypeToken<ESSNotificationMuteObject>()
