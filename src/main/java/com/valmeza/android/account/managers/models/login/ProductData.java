/*
 * Describes one product entry: ids, version strings, base URL, and the mobile app's store URL and
 * URL scheme, each mapped from its JSON key. appId defaults to "" while the other fields default
 * to null. appId, buildVersion and the two mobile-app fields have no setters, so they are filled
 * only from JSON or by direct field assignment. equals compares only productId, so two entries
 * with the same id but a different name or URL count as equal.
 */
package com.valmeza.android.account.managers.models.login;

import com.google.gson.annotations.SerializedName;

public class ProductData {
    @SerializedName("appId")
    public String appId = "";

    @SerializedName("baseUrl")
    public String baseUrl;

    @SerializedName("buildVersion")
    public String buildVersion;

    @SerializedName("description")
    public String description;

    @SerializedName("mobileAppPlayStoreUrl")
    public String mobileAppPlayStoreUrl;

    @SerializedName("mobileAppUrlScheme")
    public String mobileAppUrlScheme;

    @SerializedName("name")
    public String name;

    @SerializedName("productId")
    public String productId;

    @SerializedName("resourceKey")
    public String resourceKey;

    @SerializedName("version")
    public String version;

    public String getAppId() {
        return appId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getMobileAppPlayStoreUrl() {
        return mobileAppPlayStoreUrl;
    }

    public String getMobileAppUrlScheme() {
        return mobileAppUrlScheme;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public String getVersion() {
        return version;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProductData another = (ProductData) obj;
        // Null-safe comparison of productId. "42" equals "42", two null ids are equal, and a null
        // id never equals a non-null one.
        return productId != null ? productId.equals(another.productId) : another.productId == null;
    }
}
