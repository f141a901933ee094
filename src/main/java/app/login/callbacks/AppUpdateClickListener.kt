package app.login.callbacks

import android.view.View
import com.google.android.play.core.appupdate.AppUpdateManager

class AppUpdateClickListener(private val appUpdateManager: AppUpdateManager) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Asks the update service to complete the downloaded update. Without a connected
        // service, the update is not requested and Play Core answers with a failed task.
        this.appUpdateManager.completeUpdate()
    }
}
