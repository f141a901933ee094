/*
 * Concrete converter factory that builds a new Gson with identity field naming on every getGson
 * call. It adds ProductDataDeserializer only when the requested type is Product. The public
 * getGson(type) passes the stored context to the private overload, and the result is wrapped in a
 * GsonConverterFactory for Retrofit.
 */
package com.valmeza.android.account.managers.network

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valmeza.android.account.managers.deserializers.ProductDataDeserializer
import com.valmeza.android.account.managers.models.login.Product

import java.lang.reflect.Type

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class RflxSsoGsonFactory : RflxGsonConverter {

    var context :Context

    constructor(context: Context) : super() {
        this.context = context
    }

    /**
     * Runs the one-argument constructor first, then sets the inherited networkAdapterHelper so
     * responseBodyConverter can reach the helper.
     */
    constructor(context: Context,adapterHelper : RflxSsoNetworkAdapterHelper) : this(context) {
        networkAdapterHelper = adapterHelper
    }


    fun getGSONParser(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        return gsonBuilder
    }

    override fun getGson(type: Type): Converter.Factory {
        return getGson(context,type)
    }

    /**
     * Serializes with a plain identity-naming Gson; no type adapters are registered here.
     */
    fun serializedObjects(src: Any): String {
        return getGSONParser().create().toJson(src)
    }

    private fun getGson(context : Context,type: Type): Converter.Factory {
        val gsonBuilder = getGSONParser()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        // The match is exact: Product::class.java registers the deserializer, while any other
        // type, even a List of Product, gets the plain Gson.
        val gson: Gson = if(type == Product::class.java) {
            gsonBuilder.registerTypeAdapter(Product::class.java, ProductDataDeserializer())
            gsonBuilder.create()
        } else
            gsonBuilder.create()
        return GsonConverterFactory.create(gson)
    }
}
