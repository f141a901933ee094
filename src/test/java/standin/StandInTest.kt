package standin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import app.ess.base.ProgressFragment
import app.ess.contact.ProfileFragment
import app.cache.GlobalPreferences
import app.config.App
import app.config.NetworkConfig
import app.res.StringIds
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.google.gson.Gson
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.derivative.ResourceHandler
import com.valmeza.android.account.managers.models.login.ProductData
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowActivity
import java.security.Security

/**
 * Base of the tests that talk to the server stand-in ([StandInServer], stubs/server): one stand-in per test JVM on
 * 127.0.0.1 at a free port, set back to its seed before each test. Before each test the app is pointed at it through
 * the settings it reads — UrlUtils keys 256 (kernel URL), 2304 (domain key) and 1792 (ESS URL), NetworkConfig base
 * URL — and the first seed user is signed in at the kernel: its token is [authToken] (the `authToken` extra
 * ESSLoginActivity starts with) and the session ESSLoginActivity keeps (NetworkConfig AUTH_TOKEN and headers,
 * GlobalPreferences LANGUAGE and DOMAIN) is set, so screens can be tested without the login.
 */
abstract class StandInTest {
    protected val server: StandInServer get() = running
    protected lateinit var context: Context
    protected lateinit var authToken: String

    @Before
    fun pointAppAtStandIn() {
        running.reset()
        context = RuntimeEnvironment.getApplication()
        // PreferenceStore opens its files through App's context, which ESSApplication.onCreate sets; a test with
        // another application class has none, or the one of an earlier test.
        App.appContext = context
        // FileProvider keeps the folders it resolved first for the life of the process; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The store UrlUtils reads (UrlUtils.setUrl/setDomainKey write these keys).
        SecuredSharedPreferences.getPrefs(context, context.getString(StringIds.account_configPreferences)).edit()
            .putString("256", running.kernelUrl())
            .putString("2304", running.domain())
            .putString("1792", running.essUrl())
            .commit()
        NetworkConfig.getInstance().setBaseUrl(running.essUrl())
        val user = running.data().getAsJsonArray("users")[0].asJsonObject
        signIn(user["userName"].asString, user["password"].asString)
    }

    /** Signs a seed user in at the kernel and keeps the session as ESSLoginActivity does; returns the token. */
    protected fun signIn(userName: String, password: String): String {
        authToken = running.signIn(userName, password)
            ?: throw IllegalArgumentException("no seed user $userName with that password")
        val network = NetworkConfig.getInstance()
        network.putString("AUTH_TOKEN", authToken)
        network.setHeaders(
            mapOf(
                "referer" to running.essUrl(),
                "authToken" to authToken,
                "X-acme-csrf-token-X" to authToken,
                "X-Csrf-Token-X" to authToken
            )
        )
        GlobalPreferences.getInstance().putString("LANGUAGE", running.userOf(authToken)["localeCode"].asString)
        GlobalPreferences.getInstance().putString("DOMAIN", running.domain())
        return authToken
    }

    /**
     * Starts the app behind the licence check as another app of the same maker does — ESSLoginActivity with the
     * [authToken] extra — and returns the landing screen it opens once the set-up call has answered.
     */
    protected fun startLanding(): ESSLandingActivity {
        storeLicensedProducts()
        val intent = Intent(context, ESSLoginActivity::class.java).putExtra("authToken", authToken)
        Robolectric.buildActivity(ESSLoginActivity::class.java, intent).setup()
        val started = Shadows.shadowOf(context as Application)
        waitFor("the landing screen") {
            started.peekNextStartedActivity()?.component?.className == ESSLandingActivity::class.java.name
        }
        landingController = Robolectric.buildActivity(ESSLandingActivity::class.java, started.nextStartedActivity).setup()
        return landingController.get()
    }

    /**
     * What the licence step (the kernel's licence list, RflxKernelLoginTask) keeps for each licensed product —
     * name, version and scheme (`appN_`/`appV_`/`appS_`, through RflxLaunchers.setAppInfo) — from the seed's
     * `licensedProducts`, as it stands when another app of the same maker has passed that step.
     */
    protected fun storeLicensedProducts() = running.data().getAsJsonArray("licensedProducts").forEach {
        RflxLaunchers(context).setAppInfo(it.asJsonObject["code"].asInt, Gson().fromJson(it, ProductData::class.java))
    }

