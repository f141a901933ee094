/*
 * Declares the Retrofit endpoints for license, permission, user-data and login checks. Each method
 * returns a Call that the caller must enqueue or execute. The relative paths resolve against the
 * base URL of the Retrofit instance that creates this service. The form-encoded POSTs send the
 * auth token and ids as form fields. The last two methods instead take a full URL and a raw
 * request body supplied by the caller.
 */
package com.valmeza.android.account.managers.network.services;

import com.valmeza.android.account.managers.models.login.Product;
import com.valmeza.android.account.managers.models.login.ProviderModelResponse;
import com.valmeza.android.account.managers.models.login.ValidateResp;
import com.valmeza.android.account.managers.models.usersession.RSPUserDataResponse;
import com.valmeza.android.account.managers.models.usersession.RTMPermissionsResp;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RflxSsoAuthService {
    /**
     * This is the only GET, so the auth token travels as a URL query parameter rather than a form
     * field.
     */
    @GET("controller/rosom/mobile/auth/user/licensedproducts.json")
    Call<ArrayList<String>> getRWSPermission(@Query("authToken") String authToken);

    @FormUrlEncoded
    @POST("auth/menu/hierarchy.rest")
    Call<RTMPermissionsResp> getRtmPermission(@Field("authToken") String authToken, @Field("productId") String productId);

    @FormUrlEncoded
    @POST("service/users/getValidUserData")
    Call<RSPUserDataResponse> getUserData(@Field("domainId") String domainId, @Field("authToken") String authToken);

    @FormUrlEncoded
    @POST("auth/user/licensedproducts.json")
    Call<Product> licenseProduct(@Field("authToken") String authToken);

    @FormUrlEncoded
    @POST("service/users/loginSuccess")
    Call<ValidateResp> loginSuccess(@Field("domainKey") String domainKey, @Field("authToken") String authToken);

    @FormUrlEncoded
    @POST("auth/license/products.rest")
    Call<Product> oldLicenseProduct(@Field("authToken") String authToken);

    /**
     * The URL given here replaces the relative path, and the body is sent exactly as built by the
     * caller. The response comes back as a String rather than a parsed model.
     */
    @POST
    Call<String> postJWTSessionRequestService(@Url String url, @Body RequestBody body);

    @POST
    Call<ProviderModelResponse> postRequestService(@Url String url, @Body RequestBody body);
}
