/*
 * Supplies an AppUpdateManager bound to the login activity; each invoke creates a fresh one
 * through the Play Core factory.
 */
package app.login.callbacks

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.valmeza.android.rws.ess.login.ESSLoginActivity

class AppUpdateManagerProvider(private val activity : ESSLoginActivity) : () -> AppUpdateManager {
    override fun invoke(): AppUpdateManager {
        return AppUpdateManagerFactory.create(activity)
    }
}
