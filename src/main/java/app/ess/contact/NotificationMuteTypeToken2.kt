/*
 * Yields the runtime Type for ESSNotificationMuteObject through the inherited type property.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

class NotificationMuteTypeToken2 : TypeToken<ESSNotificationMuteObject?>()
