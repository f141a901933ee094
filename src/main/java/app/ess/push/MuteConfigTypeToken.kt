/*
 * Gson TypeToken capturing ESSNotificationMuteObject for reading the stored mute configuration.
 */
package app.ess.push

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject

class MuteConfigTypeToken : TypeToken<ESSNotificationMuteObject>()
