/*
 * Gson envelope for the user data call: the payload under "response" becomes an RSPUserData,
 * alongside the status and statusMessage strings.
 */
package com.valmeza.android.account.managers.models.usersession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RSPUserDataResponse  implements Serializable {

    /**
     * Null when the response key is absent.
     */
    @SerializedName("response")
    public RSPUserData userData;

    /**
     * Kept as raw text; no status values are checked here.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("statusMessage")
    public String statusMessage;


    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public RSPUserData getUserData(){
        return userData;
    }
    public void setUserData(RSPUserData userData){
        this.userData = userData;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setStatusMessage(final String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
