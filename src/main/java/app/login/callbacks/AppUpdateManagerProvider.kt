package app.login.callbacks

import com.valmeza.android.rws.ess.login.ESSLoginActivity

class AppUpdateManagerProvider(private val activity : ESSLoginActivity) : () -> b.c.a.b.a.a.b_2 {
    override fun invoke(): b.c.a.b.a.a.b_2 {
        val service = b.c.a.b.a.a.l_2(activity)
        // A new manager is built on every call, bound to this activity.
        return b.c.a.b.a.a.e_2(service, activity)
    }
}
