/*
 * Receives the page body HTML read after a submitted sign-in and decides the outcome by whether it
 * contains authToken. On success it keeps the typed credentials in FingerprintHelper, triggers the
 * settings activity's first toolbar menu item and dismisses the fragment. On failure it reloads
 * the login page and shows an error dialog.
 */
package app.login.web

import android.webkit.ValueCallback
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.ess.ui.FingerprintDialogCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.setting.ESSSettingActivity
import com.reflexisinc.reflexisess43.R

class CredentialCallback<T>(val client: PageLoadClient) : ValueCallback<T> {
    override fun onReceiveValue(value: T) {
        if ((value as String).contains("authToken")) {
            //Set prefs
            FingerprintHelper.userId = client.parent.requireView().findViewById<EditText>(ViewIds.etUserId)!!.text.toString()
            FingerprintHelper.password = client.parent.requireView().findViewById<EditText>(ViewIds.etPassword)!!.text.toString()
            client.parent.stopProgressBar()
            // With no host there is no activity to reach, so the progress bar stops but the
            // fragment stays open.
            if (client.parent.host == null) {
                return
            }
            val essSettingActivity: ESSSettingActivity = (client.parent.host as FingerprintDialogCallback).parent.activity
            val toolbar = essSettingActivity.findViewById<Toolbar>(ViewIds.toolbar)
            essSettingActivity.onOptionsItemSelected(toolbar!!.menu.getItem(0))
            client.parent.dismiss()
        } else {
            //Login failed
            client.parent.stopProgressBar()
            client.parent.loadLoginPage()
            client.parent.showMessage(false, client.parent.getString(R.string.R_1000000002389))
        }
    }
}
