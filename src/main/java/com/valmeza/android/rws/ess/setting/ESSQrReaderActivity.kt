/*
 * onCreate connects the toolbar's back button to QrBackClickListener and hands the scanner view a
 * QrResultCallback that holds this activity. The companion provides the way in and the way out.
 * startQrReader opens the screen for a result, and resetScannerOnUi lets code outside the activity
 * run QrInvalidRunnable on the UI thread.
 */
package com.valmeza.android.rws.ess.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.ess.base.BaseActivity
import app.ess.ui.QrBackClickListener
import app.ess.ui.QrInvalidRunnable
import app.ess.ui.QrResultCallback
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.reflexisui.qrscanner.RfxQrReaderView

/**
 * Scans a settings QR code. A valid code (RSA-encrypted JSON, or plain JSON in dev mode) comes back
 * as RESULT_OK with the extra QR_SETTINGS (ESSSettingQRData); otherwise the scanner shows "Invalid
 * QR code" and keeps scanning.
 */
class ESSQrReaderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_reader)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(QrBackClickListener(this))
        findViewById<RfxQrReaderView>(ViewIds.rfxQrReaderView).setQrCodeListener(QrResultCallback(this))
    }

    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSQrReaderActivity::class.java, StringUtils.newBuilder("$"), "$")

        /** The scan arrives on a detector thread; the message is shown on the UI thread. */
        fun resetScannerOnUi(activity: ESSQrReaderActivity) {
            // runOnUiThread runs the runnable at once when already on the UI thread; otherwise it
            // posts the runnable to that thread.
            activity.runOnUiThread(QrInvalidRunnable(activity))
        }

        fun startQrReader(activity: Activity, requestCode: Int) {
            // The caller picks the request code. ESSSettingActivity opens the reader with 6838 and
            // checks the same code in onActivityResult.
            activity.startActivityForResult(Intent(activity, ESSQrReaderActivity::class.java), requestCode)
        }
    }
}
