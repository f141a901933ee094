/*
 * Three members: the context the task runs with, a call before its work starts and a call with its
 * result.
 */
package com.valmeza.android.account.managers.logins

import android.content.Context

import com.valmeza.android.account.managers.models.login.ValidateResp

/**
 * The screen a RflxKernelLoginTask reports to: gives the context, and gets the login response
 * (null when the licence step failed).
 */
interface RflxKernelLoginTaskCallBack {
    val context: Context

    fun onPreExecute()

    fun onPostExecute(resp: ValidateResp?)
}
