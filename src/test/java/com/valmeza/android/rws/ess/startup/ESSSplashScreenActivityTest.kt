/*
 * Covers the app's start against the test server. It checks which screen the splash launches in
 * each configured state, the hidden developer switch on the settings screen, the refusal of a
 * product registration key, and the licence check after a web login. Tests that need a blank setup
 * clear the stored URLs and registration code first, while the others keep the configuration they
 * start with. launch builds the splash screen, and each test reads the first activity it started
 * for a result. The licence test plays the web page's part itself: it posts the login form over
 * HTTP and hands the response to the page's JavaScript interface by reflection.
 */
package com.valmeza.android.rws.ess.startup

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.res.StringIds
import app.ui.ids.ViewIds
import com.valmeza.android.account.managers.accountsetting.activities.UtilsSettingActivity
import com.valmeza.android.account.managers.logins.WebLoginActivity
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInTest
import java.net.HttpURLConnection
import java.net.URL

/** The start: launcher, login decision, registration and the licence step, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ESSSplashScreenActivityTest : StandInTest() {

    @Test
    fun launcherWithNothingConfiguredOpensSettingsWithItsTexts() {
        // With no URLs and an empty registration code there is nothing to log in with, so the
        // splash must send the user to settings.
        UrlUtils(context).clearAll()
        AccountValidator(context).updateRegistrationCode("")

        val started = shadowOf(launch()).nextStartedActivityForResult

        assertEquals(UtilsSettingActivity::class.java.name, started.intent.component!!.className)
        assertEquals(48, started.requestCode)
        val settings = Robolectric.buildActivity(UtilsSettingActivity::class.java, started.intent).setup().get()
        // The domain key label must match the app's resource text for DOMAIN_KEY.
        assertEquals(resourceText(StringIds.DOMAIN_KEY), settings.findViewById<TextView>(ViewIds.domainkey).text.toString())
    }

    @Test
    fun developerModeTurnsOnByEightQuickTapsOnTheBuildVersion() {
        // P10010 is the flag the taps switch on; it is reset at both ends so no other test sees it
        // set.
        val prefs = AppLevelPreferencesManager.getInstance().apply { setValue("P10010", false) }
        val settings = Robolectric.buildActivity(UtilsSettingActivity::class.java).setup().get()
        val version = settings.findViewById<TextView>(ViewIds.build_version_text)
        // The label text is the failure message, so an unexpected version string shows up in the
        // report.
        assertTrue(version.text.toString(), version.isShown && version.text.startsWith("App Version: 4.3;"))
        assertFalse(settings.findViewById<View>(ViewIds.versionsLayout).isShown)

        // Eight ACTION_DOWN events, all with event time 0, count as eight quick taps; no up events
        // are sent.
        repeat(8) { version.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)) }

        assertTrue(prefs.getBoolean("P10010"))
        assertTrue(settings.findViewById<View>(ViewIds.versionsLayout).isShown)
        prefs.setValue("P10010", false)
    }

    @Test
    fun launcherWithKernelUrlAndDomainOpensWebLogin() {
        // With the kernel URL and domain left configured, the splash goes straight to web login.
        val started = shadowOf(launch()).nextStartedActivityForResult

        assertEquals(WebLoginActivity::class.java.name, started.intent.component!!.className)
        // PRODUCT_ID must be 1792; 0 is the fallback, so a missing extra fails the check.
        assertEquals(1792, started.intent.getIntExtra("PRODUCT_ID", 0))
    }

    @Test
    fun productKeyIsRefusedWithTheAppsMessage() {
        UrlUtils(context).clearAll()
        UrlUtils(context).registrationCode = "123-PRODUCT-KEY"
        // P10008 is pointed at the test server's registration URL, so the register call reaches it
        // and is recorded.
        AppLevelPreferencesManager.getInstance().setValue("P10008", server.dasUrl())

        val splash = launch()
        // The refusal is shown as a toast after the server answers, so the test waits for any
        // toast.
        waitFor("the registration answer") { ShadowToast.getLatestToast() != null }

        assertEquals(resourceText(StringIds.SELECT_CORRECT_QR_CODE), ShadowToast.getTextOfLatestToast())
        // After the refusal the splash falls back to the settings screen.
        assertEquals(
            UtilsSettingActivity::class.java.name,
            shadowOf(splash).nextStartedActivityForResult.intent.component!!.className
        )
        // The key travels in the path of the register call.
        assert(server.calls().contains("POST /das/register/123-PRODUCT-KEY"))
    }

    @Test
    fun licenceStepForAKernelTokenIsRefusedWithTheAppsMessage() {
        // Built directly, without the splash, so the WebView loads the login page it is configured
        // with.
        val webLogin = Robolectric.buildActivity(WebLoginActivity::class.java).setup().get()
        val webView = findWebView(webLogin.window.decorView)!!
        val loginPage = shadowOf(webView).lastLoadedUrl
        // What the kernel answers the form the page shows, signed in with the seed user.
        val user = server.data().getAsJsonArray("users")[0].asJsonObject
        // post() submits the same fields the login form would, and the answer body becomes the
        // HTML handed on below.
        val answer = post(loginPage, "userName=${user["userName"].asString}&password=${user["password"].asString}")

        // The page has finished loading; its body is handed to the app as the WebView's script would.
        shadowOf(webView).webViewClient.onPageFinished(webView, loginPage)
        // HtmlViewer is the JavaScript interface registered on the WebView; its getHTMLResp method
        // is called by reflection with the kernel's answer, as the page's script would.
        val htmlViewer = shadowOf(webView).getJavascriptInterface("HtmlViewer")
        htmlViewer.javaClass.getMethod("getHTMLResp", String::class.java).apply { isAccessible = true }
            .invoke(htmlViewer, answer)
        waitFor("the licence answer") { ShadowToast.getLatestToast() != null }

        // The licence answer is refused with the app's LOGIN_FAIL text, and the licensed-products
        // call must have been made.
        assertEquals(resourceText(StringIds.LOGIN_FAIL), ShadowToast.getTextOfLatestToast())
        assert(server.calls().any { it.startsWith("POST /kernel/auth/user/licensedproducts.json") })
    }

    /**
     * Robolectric's setup creates, starts and resumes the splash screen.
     */
    private fun launch() = Robolectric.buildActivity(ESSSplashScreenActivity::class.java).setup().get()

    /**
     * Depth-first search of the view tree for the first WebView; returns null if there is none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findWebView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Posts a url-encoded form to the URL with its query removed and returns the response body as
     * text. For an error status, HttpURLConnection throws from inputStream instead of returning.
     */
    private fun post(url: String, form: String): String {
        val connection = URL(url.substringBefore('?')).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
