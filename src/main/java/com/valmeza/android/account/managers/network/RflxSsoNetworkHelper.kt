/*
 * Supplies the helper parts for sign-in calls: a new RflxSsoGsonFactory tied to this helper, and a
 * request interceptor that applies the headers built here.
 */
package com.valmeza.android.account.managers.network

import android.content.Context
import android.text.TextUtils

import com.valmeza.android.account.managers.models.usersession.RSPSession

import okhttp3.Interceptor

class RflxSsoNetworkHelper : RflxSsoNetworkAdapterHelper {

    constructor(context: Context,referUrl : String) : super(context) {
        this.referUrl = referUrl;
    }

    var referUrl : String

    override fun getGsonConverter(): RflxGsonConverter {
        return  RflxSsoGsonFactory(context,this)
    }

    /**
     * A new map is built on each call, so the auth token is read from the current session for
     * every request. Referer is added only when referUrl is non-empty.
     */
    override fun getHeaders(): HashMap<String,String> {
        val headers = HashMap<String,String>()
        val authToken: String = RSPSession.getInstance().authToken
        headers["X-valmeza-csrf-token-X"] = authToken
        headers["X-valmeza-originating-platform"] = "mobile-app-android"
        headers["authToken"] = authToken
        if(!TextUtils.isEmpty(referUrl)) {
            headers["Referer"] = referUrl
        }
        return headers
    }

    override fun getRequestInterceptor(): Interceptor {
        return RflxSsoRequestInterceptor(context,this);
    }
}
