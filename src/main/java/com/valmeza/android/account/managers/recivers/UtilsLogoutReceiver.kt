/*
 * Handles logout broadcasts and forwards them to a logout class inside this app's package, named
 * by RflxLaunchers. RELOGIN forwards the action and invalidates the account. IS_LOGOUT first
 * clears the chrome-tab auth token and all cookies, and may set the clear-data flag. When a JWT
 * account exists, IS_LOGOUT validates the stored JWT on the server in the background before
 * clearing; otherwise it clears at once. LAUNCH only forwards the action.
 */
package com.valmeza.android.account.managers.recivers

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.deserializers.ProductDataDeserializer
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter
import com.valmeza.android.account.managers.network.RflxSsoNetworkHelper
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.account.managers.validators.JWTTokenValidator
import java.util.HashMap
import retrofit2.Response
import org.json.JSONObject

class UtilsLogoutReceiver : BroadcastReceiver() {
  private val TAG = UtilsLogoutReceiver::class.java.simpleName

  override fun onReceive(context: Context, intent: Intent) {
    LibLogger.d(TAG, "onReceive")
    // There is no else branch, so any other action is only logged.
    when (intent.action) {
      "RELOGIN" -> {
        LibLogger.d(TAG, "onReceive ${intent.action}")

        clearSessionData(context, intent.action!!, true)
      }

      "IS_LOGOUT" -> {
        if (intent.hasExtra("MESSAGE")) Toast.makeText(
          context, intent.getStringExtra("MESSAGE"), Toast.LENGTH_SHORT
        ).show()
        UrlUtils(context).setChromeTabAuthToken("")

        // Only the presence of the extra is checked, so CLEAR_DATA=false also sets the flag.
        if (intent.hasExtra("CLEAR_DATA")) {
          AppLevelPreferencesManager.getInstance().setValue(
            "P100014", true
          )
        }

        // Cookies are removed before the JWT check, so the validation request below is made
        // without them.
        RSPCookieStore.getInstance(context).removeAll()

        //Checking for JWT account existence
        if (JWTTokenValidator(context).isAccountTypeExist()) {
          //Validating JWT token on server before clearing the session
          val jwtToken = AppLevelPreferencesManager.getInstance().getString(
            "P100017"
          )
          checkJWTToken(intent.action!!, jwtToken, context)
        } else {
          //clearing session data
          clearSessionData(context, intent.action!!, true)
        }
        LibLogger.d(TAG, "onReceive ${intent.action}")
      }

      "LAUNCH" -> {
        LibLogger.d(TAG, "onReceive ${intent.action}")

        context.sendBroadcast(getAppBroadcast(context, intent.action!!))
      }
    }
  }

  /**
   * Sends the JWT and auth token to the validatejwt endpoint off the main thread. The session is
   * cleared afterwards whatever the outcome. INVALID_JWT invalidates the token in AccountManager
   * and empties the stored JWT. INVALID_JWT_MAPPING and INVALID_AUTH_TOKEN only empty the stored
   * JWT, and any other status leaves it unchanged.
   */
  @SuppressLint("StaticFieldLeak")
  fun checkJWTToken(action: String, token: String, context: Context) {
    try {
      object : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void): Void? {
          try {
            //Getting JWT validate api URL
            val URL =
              String.format("auth/validatejwt/%s.json", UrlUtils(context).domainKey)
            //Forming body data for jwt validate api
            val dataJSObject = HashMap<String, String>(0)
            dataJSObject["jwtToken"] = token
            dataJSObject["authToken"] = RSPSession.getInstance().authToken

            val rspSsoNetworkAdapter = RflxSsoNetworkAdapter()

            //jwt validate api call
            val jwtResponse = rspSsoNetworkAdapter.postJWTSessionRequest(
              context,
              URL,
              UrlUtils(context).getUrl(
                256
              ),
              ProductDataDeserializer.getGSONParser()
                .toJson(dataJSObject),
              "application/json;charset=UTF-8",
              RflxSsoNetworkHelper(
                context,
                UrlUtils(context).getUrl(256)
              )
            )

            //Parsing the response to get the status of the API
            if (jwtResponse != null) {
              // If the body is null or not a String, the cast throws, and the outer catch logs it.
              val res = jwtResponse.body() as String
              if (!TextUtils.isEmpty(res)) {
                val respObj = JSONObject(res)
                // JSONObject's get throws when "status" is absent, so such a reply is only logged.
                if ("INVALID_JWT" == respObj["status"]) {
                  // Getting account manager
                  val mgr = AccountManager.get(context)
                  val key =
                    AppLevelPreferencesManager.getInstance().getString(
                      "P100019"
                    )
                  //Getting account manager type
                  val mType =
                    if (!TextUtils.isEmpty(key)) key else "de.rewe"

                  val accountUser =
                    AppLevelPreferencesManager.getInstance().getString(
                      "P100021"
                    )
                  val password =
                    AppLevelPreferencesManager.getInstance().getString(
                      "P100020"
                    )

                  //invalidating token on account Manager
                  if (!TextUtils.isEmpty(token)) mgr.invalidateAuthToken(
                    mType, token
                  )
                  //clearing stored JWT token
                  AppLevelPreferencesManager.getInstance().setValue(
                    "P100017", ""
                  )
                } else if ("INVALID_JWT_MAPPING" == respObj["status"]) {
                  AppLevelPreferencesManager.getInstance().setValue(
                    "P100017", ""
                  )
                } else if ("INVALID_AUTH_TOKEN" == respObj["status"]) {
                  AppLevelPreferencesManager.getInstance().setValue(
                    "P100017", ""
                  )
                }
              }
            }
          } catch (e: Exception) {
            LibLogger.logException(TAG, e)
          }
          return null
        }

        override fun onPostExecute(aVoid: Void?) {
          super.onPostExecute(aVoid)

          // onPostExecute still runs after errors because doInBackground catches everything and
          // returns null.
          clearSessionData(context, action, true)
        }
      }.execute()
    } catch (e: Exception) {
      LibLogger.logException(TAG, e)
    }
  }

  /**
   * Sets the session state first, then invalidates the account without sending any broadcast, so
   * the empty action is never used.
   */
  fun clearSessionData(context: Context) {
    LibLogger.d(TAG, "clearSessionData")

    RSPSession.getInstance().sessionState = 512
    clearSessionData(context, "", false)
  }

  private fun clearSessionData(
    context: Context, action: String, sendBroadCast: Boolean
  ) {
    // The app broadcast goes out before the account is invalidated, so the receiving component
    // runs after the account has been invalidated.
    if (sendBroadCast) {
      LibLogger.d(
        TAG, "clearSessionData with sendBroadCast: $sendBroadCast"
      )

      context.sendBroadcast(getAppBroadcast(context, action))
    }
    AccountValidator(context).invalidateAccount(false)
  }

  @SuppressLint("WrongConstant")
  fun getAppBroadcast(context: Context, action: String): Intent {
    LibLogger.d(TAG, "getAppBroadcast $action")

    val intent = Intent()
    val broadCastPackageName =
      RflxLaunchers(context).getLogoutPackage()
    LibLogger.d(TAG, "broadCastPackageName $broadCastPackageName")

    intent.setClassName(context.packageName, broadCastPackageName)
    intent.action = action
    intent.addFlags(0x20)
    return intent
  }
}
