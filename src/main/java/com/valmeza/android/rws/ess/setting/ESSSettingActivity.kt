/*
 * onCreate loads the stored URLs, domain and demo location into the form, attaches numbered
 * SettingsClickListener and ESSSettingTouchListener instances, and sets up a two-page pager. Save
 * runs checkUrl, which checks that both fields are filled and then starts an UrlChecker. The
 * callback given to checkUrl decides what follows, and the companion exposes saveUrls,
 * navigateNext and showUrlError for such callbacks. A set-up by QR code arrives in
 * onActivityResult under 6838, after a granted permission result under 6848. The return from the
 * location screen arrives under 9999 and refreshes LocationState. The tap counters and the
 * last-touch time are read and written only through the companion's accessors.
 */
package com.valmeza.android.rws.ess.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.cache.GlobalPreferences
import app.calendar.ui.AppUtils
import app.config.App
import app.dialog.TimedDialog
import app.ess.base.BaseActivity
import app.ess.qr.ESSSettingQRData
import app.ess.ui.DismissAndFinishListener
import app.ess.ui.FingerprintSettingCallback
import app.ess.ui.FingerprintToggleListener
import app.ess.ui.LatLongToggleListener
import app.ess.ui.SettingPageChangeListener
import app.ess.ui.SettingsCompleteCallback
import app.ess.ui.SettingsMenuItemListener
import app.log.AppLogger
import app.login.web.FingerprintHelper
import app.network.UrlChecker
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.account.managers.urls.UrlUtils
import unnamed.ESSSettingTouchListener
import unnamed.SettingsClickListener
import java.io.File

/**
 * The app settings: the kernel URL, the domain and the ESS (RWS) URL, a demo location (latitude and
 * longitude), fingerprint sign-in, set-up by QR code, and on the second page the log mail and
 * feedback. Save checks that the kernel URL answers, stores the settings and returns RESULT_OK.
 */
class ESSSettingActivity : BaseActivity() {

    /** Whether the device's location is switched on; refreshed before and after the location screen. */
    class LocationState(private val context: Context) {
        /**
         * Stays false until update is first called.
         */
        @JvmField
        var enabled: Boolean = false

