package app.ess.push

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPushNotificationData

/**
 * Gson TypeToken for a List of push notification data.
 */
class PushNotificationListToken : TypeToken<List<ESSPushNotificationData>>()
