/*
 * Subclassing TypeToken keeps List<ESSPushNotificationData>'s element type available to Gson at
 * runtime.
 */
package app.ess.push

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPushNotificationData

class PushDataListToken : TypeToken<List<ESSPushNotificationData>>()