        fun update() {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either the GPS or the network provider counts, so this is false only when both are
            // off.
            enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    /** The two pages are the two children of the ViewPager in the layout. */
    private class ChildPagesAdapter(private val pager: ViewPager) : PagerAdapter() {
        /**
         * Fixed at two: the pages are the pager's first two children.
         */
        override fun getCount(): Int = 2

        /**
         * instantiateItem returns the child view itself, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        /**
         * Returns a child that is already in the layout instead of adding one to the container, so
         * the pages stay for the pager's whole lifetime.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any = pager.getChildAt(position)

        /**
         * Nothing is removed, because the pages belong to the layout and instantiateItem never
         * adds them.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        }
    }

    /**
     * Within this class, only the companion accessors read or write these three fields.
     */
    private var lastTouchTime = 0L
    private var sessionTapCount = 0
    private var logsTapCount = 0
    /**
     * Both are set in onCreate before any listener is attached; reading either one earlier throws.
     */
    private lateinit var locationState: LocationState
    private lateinit var urlUtils: UrlUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ess_setting)
        // Created first, because the fields below are filled from it.
        urlUtils = UrlUtils(this)
        locationState = LocationState(this)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        // Each view gets its own number for SettingsClickListener: 2 for navigation, 0 for
        // fingerprint, 6 for reset credentials, 4 for the QR scan, 5 for location, 1 for the log
        // mail and 3 for feedback.
        toolbar.setNavigationOnClickListener(SettingsClickListener(2, this))
        toolbar.setOnTouchListener(ESSSettingTouchListener(0, this))
        findViewById<View>(ViewIds.emailLogLayout).setOnTouchListener(ESSSettingTouchListener(1, this))

        val pager = findViewById<ViewPager>(ViewIds.vpSettings)
        // The adapter serves the pager's own children, so both pages must be direct children of
        // vpSettings in the layout.
        pager.adapter = ChildPagesAdapter(pager)
        pager.addOnPageChangeListener(SettingPageChangeListener(this))

        // Slot 256 of UrlUtils holds the kernel URL and slot 1792 the RWS URL; saveUrls writes
        // them back to the same slots.
        findViewById<EditText>(ViewIds.etKernelUrl).setText(urlUtils.getUrl(256))
        findViewById<EditText>(ViewIds.etDomain).setText(urlUtils.domainKey)
        findViewById<EditText>(ViewIds.etRwsUrl).setText(urlUtils.getUrl(1792))
        findViewById<EditText>(ViewIds.etDomain).setOnClickListener { showDomainList() }
        val globalData = GlobalPreferences.getInstance()
        findViewById<EditText>(ViewIds.etLatitude).setText(globalData.getString("LATITUDE", ""))
        findViewById<EditText>(ViewIds.etLongitude).setText(globalData.getString("LONGITUDE", ""))
        val demo = findViewById<CheckBox>(ViewIds.cbEnableDemo)
        demo.setOnCheckedChangeListener(LatLongToggleListener(this))
        // The listener is attached before the checkbox is set, so restoring a stored true fires
        // it. The visibility line below sets the latitude/longitude row in either case.
        demo.isChecked = globalData.getBoolean("DEMO_MODE_ENABLED", false)
        findViewById<RelativeLayout>(ViewIds.latLongLL).visibility = if (demo.isChecked) View.VISIBLE else View.GONE

        val fingerprint = findViewById<CheckBox>(ViewIds.cbEnableFingerprint)
        fingerprint.isChecked = FingerprintHelper.FingerprintPrefs.isEnabled()
        fingerprint.setOnClickListener(SettingsClickListener(0, this))
        // Reset credentials is offered only while fingerprint sign-in is on.
        findViewById<TextView>(ViewIds.tvResetCredentials).visibility =
            if (fingerprint.isChecked) View.VISIBLE else View.GONE
        findViewById<TextView>(ViewIds.tvResetCredentials).setOnClickListener(SettingsClickListener(6, this))
        findViewById<TextView>(ViewIds.tvScanQrCode).setOnClickListener(SettingsClickListener(4, this))
        findViewById<TextView>(ViewIds.myLocationBtn).setOnClickListener(SettingsClickListener(5, this))
        findViewById<View>(ViewIds.ivSendEmail).setOnClickListener(SettingsClickListener(1, this))
        findViewById<View>(ViewIds.feedbackBtn).setOnClickListener(SettingsClickListener(3, this))
        // The location state is read once at start so that the button's first visibility is right.
        locationState.update()
        refreshLocation()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.setting_menu, menu)
        return true
    }

