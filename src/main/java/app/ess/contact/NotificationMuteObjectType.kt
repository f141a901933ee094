/*
 * Subclassing TypeToken keeps ESSNotificationMuteObject available as a runtime Type.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

class NotificationMuteObjectType : TypeToken<ESSNotificationMuteObject?>()
