package app.login.callbacks

import app.log.AppLogger
import com.valmeza.android.rws.ess.login.ESSLoginActivity

/**
 * Decides between starting an update and completing a downloaded one.
 */
class AppUpdateListener<ResultT>(private val wrapper: SetupCallback, private val resultHolder: b.c.a.b.a.g.m_2<*>) : b.c.a.b.a.g.b_2<ResultT> {

    override fun onSuccess(result: ResultT) {
        val appUpdateInfo = result as b.c.a.b.a.a.a_2
        AppLogger.debug(ESSLoginActivity.TAG, "App Update Status:" + (appUpdateInfo as b.c.a.b.a.a.m_2).c)
        AppLogger.debug(ESSLoginActivity.TAG, "App Update Version Code:" + appUpdateInfo.a())
        AppLogger.debug(ESSLoginActivity.TAG, "App Update Package Name:" + appUpdateInfo.c())

        // Starts an update only when both the status and the allowed-type check pass.
        if ((appUpdateInfo as b.c.a.b.a.a.m_2).c == 2 && appUpdateInfo.a(1)) {
            // Request the update.
            val activity = wrapper.host.activity
            ESSLoginActivity.startAppUpdate(activity, ESSLoginActivity.getAppUpdateManager(activity), resultHolder)
            AppLogger.debug("App Update", "App Update Status : Update App")
        } else if (appUpdateInfo.b() == 11) {
            AppLogger.debug("App Update", "App Update Status : Downloaded")
            val activity = wrapper.host.activity
            ESSLoginActivity.completeAppUpdate(activity, ESSLoginActivity.getAppUpdateManager(activity))
        } else {
            AppLogger.debug("App Update", "checkForAppUpdateAvailability: something else")
        }
    }
}
