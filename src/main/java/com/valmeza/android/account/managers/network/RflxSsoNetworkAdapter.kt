/*
 * Builds OkHttp clients and Retrofit services and runs two synchronous POST calls. Each call
 * creates a new service, and each service gets a new client with the stored cookie jar, logging,
 * the helper's header interceptor and TLS limited by the custom socket factory. Each service also
 * uses the helper's converter factory. Both post methods return null on any exception.
 */
package com.valmeza.android.account.managers.network

import android.content.Context

import com.valmeza.android.account.managers.models.login.ProviderModelResponse
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore
import com.valmeza.android.account.managers.network.services.RflxSsoAuthService
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.ConnectionPool
import okhttp3.CookieJar
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit

class RflxSsoNetworkAdapter {


    /**
     * The helper may be null; then no header interceptor is added, but cookies, pooling, logging
     * and TLS setup still apply.
     */
    fun getNetworkClient(context: Context, helper: RflxSsoNetworkAdapterHelper?): OkHttpClient {
        val client = OkHttpClient()
        var okhttpbuilder= client.newBuilder()


        // Without a cookie store the client keeps OkHttp's default cookie jar, which keeps no
        // cookies between calls.
        if (RSPCookieStore.getInstance(context).cookieStore != null) {
            val cookieStore = RSPCookieStore.getInstance(context).cookieStore;
            okhttpbuilder.cookieJar(cookieStore as CookieJar);
        }
        // Keeps at most 5 idle connections, each for up to 15 seconds.
        val mConnectionPool = ConnectionPool(5, 15, TimeUnit.SECONDS);
        okhttpbuilder.connectionPool(mConnectionPool)
        //Logging
        val loggingInterceptor = HttpLoggingInterceptor();
        // Full request and response bodies are logged only while this app-level boolean preference
        // is true; otherwise nothing is logged.
        if (AppLevelPreferencesManager.getInstance().getBoolean("P100095")) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        okhttpbuilder.addInterceptor(loggingInterceptor)
        if(helper != null) {
            // Added after the logging interceptor, so the logged request is the one from before
            // these headers were attached.
            okhttpbuilder.addInterceptor(helper.getRequestInterceptor())

        }
        okhttpbuilder.sslSocketFactory(ValmezaSocketFactory, platformTrustManager())

        return okhttpbuilder.build()
    }

    /**
     * Returns the first X509 trust manager from the platform default factory, initialised with the
     * default key store. Server certificates are therefore checked against the system's trusted
     * roots.
     */
    private fun platformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }


    fun <S> createService(context : Context, serviceClass: Class<S>, baseUrl: String, helper: RflxSsoNetworkAdapterHelper): S {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(getNetworkClient(context, helper))
        builder.addConverterFactory(helper.getGsonConverter())

        return builder.build().create(serviceClass)
    }


    public fun postRequest(context : Context,path: String, baseUrl: String?, parameter: String, contentType: String, helper: RflxSsoNetworkAdapterHelper): Response<ProviderModelResponse>? {
        val body = RequestBody.create(MediaType.parse(contentType), parameter)

        try {
                // execute blocks the current thread until the response is read. The
                // ProviderModelResponse result type makes this call go through the Gson converter.
                return createService(context, RflxSsoAuthService::class.java, baseUrl!!, helper).postRequestService(path, body).execute()
        } catch (e: Exception) {
            // Any failure, including a missing base URL, yields no response
        }

        return null
    }


    /**
     * Same flow as postRequest, but the body comes back as raw text because a String result
     * selects ResponseBodyStringConverter.
     */
    public fun postJWTSessionRequest(context : Context,path: String, baseUrl: String?, parameter: String, contentType: String, helper: RflxSsoNetworkAdapterHelper): Response<String>? {
        val body = RequestBody.create(MediaType.parse(contentType), parameter)

        try {
            if (baseUrl != null) {
                return createService(context, RflxSsoAuthService::class.java, baseUrl, helper).postJWTSessionRequestService(path, body).execute()
            }
            throw NullPointerException()
        } catch (e: Exception) {
            // Any failure, including a missing base URL, yields no response
        }

        return null
    }

}
