/*
 * Posts the session auth token and the stored device token to a validatedevice endpoint on a
 * background thread. The response body is then handed to
 * DeviceValidateManger.validateValidateAsync on the main thread. callBack.onPreExecute is called
 * with true before the request and false after it. Any failure while building, sending or reading
 * the request yields an empty string, which the manager logs as an empty response.
 */
package com.valmeza.android.account.managers.qrcodeproject.workers

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AccountValidator
import java.net.URL
import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class ValidateDeviceTask(
  var context: Context, var callBack: ValidateDeviceCallBack
) : AsyncTask<Void, Void, String>() {
  val TAG = ValidateDeviceTask::class.java.simpleName

  override fun onPreExecute() {
    callBack.onPreExecute(true)
  }

  override fun doInBackground(vararg params: Void): String {
    var response: Response? = null
    var postURL: URL? = null
    val urlUtils = UrlUtils(callBack.context)
    val urlDynamicOrNot = urlUtils.getUrl(256, false)
    val urlBuilder = Uri.parse(urlDynamicOrNot)
    val finalURL = Uri.Builder()
    finalURL.scheme(urlBuilder.scheme)
    // Uri reports -1 when the URL has no explicit port, so the authority is then the host alone.
    if (urlBuilder.port != -1) {
      finalURL.authority(urlBuilder.host + ":" + urlBuilder.port)
    } else {
      finalURL.authority(urlBuilder.host)
    }
    val validateDeviceUrl = String.format(
      "%s/kernel/auth/validatedevice/%s.json",
      finalURL.build().toString(),
      RSPSession.getInstance().domainKey
    )

    LibLogger.d(TAG, "Validating Device with $validateDeviceUrl")


    val dataJsonObj = JSONObject()
    dataJsonObj.put("authToken", RSPSession.getInstance().authToken)
    dataJsonObj.put(
      "deviceToken", AccountValidator(callBack.context).fetchDeviceToken()
    )
    try {
      postURL = URL(validateDeviceUrl)
      val requestBuilder = Request.Builder()
      requestBuilder.url(postURL)
      requestBuilder.method(
        "POST", RequestBody.create(
          MediaType.parse("application/raw"), dataJsonObj.toString()
        )
      )
      // no-cache forces every validation to reach the server rather than reuse a stored reply.
      val cacheControlBuilder = CacheControl.Builder()
      cacheControlBuilder.noCache()
      requestBuilder.cacheControl(cacheControlBuilder.build())
      val request = requestBuilder.build()
      // The network client is built with this task's context, while URL lookup, the device token
      // and the manager use callBack.context.
      response = RflxSsoNetworkAdapter().getNetworkClient(context, null)
        .newCall(request).execute()
    } catch (e: Exception) {
      LibLogger.logException(TAG, e)
      return ""
    }
    // A null response or body throws inside this try, so it is logged and turned into an empty
    // string like other read errors.
    return try {
      val res = response!!.body()!!.string()
      if (!TextUtils.isEmpty(res)) res else ""
    } catch (e: Exception) {
      LibLogger.logException(TAG, e)
      ""
    }
  }

  /**
   * Runs on the main thread, so the manager's broadcast and any later UI work happen there.
   */
  override fun onPostExecute(result: String?) {
    callBack.onPreExecute(false)
    DeviceValidateManger(callBack.context).validateValidateAsync(result)
  }
}
