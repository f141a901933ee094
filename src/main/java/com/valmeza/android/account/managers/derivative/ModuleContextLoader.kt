/*
 * Base for a module entry point that also serves as its own string-resource source and logger.
 * initialization registers this instance with ResourceHandler and LibLogger, which each keep only
 * the first one registered. It then stores the schema version under P10004. Finally it calls the
 * subclass's setDefaultServerUrl when P100014 is false and P100015 is true, with true passed as
 * the default for P100015.
 */
package com.valmeza.android.account.managers.derivative

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.valmeza.android.account.managers.presenters.AppModel
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

abstract class ModuleContextLoader : ResourceStringInterface, LibLoggerInterface {
    /**
     * Strings resolve only while this holds a non-null Context. It starts null.
     */
    var contextWrapper: AtomicReference<Context>? = null

    @SuppressLint("MissingPermission")
    open fun initialization(context: Context, realmSchemaVersion: Int) {
        ResourceHandler.setHandler(this)
        LibLogger.initializeLogger(this)
        AppLevelPreferencesManager.getInstance().setValue("P10004", realmSchemaVersion)
        if(AppLevelPreferencesManager.getInstance().getBoolean("P100014").not() && AppLevelPreferencesManager.getInstance().getBoolean("P100015", true)){
            setDefaultServerUrl()
        }
    }

    abstract fun getAppModelList() : ArrayList<AppModel>
    abstract fun setDefaultServerUrl()

    @Keep
    abstract fun loadModule(context: Context, bundle: Bundle)

    override fun getStringValue(@StringRes resId: Int): String {
        if (contextWrapper != null && contextWrapper!!.get() != null) {
            return contextWrapper!!.get().getString(resId)
        }

        // A null wrapper or an empty reference yields an empty string instead of throwing.
        return ""
    }

    /**
     * d and v do nothing here, so while this is the registered logger those messages are dropped
     * unless a subclass overrides them.
     */
    override fun d(tag: String, message: String) {

    }

    override fun v(tag: String, message: String) {

    }

    override fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
