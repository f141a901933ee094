/*
 * Handles the result of an app update info request with one of three outcomes: ask the login
 * activity to start the update, tell it a downloaded update is ready, or only log. The activity
 * and its update manager are reached through the setup callback's host.
 */
package app.login.callbacks

import app.log.AppLogger
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.valmeza.android.rws.ess.login.ESSLoginActivity

class AppUpdateListener<ResultT>(private val wrapper: SetupCallback, private val resultHolder: Task<*>) : OnSuccessListener<ResultT> {

    override fun onSuccess(result: ResultT) {
        // Any result that is not an AppUpdateInfo throws ClassCastException here, whatever ResultT
        // is declared as.
        val appUpdateInfo = result as AppUpdateInfo
        AppLogger.debug(ESSLoginActivity.TAG, "App Update Status:" + appUpdateInfo.updateAvailability())
        AppLogger.debug(ESSLoginActivity.TAG, "App Update Version Code:" + appUpdateInfo.availableVersionCode())
        AppLogger.debug(ESSLoginActivity.TAG, "App Update Package Name:" + appUpdateInfo.packageName())

        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
            // Request the update.
            val activity = wrapper.host.activity
            activity.checkAppUpdate(activity.appUpdateManager, resultHolder as Task<AppUpdateInfo>)
            AppLogger.debug("App Update", "App Update Status : Update App")
        } else if (appUpdateInfo.installStatus() == 11) {
            AppLogger.debug("App Update", "App Update Status : Downloaded")
            val activity = wrapper.host.activity
            activity.showUpdateReady(activity.appUpdateManager)
        } else {
            AppLogger.debug("App Update", "checkForAppUpdateAvailability: something else")
        }
    }
}
