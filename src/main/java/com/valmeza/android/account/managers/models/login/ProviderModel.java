/*
 * Describes one service provider's settings: identifiers, app name, auth service, driver, server,
 * port, protocol, URL and user credentials. Each field is mapped from its JSON key. domainId is an
 * Integer, so it can be null when absent. Equality depends on svpId alone, and the one-argument
 * constructor builds an instance holding only that id. For example, such an instance can be passed
 * to list methods that use equals, like indexOf, to find a full model.
 */
package com.valmeza.android.account.managers.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProviderModel implements Serializable {
    @SerializedName("svpId")
    public String svpId = "";
    @SerializedName("custId")
    public String custId;
    @SerializedName("domainId")
    public Integer domainId;
    @SerializedName("svpAppName")
    public String svpAppName;
    @SerializedName("svpAuthService")
    public String svpAuthService;
    @SerializedName("svpDriver")
    public String svpDriver;
    @SerializedName("svpName")
    public String svpName;
    @SerializedName("svpPassword")
    public String svpPassword;
    @SerializedName("svpPort")
    public String svpPort;
    @SerializedName("svpProtocol")
    public String svpProtocol;
    @SerializedName("svpServer")
    public String svpServer;
    @SerializedName("svpType")
    public String svpType;
    @SerializedName("svpUrl")
    public String svpUrl;
    @SerializedName("svpUser")
    public String svpUser;

    public String getCustId() {
        return custId;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public String getSvpAppName() {
        return svpAppName;
    }

    public String getSvpAuthService() {
        return svpAuthService;
    }

    public String getSvpDriver() {
        return svpDriver;
    }

    public String getSvpId() {
        return svpId;
    }

    public String getSvpName() {
        return svpName;
    }

    public String getSvpPassword() {
        return svpPassword;
    }

    public String getSvpPort() {
        return svpPort;
    }

    public String getSvpProtocol() {
        return svpProtocol;
    }

    public String getSvpServer() {
        return svpServer;
    }

    public String getSvpType() {
        return svpType;
    }

    public String getSvpUrl() {
        return svpUrl;
    }

    public String getSvpUser() {
        return svpUser;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ProviderModel another = (ProviderModel) obj;
        // Compares svpId only. Two models with svpId "7" but different servers are equal, and two
        // no-arg instances are equal because both keep the default "".
        return svpId.equals(another.svpId);
    }

    public ProviderModel(String svpId) {
        this.svpId = svpId;
    }

    public ProviderModel() {
    }
}
