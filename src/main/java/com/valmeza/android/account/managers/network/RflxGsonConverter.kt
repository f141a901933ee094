/*
 * Base class for a Retrofit converter factory. Responses typed as String get the raw-text
 * converter. Every other type goes to the Gson factory that the helper's converter builds for that
 * type.
 */
package com.valmeza.android.account.managers.network

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

public abstract class RflxGsonConverter : Converter.Factory {

    constructor() {

    }

    constructor(networkAdapterHelper : RflxSsoNetworkAdapterHelper){
        this.networkAdapterHelper = networkAdapterHelper
    }

    /**
     * This must be set, by the second constructor or by a subclass, before responseBodyConverter
     * runs, or the lateinit access throws.
     */
    lateinit var networkAdapterHelper :  RflxSsoNetworkAdapterHelper

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {

        // String responses are returned as raw text, everything else goes through Gson
        return  if (String::class.java ==type)  ResponseBodyStringConverter else networkAdapterHelper.getGsonConverter().getGson(type).responseBodyConverter(type, annotations, retrofit)

    }
 abstract fun getGson(type :Type) : Converter.Factory

}
