/*
 * Abstract contract for a module entry point with the same members as ModuleContextLoader, but
 * with no default initialization, string lookup or logging.
 */
package com.valmeza.android.account.managers.derivative

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep

import com.valmeza.android.account.managers.presenters.AppModel

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

abstract class ModuleLoader {
    /**
     * Holds a Context reference that starts null. Nothing in this class reads or sets it.
     */
    var contextWrapper: AtomicReference<Context>? = null

    @SuppressLint("MissingPermission")
    abstract fun initialization(context: Context, realmSchemaVersion: Int)

    abstract fun getAppModelList() : ArrayList<AppModel>

    abstract fun setDefaultServerUrl()

    @Keep
    abstract fun loadModule(context: Context, bundle: Bundle)
}