    /**
     * Item 0 saves: after a fingerprint sign-in (CredentialCallback) the credentials are stored, so
     * fingerprint sign-in is switched on with the checkbox.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than save goes to the default handling.
        if (item.itemId != ViewIds.action_save) return super.onOptionsItemSelected(item)
        val fingerprint = findViewById<CheckBox>(ViewIds.cbEnableFingerprint)
        if (fingerprint.isChecked && FingerprintHelper.userId.isNotEmpty()) {
            FingerprintToggleListener.onCheckedChanged(fingerprint, true)
        }
        // Saving waits for the URL check; SettingsCompleteCallback receives the check's result.
        checkUrl(SettingsCompleteCallback(this))
        return true
    }

    private fun checkUrl(callback: UrlChecker.ResultCallback) {
        val kernelUrl = findViewById<EditText>(ViewIds.etKernelUrl).text.toString().trim()
        // The fields are trimmed first, so spaces alone count as empty. An empty kernel URL or
        // domain shows the error at once and starts no check.
        if (kernelUrl.isEmpty() || findViewById<EditText>(ViewIds.etDomain).text.toString().trim().isEmpty()) {
            showUrlError()
            return
        }
        // Clears any earlier error before the new check starts.
        findViewById<TextInputLayout>(ViewIds.tiKernelUrl).error = null
        startProgressBar()
        // THREAD_POOL_EXECUTOR lets the check run alongside other AsyncTasks instead of queueing
        // behind them. The progress started above is left for the callback to stop.
        UrlChecker(kernelUrl, callback, 30000).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun saveUrls() {
        // The kernel URL and the domain are always written. The RWS URL is written only when it is
        // not blank, so clearing that field keeps the stored one.
        urlUtils.setUrl(256, findViewById<EditText>(ViewIds.etKernelUrl).text.toString().trim())
        urlUtils.setDomainKey(findViewById<EditText>(ViewIds.etDomain).text.toString().trim())
        val rwsUrl = findViewById<EditText>(ViewIds.etRwsUrl).text.toString().trim()
        if (rwsUrl.isNotEmpty()) {
            urlUtils.setUrl(1792, rwsUrl)
        }
        val globalData = GlobalPreferences.getInstance()
        // Latitude and longitude are stored even when demo mode is off.
        globalData.putBoolean("DEMO_MODE_ENABLED", findViewById<CheckBox>(ViewIds.cbEnableDemo).isChecked)
        globalData.putString("LATITUDE", findViewById<EditText>(ViewIds.etLatitude).text.toString().trim())
        globalData.putString("LONGITUDE", findViewById<EditText>(ViewIds.etLongitude).text.toString().trim())
    }

    private fun navigateNext() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showUrlError() {
        findViewById<TextInputLayout>(ViewIds.tiKernelUrl).error = "The server could not be reached at this URL and domain."
    }

    /** The domains known on this device, offered as a list on the domain field. */
    private fun showDomainList() {
        // The stored list is comma-separated, and blank names and surrounding spaces are dropped;
        // for example "a, ,b" gives a and b. Nothing opens when the list is null or yields no
        // names.
        val domains = (urlUtils.domainKeyList ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (domains.isEmpty()) return
        val popup = PopupMenu(this, findViewById(ViewIds.etDomain))
        for ((index, domain) in domains.withIndex()) {
            // Each item's id and order are its index in the list.
            popup.menu.add(Menu.NONE, index, index, domain)
        }
        // SettingsMenuItemListener receives the chosen item; the companion's handleMenuItem then
        // puts that item's title in the domain field.
        popup.setOnMenuItemClickListener(SettingsMenuItemListener(this))
        popup.show()
    }

    private fun handleMenuItem(itemId: Int, title: String) {
        AppLogger.debug(TAG, "domain $itemId")
        findViewById<EditText>(ViewIds.etDomain).setText(title)
    }

    /** The location button is offered only while the device's location is off. */
    fun refreshLocation() {
        findViewById<TextView>(ViewIds.myLocationBtn).visibility = if (locationState.enabled) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            6838 -> if (resultCode == Activity.RESULT_OK) {
                // The QR result is used only with RESULT_OK. A missing extra returns quietly and
                // leaves the form unchanged.
                val qrData = data?.getSerializableExtra("QR_SETTINGS") as ESSSettingQRData? ?: return
                applyQrSettings(qrData)
            }
            // Whatever the result, the location state is read again and the button updated.
            9999 -> {
                locationState.update()
                refreshLocation()
            }
        }
    }

