/*
 * Runs when the Firebase instance ID request finishes and sends the setup request. It saves a
 * registration ID, puts a token and the saved language into the setup data, then enqueues the call
 * with a SetupCallback holding this listener.
 */
package app.login.callbacks

import android.util.Log
import app.cache.GlobalPreferences
import app.ess.api.AvailabilityService
import app.log.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.model.ESSSetupPostData
import com.valmeza.android.rws.ess.notification.ESSFirebaseMessagingService

class FirebaseTokenListener(val activity: ESSLoginActivity, private val data: ESSSetupPostData, private val callback: AvailabilityService) : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        val prefs = GlobalPreferences.getInstance()
        // A failed task or a missing token stores an empty string, not null.
        var token: String? = if (task.isSuccessful) task.getResult()?.token ?: "" else ""
        prefs.putString("REGISTRATION_ID", token)
        // The value sent below comes from the messaging service, not from the task result stored
        // above.
        token = ESSFirebaseMessagingService.getToken()
        Log.e("REGISTRATION_ID", token ?: "")
        if (token.isNullOrEmpty()) {
            AppLogger.warn(ESSLoginActivity.TAG, "Firebase Token is null or empty")
        } else {
            AppLogger.warn(ESSLoginActivity.TAG, "Firebase :: $token")
        }
        data.deviceDetails["REGISTRATION_ID"] = token ?: ""
        // Keeps the locale already in the data when no language is saved.
        data.localeCode = GlobalPreferences.getInstance().getString("LANGUAGE", data.localeCode)
        callback.fetchSetupData(data).enqueue(SetupCallback(this))
    }
}
