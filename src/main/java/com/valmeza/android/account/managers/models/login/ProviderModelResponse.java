/*
 * Wraps a raw response string together with the list of ProviderModel entries. The list has no
 * SerializedName, so Gson reads and writes it under the key "providerModels".
 */
package com.valmeza.android.account.managers.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProviderModelResponse implements Serializable {
    public ArrayList<ProviderModel> providerModels;
    @SerializedName("response")
    public String response;

    public ArrayList<ProviderModel> getProviderModels() {
        return providerModels;
    }

    public String getResponse() {
        return response;
    }

    public void setProviderModels(ArrayList<ProviderModel> providerModels) {
        this.providerModels = providerModels;
    }

    public void setResponse(String response) {
        this.response = response;
    }

}
