/*
 * Background task that lets the RSP session update app data off the main thread, then opens the
 * landing flow through LandingLauncher on the main thread with an empty Bundle.
 */
package app.module

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import com.valmeza.android.account.managers.derivative.LoginTaskInterface
import com.valmeza.android.account.managers.models.login.ValidateResp
import com.valmeza.android.account.managers.models.usersession.RSPSession

class SessionUpdateTask(context: Context) : AsyncTask<String, Int, Int>(), LoginTaskInterface {
    private val context: Context

    init {
        this.context = context
    }

    override fun doInBackground(vararg params: String?): Int {
        RSPSession.getInstance().allowToUpdateAppData()
        // The result is not read by onPostExecute.
        return 1
    }

    override fun onPostExecute(result: Int) {
        LandingLauncher().goToLanding(context, Bundle())
    }

    override fun executeOnExecutor(vararg params: String?) {
        // Runs on AsyncTask's default executor through execute.
        execute(*params)
    }

    /**
     * The response is ignored; returning this allows chained calls.
     */
    override fun setValidateResp(resp: ValidateResp?): LoginTaskInterface {
        return this
    }

}
