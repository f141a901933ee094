/*
 * Holds the status, message and log message that accompany a response, such as Product's meta
 * block. The only constructor requires a status, and the two message fields stay null until they
 * are set or filled from JSON.
 */
package com.valmeza.android.account.managers.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaData implements Serializable {
    @SerializedName("logMessage")
    public String logMessage;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    public MetaData(String status) {
        this.status = status;
    }

    public String getLogMessage() {
        return logMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
