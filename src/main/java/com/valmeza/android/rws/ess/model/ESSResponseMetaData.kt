/*
 * Typed response envelope whose metaInfo is parsed into T, with a helper that turns the status and
 * message into a TimedDialog.
 */
package com.valmeza.android.rws.ess.model

import android.content.Context

import androidx.annotation.StringRes

import app.dialog.TimedDialog

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSResponseMetaData<T>(
        @SerializedName("statusCode") var statusCode: String? = null,
        @SerializedName("metaInfo") var metaInfo: T? = null,
        @SerializedName("message") var message: String? = null
) : Serializable {

    fun getResponsePopup(context: Context, @StringRes stringId: Int): TimedDialog = TimedDialog(context).apply {
        title = this.context.getString(stringId)
        // Only a statusCode of exactly "1" gives 0; null or any other code gives 1.
        type  = if (statusCode == "1") 0 else 1
        // The label is needed because inside apply a bare message would name the dialog's own
        // property.
        message = this@ESSResponseMetaData.message
    }

}
