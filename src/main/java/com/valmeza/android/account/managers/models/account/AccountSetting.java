/*
 * Serializable settings for an account: a domain map kept as JSON text, product settings, a QR
 * scan result and a QR registration code. Gson maps each field to the key in its SerializedName.
 * getMultipleDomainMap is the only member with logic: it parses domainMap into a key
 * order–preserving map on each call.
 */
package com.valmeza.android.account.managers.models.account;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.models.login.Product;
import com.valmeza.android.account.managers.qrcodeproject.models.QRResultModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class AccountSetting implements Serializable {
    @SerializedName("domainMap")
    public String domainMap;

    @SerializedName("productSettingData")
    public Product productSetting;

    @SerializedName("qrModelResult")
    public QRResultModel qrModelResult;

    @SerializedName("qrRegCode")
    public String qrRegCode;

    public String getDomainMap() {
        return domainMap;
    }

    /**
     * Parses domainMap again on every call rather than caching it. LinkedHashMap keeps the JSON
     * key order, so {"a":"x","b":"y"} iterates a then b. It returns null when domainMap is null or
     * cannot be parsed.
     */
    public LinkedHashMap<String, String> getMultipleDomainMap() {
        try {
            if (getDomainMap() != null) {
                Gson gson = new Gson();
                return gson.fromJson(getDomainMap(),
                        new TypeToken<LinkedHashMap<String, String>>() {
                        }.getType());
            }
            return null;
        } catch (Exception e){
            return null;
        }
    }

    public Product getProductSetting() {
        return productSetting;
    }

    public QRResultModel getQrModelResult() {
        return qrModelResult;
    }

    public String getQrRegCode() {
        return qrRegCode;
    }

    public void setQrRegCode(String qrRegCode) {
        this.qrRegCode = qrRegCode;
    }

    public void setQrModelResult(QRResultModel qrModelResult) {
        this.qrModelResult = qrModelResult;
    }

    public void setDomainMap(String domainMap) {
        this.domainMap = domainMap;
    }

    public void setProductSetting(Product productSetting) {
        this.productSetting = productSetting;
    }
}
