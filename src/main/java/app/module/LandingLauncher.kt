/*
 * Hands off to the login screen: each goToLanding overload runs the parent's landing logic, copies
 * the active session's auth token and language into NetworkConfig and GlobalPreferences, stores
 * the domain key, and starts ESSLoginActivity. The two overloads run the same steps and differ
 * only in the flag passed to the parent, which the two-argument version always sets to false.
 */
package app.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.cache.GlobalPreferences
import app.config.NetworkConfig
import app.util.StringUtils
import com.valmeza.android.account.managers.derivative.ModuleLauncher
import com.valmeza.android.account.managers.models.usersession.RFLXSession
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.rws.ess.login.ESSLoginActivity

class LandingLauncher : ModuleLauncher() {
    override fun initializeAppLocalData(context: Context) {}
    override fun goToLanding(context: Context, bundle: Bundle) {
        super.goToLanding(context, bundle, false)
        val rflxSession = RFLXSession.getInstance()
        // A non-empty RFLXSession token wins; otherwise RSPSession supplies both the token and the
        // language.
        if (rflxSession.authToken.toString().isNotEmpty()) {
            NetworkConfig.getInstance().putString("AUTH_TOKEN", rflxSession.authToken.toString())
            GlobalPreferences.getInstance().putString(
                "LANGUAGE",
                if (StringUtils.isEmpty(rflxSession.langCode)) "en_US" else rflxSession.langCode
            )
        } else {
            val rspSession = RSPSession.getInstance()
            GlobalPreferences.getInstance().putString(
                "LANGUAGE",
                if (StringUtils.isEmpty(rspSession.langCode)) "en_US" else rspSession.langCode
            )
            NetworkConfig.getInstance().putString("AUTH_TOKEN", rspSession.authToken.toString())
        }
        // The domain key comes from RSPSession whichever session supplied the token.
        GlobalPreferences.getInstance().putString(
            "DOMAIN", RSPSession.getInstance().domainKey
        )
        // The values are stored before the activity starts; the bundle goes only to the parent
        // call, not into the intent.
        val intent = Intent( context,ESSLoginActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Same sequence as above, with the caller's flag forwarded to the parent.
     */
    override fun goToLanding(context: Context, bundle: Bundle, param: Boolean) {
        super.goToLanding(context, bundle, param)
        val rflxSession = RFLXSession.getInstance()
        if (rflxSession.authToken.toString().isNotEmpty()) {
            NetworkConfig.getInstance().putString("AUTH_TOKEN", rflxSession.authToken.toString())
            GlobalPreferences.getInstance().putString(
                "LANGUAGE",
                if (StringUtils.isEmpty(rflxSession.langCode)) "en_US" else rflxSession.langCode
            )
        } else {
            val rspSession = RSPSession.getInstance()
            GlobalPreferences.getInstance().putString(
                "LANGUAGE",
                if (StringUtils.isEmpty(rspSession.langCode)) "en_US" else rspSession.langCode
            )
            NetworkConfig.getInstance().putString("AUTH_TOKEN", rspSession.authToken.toString())
        }
        GlobalPreferences.getInstance().putString(
            "DOMAIN", RSPSession.getInstance().domainKey
        )
        val intent = Intent( context,ESSLoginActivity::class.java)
        context.startActivity(intent)
    }
}
