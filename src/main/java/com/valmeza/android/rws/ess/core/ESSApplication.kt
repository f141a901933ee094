package com.valmeza.android.rws.ess.core

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner

import app.cache.GlobalPreferences
import base.app.shared.core.config.App
import base.app.shared.core.config.RfxLoggerConfig
import base.app.shared.core.config.RfxNetworkConfig
import app.log.AppLogger
import app.module.ModuleLoader
import app.ui.common.LocalizedStringsProvider
import base.startup.context.ContextInitializer
import base.util.text.format.StringUtils

import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.rws.ess.das.AppLifecycleObserver
import com.valmeza.android.rws.ess.das.ESSAppObserver

import ext.text.inflate.TextInterceptors
import ext.text.strings.StringsConfig
import ext.text.strings.StringsRegistry

import java.security.Security

import org.conscrypt.Conscrypt

import view.inflation.hooks.core.InflationHooks

class ESSApplication: Application() {

    override fun onCreate() {
        super.onCreate()

        try {
            App.initialize(this)

            // All global preferences are wiped on every process start, before any config is
            // loaded.
            GlobalPreferences.getInstance().clearAll()
            RfxNetworkConfig.getInstance().load()
            RfxLoggerConfig.getInstance().load()

            // Every log level is forced on after load, overriding whatever the loaded config said.
            RfxLoggerConfig.getInstance().verbose = true
            RfxLoggerConfig.getInstance().debug = true
            RfxLoggerConfig.getInstance().info = true
            RfxLoggerConfig.getInstance().warn = true
            RfxLoggerConfig.getInstance().error = true
            RfxLoggerConfig.getInstance().trace = true
            RfxLoggerConfig.getInstance().enabled = true

            ContextInitializer.init(this)

            // Set after ContextInitializer.init and overrides the loaded network config value.
            RfxNetworkConfig.getInstance().timeout = 120

            // Caching off means localized strings are fetched from the provider each time rather
            // than reused.
            val networkInterceptor = StringsConfig.Builder()
            networkInterceptor.setStringsProvider(LocalizedStringsProvider())
            networkInterceptor.setCached(false)
            StringsRegistry.init(this, networkInterceptor.build())

            // Must be set up before any layout inflates so text interceptors apply to the first
            // screens.
            val inflationBuilder = InflationHooks.builder()
            inflationBuilder.addInterceptor(TextInterceptors.DEFAULT)
            InflationHooks.init(inflationBuilder.build())

            // Install Conscrypt as the first security provider.
            Security.insertProviderAt(Conscrypt.newProvider(), 1)

            // Initialized before the lifecycle observers and the account check that follow.
            AppLevelPreferencesManager.initializeInstance(this)

            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
            // The observer is registered with whatever initialization() returns.
            ProcessLifecycleOwner.get().lifecycle.addObserver(ESSAppObserver(this).initialization())

            // Load modules
            ModuleLoader().loadModule(this, Bundle())

            // Runs last, after modules load; any exception anywhere above skips every later step
            // and is only logged.
            AccountValidator(this).validateUserData()
        } catch (th: Exception) {
            AppLogger.error(TAG, th)
        }

    }

    companion object {
        val TAG = StringUtils.buildTag(ESSApplication::class.java, StringUtils.newBuilder("$"), "$")
    }
}
