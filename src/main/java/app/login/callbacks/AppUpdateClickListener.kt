package app.login.callbacks

import android.view.View

class AppUpdateClickListener(private val appUpdateManager: b.c.a.b.a.a.b_2) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Asks the update service to complete the downloaded update
        val manager = this.appUpdateManager as b.c.a.b.a.a.e_2
        val service = manager.a
        val packageName = manager.b_4.packageName
        // Without a connected service, the update is not requested and only a log call is made.
        if (service.c != null) {
            b.c.a.b.a.a.l_2.a.a(4, "completeUpdate(%s)", packageName)
            val taskSource = b.c.a.b.a.g.j_2<Void>()
            service.c.a(b.c.a.b.a.a.h_2(service, taskSource, taskSource, packageName))
        } else {
            b.c.a.b.a.a.l_2.a()
        }
    }
}