    /** Taps the bar's profile item of [landing] and returns the profile once it shows the associate. */
    protected fun showProfile(landing: ESSLandingActivity): ProfileFragment {
        val before = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace)
        landing.selectNavigation(R.id.navigation_profile)
        waitFor("the profile") {
            val shown = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? ProfileFragment
            shown !== before && shown?.view?.findViewById<TextView>(ViewIds.associateId)?.text?.isNotEmpty() == true
        }
        return landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as ProfileFragment
    }

    /**
     * The location screen the landing's home asked for finds the position (the location stand-in) and answers it,
     * as on a device.
     */
    protected fun answerLocation(landing: Activity) {
        var request: ShadowActivity.IntentForResult? = null
        while (true) {
            val next = Shadows.shadowOf(landing).nextStartedActivityForResult ?: break
            if (next.intent.component?.className == ESSLocationActivity::class.java.name) request = next
        }
        val location = Robolectric.buildActivity(ESSLocationActivity::class.java, request!!.intent).setup().get()
        waitFor("the position") { location.isFinishing }
        @Suppress("DEPRECATION")
        Shadows.shadowOf(landing).callOnActivityResult(request.requestCode, Shadows.shadowOf(location).resultCode, Shadows.shadowOf(location).resultIntent)
    }

    /** The landing [startLanding] opened: pause and resume it as when another screen comes in front of it and goes. */
    protected lateinit var landingController: ActivityController<ESSLandingActivity>

    /** The app's text for [id] as ResourceHandler gives it once the app has started whole; never blank. */
    protected fun resourceText(id: Int): String =
        ResourceHandler.getStringValue(id).also { check(it.isNotBlank()) { "no text for $id: the app's start did not load its texts" } }

    /** Whether the last call of the screen [landing] shows has answered: that screen's progress popup is gone. */
    protected fun answered(landing: ESSLandingActivity) =
        (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as ProgressFragment).progressDialog == null

    /**
     * Lets the stand-in answer the calls this test's screens made before the next test starts (100 ms without an open
     * call, 5 s at most): the answers go to the main looper, which Robolectric clears between tests, and not to the
     * next test's screens and calls.
     */
    @After
    fun letCallsEnd() {
        val end = System.currentTimeMillis() + 5_000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            quiet = if (running.answering()) 0 else quiet + 1
        }
    }

    /** Runs the main looper until [condition] holds: network calls answer on other threads. */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        /** The device's Android Keystore, which App.init needs, stands in before the app starts. */
        @JvmStatic
        @BeforeClass
        fun installDeviceStandIns() {
            AndroidKeyStoreStandIn.install()
            bouncyCastleAsOnTheDevice()
            answerOnTheMainThread()
        }

        /**
         * The encrypted preferences' PBEWithMD5AndDES cipher (SecuredSharedPreferences, which ESSApplication.onCreate
         * first uses) takes a salt longer than 8 bytes: Bouncy Castle, which answers right after Conscrypt on Android,
         * accepts it; the JVM's SunJCE refuses it. Put in place before the app starts. Robolectric moves Bouncy Castle
         * behind SunJCE before each test unless its own Conscrypt is off (robolectric.properties): the app installs
         * Conscrypt itself at start, as on a device.
         */
        private fun bouncyCastleAsOnTheDevice() {
            val bouncyCastle = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: BouncyCastleProvider()
            Security.removeProvider(bouncyCastle.name)
            Security.insertProviderAt(bouncyCastle, 2)
        }

        /**
         * Retrofit delivers answers on the main thread on a device, where it finds the VM "Dalvik"; on the JVM it
         * would run the app's callbacks (dialogs, progress, views) on OkHttp's threads. Its platform is chosen once,
         * when its class first loads: it is loaded here as on a device, and the JVM's name is put back.
         */
        private fun answerOnTheMainThread() {
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Class.forName("retrofit2.Platform", true, StandInTest::class.java.classLoader)
            } finally {
                System.setProperty("java.vm.name", vm)
            }
        }

        /**
         * Started once per test JVM (per Robolectric sandbox), so the addresses the app caches (UrlUtils, ApiClient)
         * stay right from test to test.
         */
        private val running: StandInServer by lazy { StandInServer.start() }
    }
}
