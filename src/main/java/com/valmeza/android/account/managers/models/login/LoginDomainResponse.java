/*
 * Carries the domain id, auth token and user id from a login response, read and written through
 * plain accessors. Each field starts as an empty string, so a field missing from the JSON or never
 * set reads as "" rather than null. ValidateResp.getValidRespFromSession fills one from session
 * values.
 */
package com.valmeza.android.account.managers.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginDomainResponse implements Serializable {
    @SerializedName("domainId")
    public String domainId = "";

    @SerializedName("authToken")
    public String authToken = "";

    @SerializedName("userId")
    public String userId = "";

    public String getAuthToken() {
        return authToken;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
