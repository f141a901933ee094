/*
 * Gson TypeToken for List<ESSPushNotificationData>, passed when saving the muted notification
 * list.
 */
package app.ess.push

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPushNotificationData

class MutedNotificationListSaveToken : TypeToken<List<ESSPushNotificationData>>()
