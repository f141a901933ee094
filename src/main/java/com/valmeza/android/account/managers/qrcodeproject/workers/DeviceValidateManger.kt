/*
 * Reacts to a device-validation JSON response by its status. The status is checked under both
 * "STATUS" and "status", ignoring case. For INVALID_DEVICE it sends an IS_LOGOUT broadcast with
 * CLEAR_DATA to UtilsLogoutReceiver. validateWebViewPage also shows any server message first. For
 * REGISTRATION_OUTDATED with a non-empty deviceToken, it starts a migration DeviceRegisterTask
 * instead, and its boolean result tells the caller whether to continue.
 */
package com.valmeza.android.account.managers.qrcodeproject.workers

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver
import org.json.JSONException
import org.json.JSONObject

class DeviceValidateManger(
  var context: Context
) {
  private val tag = "DeviceValidateManger"
  private val invalidStatus = "INVALID_DEVICE"
  private val regOutdated = "REGISTRATION_OUTDATED"

  /**
   * The intent is explicit to UtilsLogoutReceiver, and the CLEAR_DATA extra makes that receiver
   * set its clear-data preference before clearing the session.
   */
  private fun clearAppData() {
    val broadcastIntent = Intent(context, UtilsLogoutReceiver::class.java)
    broadcastIntent.action = "IS_LOGOUT"
    broadcastIntent.putExtra("CLEAR_DATA", true)
    context.sendBroadcast(broadcastIntent)
  }

  /**
   * Upper-case "MESSAGE" wins over "message". When both are empty or absent, no toast is shown.
   */
  private fun showMessageIfExist(respObj: JSONObject) {
    var desc = ""
    if (!TextUtils.isEmpty(respObj.optString("MESSAGE", ""))) {
      desc = respObj.optString("MESSAGE", "")
    } else if (!TextUtils.isEmpty(respObj.optString("message", ""))) {
      desc = respObj.optString("message", "")
    }

    if (!TextUtils.isEmpty(desc)) {
      Toast.makeText(context, desc, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Only INVALID_DEVICE triggers anything here; REGISTRATION_OUTDATED and other statuses are
   * ignored, and parse errors are only logged.
   */
  fun validateValidateAsync(json: String?) {
    if (!TextUtils.isEmpty(json)) {
      try {
        val respObj = JSONObject(json)
        if (invalidStatus.equals(
            respObj.optString("STATUS"), ignoreCase = true
          ) || invalidStatus.equals(respObj.optString("status"), ignoreCase = true)
        ) {
          clearAppData()
        }
      } catch (e: Exception) {
        LibLogger.logException(tag, e)
      }
    } else {
      LibLogger.d(tag, "Empty rsp")
    }
  }

  /**
   * Returns false when this method has taken over the flow and true otherwise, including for empty
   * or unparsable input. Example: {"status":"registration_outdated","deviceToken":""} returns true
   * because the token is empty.
   */
  fun validateWebViewPage(json: String?, callBack: DeviceRegisterCallBack): Boolean {
    if (!TextUtils.isEmpty(json)) {
      // Only JSONException is caught, so other exceptions thrown inside this block reach the
      // caller.
      try {
        val respObj = JSONObject(json)
        if (invalidStatus.equals(
            respObj.optString("STATUS"), ignoreCase = true
          ) || invalidStatus.equals(respObj.optString("status"), ignoreCase = true)
        ) {
          showMessageIfExist(respObj)
          clearAppData()
          return false
        } else if ((regOutdated.equals(
            respObj.optString("STATUS"), ignoreCase = true
          ) || regOutdated.equals(respObj.optString("status"), ignoreCase = true)) && !TextUtils.isEmpty(
            respObj.optString("deviceToken", "")
          )
        ) {
          val token = respObj.optString("deviceToken", "")
          DeviceRegisterTask(
            context,
            registraionCode = token,
            forMigation = true,
            callBack = callBack
          ).execute()
          return false
        }
      } catch (e: JSONException) {
        LibLogger.logException(tag, e)
      }
    } else {
      LibLogger.d(tag, "Empty rsp")
    }
    return true
  }
}
