/*
 * Logs a debug message whenever the observed lifecycle reaches ON_STOP or ON_START, treating these
 * as the app going to the background or the foreground.
 */
package com.valmeza.android.rws.ess.das

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.log.AppLogger

/**
 *
 * @desc Lifecycle Observer
 *
 */
class AppLifecycleObserver(context: Context) : LifecycleObserver {

    /**
     * Called through annotation-based dispatch, so it fires only once this observer has been added
     * to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {


        AppLogger.debug("App in Background", "App in Background")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {

        AppLogger.debug("App in Foreground", "App in Foreground");
    }

}
