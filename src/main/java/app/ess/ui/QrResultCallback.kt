/*
 * Turns a scanned QR string into ESSSettingQRData and either returns it or restarts scanning.
 * Accepted data ends the activity with RESULT_OK and the data under the QR_SETTINGS extra. Data
 * with neither a kernel URL nor a domain is rejected, and so is any failure to parse or decrypt.
 * In both cases the scanner is reset and the activity stays open.
 */
package app.ess.ui

import android.app.Activity
import android.content.Intent
import app.log.AppLogger
import app.network.ApiClient
import app.ess.qr.ESSSettingQRData
import app.util.StringUtils
import com.valmeza.android.reflexisui.qrscanner.RfxQrReaderView
import com.valmeza.android.rws.ess.setting.ESSQrReaderActivity

/**
 * Handles QR scan results from [RfxQrReaderView] for [ESSQrReaderActivity].
 *
 * Payloads containing "d3vMode" are parsed as plain JSON, all others are
 * RSA-decrypted first; the parsed settings are returned as an intent extra.
 */
internal class QrResultCallback(
    private val activity: ESSQrReaderActivity,
) : RfxQrReaderView.QrCodeListener {

    override fun onQrCodeScanned(qrString: String?) {
        try {
            val gson = ApiClient.createGson()
            // A null scan string throws here and lands in the catch, which resets the scanner.
            val settingQrData = if (qrString!!.contains("d3vMode")) {
                gson.fromJson(qrString, ESSSettingQRData::class.java).also {
                    AppLogger.debug(ESSQrReaderActivity.TAG, qrString)
                }
            } else {
                RsaDecryptor(activity).let { rsa ->
                    val decrypted = rsa.decrypt(qrString, rsa.loadPublicKey())
                    // Both branches log the raw scanned string, not the decrypted text.
                    gson.fromJson(decrypted, ESSSettingQRData::class.java)
                        .also { AppLogger.debug(ESSQrReaderActivity.TAG, qrString) }
                }
            }
            // Either field alone is enough to accept the data. The safe calls mean a null parse
            // result passes null to both checks.
            if (StringUtils.isEmpty(settingQrData?.kernelUrl)
                && StringUtils.isEmpty(settingQrData?.domain)
            ) {
                ESSQrReaderActivity.resetScannerOnUi(activity)
            } else {
                val returnIntent = Intent().apply {
                    putExtra("QR_SETTINGS", settingQrData)
                }
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
        } catch (_: Exception) {
            ESSQrReaderActivity.resetScannerOnUi(activity)
        }
    }
}