    /** A scanned set-up fills the form and is saved at once; OK closes the settings. */
    private fun applyQrSettings(qrData: ESSSettingQRData) {
        // Only the values present in the code replace the form's fields; absent ones keep what was
        // typed.
        qrData.kernelUrl?.let { findViewById<EditText>(ViewIds.etKernelUrl).setText(it) }
        qrData.domain?.let { findViewById<EditText>(ViewIds.etDomain).setText(it) }
        qrData.rwsUrl?.let { findViewById<EditText>(ViewIds.etRwsUrl).setText(it) }
        // Demo mode is on for Y or true in any letter case and off for anything else, including
        // null; the checkbox is set either way.
        val demo = "Y".equals(qrData.demoMode, true) || "true".equals(qrData.demoMode, true)
        findViewById<CheckBox>(ViewIds.cbEnableDemo).isChecked = demo
        if (demo) {
            findViewById<EditText>(ViewIds.etLatitude).setText(qrData.latitude.toString())
            findViewById<EditText>(ViewIds.etLongitude).setText(qrData.longitude.toString())
        }
        // Stored straight away, without the URL check that Save runs.
        saveUrls()
        val dialog = TimedDialog(this)
        dialog.type = 0
        dialog.title = getString(R.string.R_1000000002071)
        // The dialog repeats the kernel URL and domain as they now stand in the form, one per
        // line.
        dialog.message = findViewById<EditText>(ViewIds.etKernelUrl).text.toString() + "\n" +
                findViewById<EditText>(ViewIds.etDomain).text.toString()
        dialog.setRightText(getString(R.string.R_1000000002070))
        dialog.setRightListener(DismissAndFinishListener(this, dialog))
        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted first result under 6848 starts the scanner; a denial or an empty result
        // does nothing.
        if (requestCode == 6848 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The scanner's answer comes back to onActivityResult under 6838.
            ESSQrReaderActivity.startQrReader(this, 6838)
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSSettingActivity::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * The caller chooses the request code and gets RESULT_OK back after a save.
         */
        fun openForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ESSSettingActivity::class.java), requestCode)
        }

        /**
         * These forwarders expose the private steps to callbacks in other classes.
         */
        fun saveUrls(activity: ESSSettingActivity) = activity.saveUrls()

        fun navigateNext(activity: ESSSettingActivity) = activity.navigateNext()

        fun showUrlError(activity: ESSSettingActivity) = activity.showUrlError()

        fun handleMenuItem(activity: ESSSettingActivity, itemId: Int, title: String) = activity.handleMenuItem(itemId, title)

        /** Checks the URL first; FingerprintSettingCallback then asks for the sign-in to remember. */
        @JvmStatic
        fun startFingerprintSetup(activity: ESSSettingActivity) {
            activity.checkUrl(FingerprintSettingCallback(activity))
        }

        @JvmStatic
        fun getLocationState(activity: ESSSettingActivity): LocationState = activity.locationState

        /** An email to the log address with the log file attached, when there is one. */
        @JvmStatic
        fun createEmailIntent(context: Context): Intent {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            // The recipient falls back to an empty address when none is stored.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(UrlUtils(context).emailLogAddress ?: ""))
            intent.putExtra(Intent.EXTRA_SUBJECT, "ESS logs")
            // The log file is looked for in the app's external cache. With no external cache or no
            // file, the mail goes out without an attachment.
            val cacheDir = App.getContext().externalCacheDir
            if (cacheDir != null) {
                val logFile = File(cacheDir, AppLogger.getLogFileName())
                if (logFile.exists()) {
                    // Shared through the FileProvider whose authority is the package name, with
                    // read access granted to the app that receives the intent.
                    val uri: Uri = FileProvider.getUriForFile(context, AppUtils.getPackageName(), logFile)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            return intent
        }

        @JvmStatic
        fun startMailActivity(context: Context): Intent = createEmailIntent(context)

        /** Feedback goes to the same address as the logs, without the log file. */
        @JvmStatic
        fun sendFeedback(activity: ESSSettingActivity) {
            // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (UrlUtils(activity).emailLogAddress ?: "")))
            intent.putExtra(Intent.EXTRA_SUBJECT, "ESS feedback")
            try {
                // If the chooser cannot be started, the failure is logged and the screen stays as
                // it is.
                activity.startActivity(Intent.createChooser(intent, "Send mail..."))
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
            }
        }

        @JvmStatic
        fun getLastTouchTime(activity: ESSSettingActivity): Long = activity.lastTouchTime

        @JvmStatic
        fun setLastTouchTime(activity: ESSSettingActivity, time: Long) {
            activity.lastTouchTime = time
        }

        @JvmStatic
        fun getSessionTapCount(activity: ESSSettingActivity): Int = activity.sessionTapCount

        @JvmStatic
        fun setSessionTapCount(activity: ESSSettingActivity, count: Int) {
            activity.sessionTapCount = count
        }

        @JvmStatic
        fun getLogsTapCount(activity: ESSSettingActivity): Int = activity.logsTapCount

        @JvmStatic
        fun setLogsTapCount(activity: ESSSettingActivity, count: Int) {
            activity.logsTapCount = count
        }
    }
}
