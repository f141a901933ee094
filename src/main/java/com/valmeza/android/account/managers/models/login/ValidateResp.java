/*
 * Result of validating a login. It holds a LoginDomainResponse, a status, a status message, an
 * error message and a raw response string that defaults to "". statusMessage has no accessors and
 * is reached only through the field. getValidRespFromSession builds a successful result from
 * values the caller already holds.
 */
package com.valmeza.android.account.managers.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateResp implements Serializable {

    @SerializedName("response")
    public LoginDomainResponse response;

    @SerializedName("status")
    public String status;

    @SerializedName("statusMessage")
    public String statusMessage;

    @SerializedName("responseString")
    public String responseString = "";

    @SerializedName("errorMsg")
    public String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public LoginDomainResponse getResponse() {
        return response;
    }

    public String getResponseString() {
        return responseString;
    }

    public String getStatus() {
        return status;
    }

    public void setResponse(LoginDomainResponse response) {
        this.response = response;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Changes this instance in place: it sets the status to "OK", replaces any earlier response
     * with a new LoginDomainResponse built from the three arguments, and returns this so calls can
     * be chained. errorMsg, statusMessage and responseString are left as they were.
     */
    public ValidateResp getValidRespFromSession(String authToken, String userId, String domainId) {
        setStatus("OK");
        LoginDomainResponse loginDomainResponse = new LoginDomainResponse();
        loginDomainResponse.setAuthToken(authToken);
        loginDomainResponse.setUserId(userId);
        loginDomainResponse.setDomainId(domainId);
        setResponse(loginDomainResponse);
        return this;
    }
}
