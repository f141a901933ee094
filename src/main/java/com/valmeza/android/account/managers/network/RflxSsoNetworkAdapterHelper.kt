/*
 * Contract for a network helper: it supplies the Gson converter factory, the headers to send, and
 * the interceptor that applies them.
 */
package com.valmeza.android.account.managers.network

import android.content.Context

import okhttp3.Interceptor

abstract  class RflxSsoNetworkAdapterHelper(val context: Context) {


    abstract  fun getGsonConverter() : RflxGsonConverter


    abstract fun getHeaders() : HashMap<String,String>

    abstract fun getRequestInterceptor() : Interceptor


}
