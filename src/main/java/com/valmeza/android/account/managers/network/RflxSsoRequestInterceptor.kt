/*
 * Interceptor that copies the helper's headers onto each outgoing request before passing it down
 * the chain.
 */
package com.valmeza.android.account.managers.network

import android.content.Context
import android.text.TextUtils

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RflxSsoRequestInterceptor(val context: Context,val helper: RflxSsoNetworkAdapterHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request: Request.Builder
        request = realChain.request().newBuilder()
        // Headers are fetched again for every request, so values that change between calls, such
        // as the token, stay current.
        val headers = helper.getHeaders()
        if (headers != null) {
            // Copy every non-empty header supplied by the helper onto the request
            val keySet = headers.keys

            for (key in keySet) {
                val value = headers[key]
                if (TextUtils.isEmpty(value) == false && value != null) {
                    // addHeader appends rather than replaces, so a header that is already on the
                    // request is sent with both values.
                    request.addHeader(key, value);
                }
            }
        }
        return realChain.proceed(request.build())

    }
}
