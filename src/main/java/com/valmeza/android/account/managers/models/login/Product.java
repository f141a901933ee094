/*
 * Pairs a list of ProductData entries with the MetaData describing the response. AccountSetting
 * stores one under the key "productSettingData".
 */
package com.valmeza.android.account.managers.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable {
    @SerializedName("data")
    public ArrayList<ProductData> data;

    @SerializedName("meta")
    public MetaData meta;

    public ArrayList<ProductData> getData() {
        return data;
    }

    public MetaData getMeta() {
        return meta;
    }

    public void setData(ArrayList<ProductData> data) {
        this.data = data;
    }

    public void setMeta(MetaData meta) {
        this.meta = meta;
    }
}
