/*
 * Handles logout-related broadcasts by action. RELOGIN and IS_LOGOUT both wipe stored app data and
 * pass the title and message on to UtilsLogoutReceiver as a LAUNCH broadcast. LAUNCH can clear
 * URLs once and relaunch an app through RflxLaunchers. The companion's clearAllEssData resets the
 * default shared preferences, GlobalPreferences, NetworkConfig and the RSPSession singleton. It
 * reads two GlobalPreferences strings before the clear and writes them back afterwards, so the
 * order of its steps matters.
 */
package com.valmeza.android.rws.ess.das

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.text.TextUtils

import app.cache.GlobalPreferences
import app.log.AppLogger
import app.config.NetworkConfig
import app.util.StringUtils

import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

class ESSLogoutReceiver : BroadcastReceiver() {

    /**
     * A null intent is ignored, and any action other than the three handled below has no effect.
     */
    override fun onReceive(context: Context, intent: Intent?) {

        if (intent != null) {
            AppLogger.debug(TAG, intent.action)

            when (intent.action) {

                "RELOGIN" -> {


                    // RELOGIN and IS_LOGOUT take the same path, and missing extras are passed on
                    // as nulls.
                    sendLogoutBroadcast(
                        intent.getStringExtra("TITLE"),
                        intent.getStringExtra("MESSAGE"),
                        context
                    )

                }
                "LAUNCH" -> {

                    // P100014 works as a one-shot flag: when it is set, URLs are cleared and the
                    // flag is reset, so later LAUNCH broadcasts skip this step.
                    if (AppLevelPreferencesManager.getInstance()
                            .getBoolean("P100014")
                    ) {

                        val clearAllUrl =
                            UrlUtils(context)

                        clearAllUrl.clearAll(true)
                        AppLevelPreferencesManager.getInstance().setValue(
                            "P100014",
                            false
                        )
                    }

                    val title = intent.getStringExtra("TITLE")
                    val message = intent.getStringExtra("MESSAGE")

                    if (AppLevelPreferencesManager.getInstance().getBoolean(
                            "P10001"
                        )
                    ) {
                        val launchers = RflxLaunchers(
                            context
                        )
                        // P10005 is used first, and -1 falls back to P10004; for example, P10005 =
                        // -1 and P10004 = 7 give appKey 7.
                        var appKey =
                            AppLevelPreferencesManager.getInstance().getInt(
                                "P10005"
                            )

                        if (appKey == -1) {
                            appKey =
                                AppLevelPreferencesManager.getInstance().getInt(
                                    "P10004"
                                )
                        }
                        val iLaunch = launchers.buildLaunchIntent(
                            appKey,
                            true
                        )
                        // The alert extras are added only when the session is not being
                        // re-initiated and both title and message are non-empty.
                        if (!RSPSession.ourInstance.isSessionStateReInitiate && !TextUtils.isEmpty(
                                title
                            )
                            && !TextUtils.isEmpty(message)
                        ) {
                            iLaunch.putExtra("ALERT_TITLE", title)
                            iLaunch.putExtra("ALERT_MESSAGE", message)
                        }

                        launchers.launchAppIfExist()
                    }
                    // P10002 is reset on every LAUNCH, whether or not the P10001 branch ran.
                    AppLevelPreferencesManager.getInstance().setValue(
                        "P10002",
                        false
                    )
                }
                "IS_LOGOUT" -> {


                    sendLogoutBroadcast(
                        intent.getStringExtra("TITLE"),
                        intent.getStringExtra("MESSAGE"),
                        context
                    )

                }

            }


        }
    }

    /**
     * Storage is wiped synchronously before the broadcast is sent.
     */
    fun sendLogoutBroadcast(title: String?, message: String?, context: Context) {

        clearAllEssData(context)
        val i = Intent(context, UtilsLogoutReceiver::class.java)
        i.putExtra("TITLE", title)
        i.putExtra("MESSAGE", message)
        // The explicit component class sends this intent to UtilsLogoutReceiver, tagged with the
        // LAUNCH action.
        i.action = "LAUNCH"
        context.sendBroadcast(i)

    }

    companion object AppDataCleaner {

        private val TAG = StringUtils.buildTag(
            ESSLogoutReceiver::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * Clears all stored app data while keeping the registration id and the push notification value.
         */
        @SuppressLint("ApplySharedPref")
        fun clearAllEssData(context: Context) {

            AppLogger.debug(TAG, "clearAllESSData method called")


            // Both values are read before any store is cleared, because the clears below would
            // otherwise erase them.
            val registrationId = GlobalPreferences.getInstance().getString(
                "REGISTRATION_ID", ""
            )
            val pushNotification = GlobalPreferences.getInstance().getString(
                "PUSH_NOTIFICATION", ""
            )

            // commit() writes synchronously, which is why the ApplySharedPref lint check is
            // suppressed on this method.
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit()
            GlobalPreferences.getInstance().clearAll()
            NetworkConfig.getInstance().clearAll()

            GlobalPreferences.getInstance().putString(
                "REGISTRATION_ID",
                registrationId
            )
            GlobalPreferences.getInstance().putString(
                "PUSH_NOTIFICATION",
                pushNotification
            )

            // The in-memory session is cleared last, after all the persistent stores.
            RSPSession.ourInstance.clearSession()


        }
    }


}
