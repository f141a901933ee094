/*
 * Retrofit converter that reads a whole response body into one String.
 */
package com.valmeza.android.account.managers.network

import okhttp3.ResponseBody

import retrofit2.Converter

object ResponseBodyStringConverter : Converter<ResponseBody,String>{
    override fun convert(body : ResponseBody): String {
       return body.string();
    }
}
