/*
 * Gson wrapper that reads a list of RSPPermissions menu entries from the "data" key, with a getter
 * and setter for it.
 */
package com.valmeza.android.account.managers.models.usersession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RTMPermissionsResp implements Serializable {

    /**
     * Null when data is missing.
     */
    @SerializedName("data")
    public ArrayList<RSPPermissions> permissionsList;

    public ArrayList<RSPPermissions> getPermissionsList() {
        return permissionsList;
    }

    public void setPermissionsList(ArrayList<RSPPermissions> permissionsList) {
        this.permissionsList = permissionsList;
    }
}
