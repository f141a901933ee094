/*
 * Sets up process-wide services once when the application process starts, in a fixed order inside
 * one try block. The app context is registered first and cached global preferences are cleared.
 * Network and preference settings are then loaded, and logging and the timeout are forced on top
 * of the loaded values. String replacement, view inflation interception, the security provider,
 * lifecycle observers and modules follow, and user data is validated last. Any exception stops the
 * remaining steps and is only logged, so the app keeps running partly initialized.
 */
package com.valmeza.android.rws.ess.core

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner

import app.cache.GlobalPreferences
import app.config.App
import app.config.Preferences
import app.config.NetworkConfig
import app.log.AppLogger
import app.module.ModuleLoader
import app.ui.common.LocalizedStringsProvider
import app.util.StringUtils

import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.rws.ess.das.AppLifecycleObserver
import com.valmeza.android.rws.ess.das.ESSAppObserver

import dev.b3nedikt.restring.Restring
import dev.b3nedikt.restring.RestringConfig
import dev.b3nedikt.reword.RewordInterceptor

import java.security.Security

import org.conscrypt.Conscrypt

import io.github.inflationx.viewpump.ViewPump

class ESSApplication: Application() {

    override fun onCreate() {
        super.onCreate()

        try {
            App.init(this)

            GlobalPreferences.getInstance().clearAll()
            NetworkConfig.getInstance().load()
            Preferences.getInstance().load()

            // All log levels and logging itself are switched on after load(), so they win over any
            // stored values.
            Preferences.getInstance().setVerbose(true)
            Preferences.getInstance().setDebug(true)
            Preferences.getInstance().setInfo(true)
            Preferences.getInstance().setWarn(true)
            Preferences.getInstance().setError(true)
            Preferences.getInstance().setTrace(true)
            Preferences.getInstance().setEnabled(true)

            // The application context the base library's ContextInitializer.init stored is the one
            // App.init stored above (App holds the only application context of the tree).

            // Overrides the loaded network config value.
            NetworkConfig.getInstance().setTimeout(120)

            // The provider's strings are read once here; with caching off, strings set later
            // (StringResourceCallback) are not kept across restarts.
            val networkInterceptor = RestringConfig.Builder()
            networkInterceptor.setStringsProvider(LocalizedStringsProvider())
            networkInterceptor.setCached(false)
            Restring.init(this, networkInterceptor.build())

            // RewordInterceptor makes ViewPump pass each inflated view to Reword, which fills its
            // texts from Restring's strings; Restring is initialized just above.
            val inflationBuilder = ViewPump.builder()
            inflationBuilder.addInterceptor(RewordInterceptor)
            ViewPump.init(inflationBuilder.build())

            // Install Conscrypt as the first security provider.
            Security.insertProviderAt(Conscrypt.newProvider(), 1)

            AppLevelPreferencesManager.initializeInstance(this)

            // Both observers receive process-level lifecycle events for the app as a whole rather
            // than per activity, and initialization() returns the observer that gets registered.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
            ProcessLifecycleOwner.get().lifecycle.addObserver(ESSAppObserver(this).initialization())

            // Load modules
            ModuleLoader().loadModule(this, Bundle())

            // Runs after modules are loaded and observers are registered.
            AccountValidator(this).validateUserData()
        } catch (th: Exception) {
            // Only Exception is caught, so Errors still propagate out of onCreate.
            AppLogger.error(TAG, th)
        }

    }

    companion object {
        val TAG = StringUtils.buildTag(ESSApplication::class.java, StringUtils.newBuilder("$"), "$")
    }
}
