/*
 * Two calls bracket the registration: onPreExecute at its start and onPostExecute at its end, the
 * latter carrying the result and the showDomainSelection flag.
 */
package com.valmeza.android.account.managers.qrcodeproject.workers

import android.content.Context

import com.valmeza.android.account.managers.qrcodeproject.models.QRResultModel

/**
 * The screen a DeviceRegisterTask reports to: gives the context, and hears when the registration
 * starts and what the registry answered (null when nothing usable came back).
 */
interface DeviceRegisterCallBack {
    val context: Context

    fun onPreExecute()

    fun onPostExecute(qrResultModel: QRResultModel?, showDomainSelection: Boolean)
}
