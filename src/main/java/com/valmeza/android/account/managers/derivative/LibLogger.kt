/*
 * Routes library logging to one injectable LibLoggerInterface, keeping the first one registered
 * and ignoring later initializeLogger calls. When no logger is set, d and v emit nothing and e
 * falls back to android.util.Log.
 */
package com.valmeza.android.account.managers.derivative

import android.util.Log

import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

import java.io.PrintWriter
import java.io.StringWriter

object LibLogger {

    private var logger : LibLoggerInterface? = null

    fun initializeLogger(logger : LibLoggerInterface){
        if(LibLogger.logger == null){
            LibLogger.logger= logger
        }
    }

    private fun getStackTraceAsString(ex : Exception): String {
        val sw = StringWriter()
        // Printing into a StringWriter turns the full trace, cause chain included, into one
        // string.
        ex.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    fun d(tag : String , message : String){
        logger?.let {
            logger?.d(tag , message)
            // Returning inside let stops the fallback below from also running once a logger
            // exists.
            return
        }
        // Without a logger the preference is read but nothing is logged
        AppLevelPreferencesManager.getInstance().getBoolean("P100095")
    }

    fun v(tag : String , message : String){
        logger?.let {
            logger?.v(tag , message)
            return
        }
        // Without a logger the preference is read but nothing is logged
        AppLevelPreferencesManager.getInstance().getBoolean("P100095")
    }

    fun e(tag : String , message : String){
        logger?.let {
            logger?.e(tag , message)
            return
        }
        Log.e(tag, message)
    }

    fun logException(TAG : String , e : Exception){
        e(TAG , getStackTraceAsString(e))
    }

    fun logException(TAG : String , t : Throwable){
        // Only t's message is carried over into a new Exception, so the printed trace is taken at
        // this call site rather than from t.
        e(TAG , getStackTraceAsString(Exception(t.message)))
    }
}
