/*
 * Serializable pair of an option id and its name.
 */
package com.valmeza.android.account.managers.qrcodeproject.models

import java.io.Serializable

class QRScanOptionModel(
        var optionId: Int, var optionName: String) : Serializable
