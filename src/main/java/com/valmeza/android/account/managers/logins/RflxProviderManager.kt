/*
 * Posts authToken and domainId as a JSON body to auth/providers/<domainId>.json on the kernel base
 * URL and returns the providerModels of the parsed reply. The call blocks until the adapter
 * returns.
 */
package com.valmeza.android.account.managers.logins

import android.content.Context

import com.valmeza.android.account.managers.deserializers.ProductDataDeserializer
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.models.login.ProviderModel
import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter
import com.valmeza.android.account.managers.network.RflxSsoNetworkHelper
import com.valmeza.android.account.managers.urls.UrlUtils

import java.util.ArrayList

/**
 * Loads the service providers of a domain from the kernel after a MyWork login (blocking: call it
 * off the main thread, as RflxKernelLoginTask does). Returns null when the kernel gave no list.
 */
class RflxProviderManager(val context: Context) {
    private val TAG = RflxProviderManager::class.java.simpleName

    fun getProviderList(authToken: String, domainId: String): ArrayList<ProviderModel>? {
        val body = HashMap<String, String>()
        body["authToken"] = authToken
        body["domainId"] = domainId
        // The same base URL is passed to the adapter and to the helper built for it.
        val kernelUrl = UrlUtils(context).getUrl(256)
        // domainId goes both into the path and into the body. The body is written with the plain
        // Gson of ProductDataDeserializer, with the JSON content type set explicitly.
        val response = RflxSsoNetworkAdapter().postRequest(
            context,
            String.format("auth/providers/%s.json", domainId),
            kernelUrl,
            ProductDataDeserializer.getGSONParser().toJson(body),
            "application/json;charset=UTF-8",
            RflxSsoNetworkHelper(context, kernelUrl)
        )
        // A null response and one not marked successful are both logged and both give null.
        if (response == null || !response.isSuccessful) {
            LibLogger.d(TAG, "getProviderList failed")
            return null
        }
        // A reply without a body also gives null, so callers cannot tell it apart from a failed
        // request.
        return response.body()?.providerModels
    }
}
