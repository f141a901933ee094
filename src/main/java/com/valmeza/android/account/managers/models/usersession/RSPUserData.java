package com.valmeza.android.account.managers.models.usersession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the user info and the menu permissions of the user
 */
public class RSPUserData implements Serializable {

    /**
     * Defaults keep userInfo and permissions non-null for new objects; a payload holding explicit
     * nulls can still set them to null.
     */
    @SerializedName("userData")
    public RSPUserInfo userInfo = new RSPUserInfo();

    @SerializedName("permission")
    public ArrayList<RSPPermissions> permissions = new ArrayList<RSPPermissions>(0);

    //Cached copy of the user data saved in the session
    @SerializedName("rspUserData")
    public static transient RSPUserData rspUserData;

    public RSPUserInfo getUserInfo(){
        return userInfo;

    }

    public ArrayList<RSPPermissions> getPermissions()
    {
        return permissions;
    }

    public void setUserInfo(final RSPUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setPermissions(final ArrayList<RSPPermissions> permissions) {
        this.permissions = permissions;
    }

    /**
     * Checks whether a permission with the given menu id exists
     * @param menuId
     * @return boolean value stating the menu existence
     */
    public boolean isPermExist(String menuId){
        ArrayList<RSPPermissions> permissions = getPermissions();
        // Matches the menu id ignoring case, through RSPPermissions.equals.
        return(permissions!=null && permissions.size()>0 && permissions.contains(new RSPPermissions(menuId)));
    }

    /**
     * Saves the user data in the session and drops the cached copy.
     * @param userData
     */
    public static void setUserData(RSPUserData userData){
        RSPSession.ourInstance.saveUserData(userData);
        rspUserData = null;
    }

    /**
     * Drops the cached copy.
     */
    public static void invalidate(){
        rspUserData = null;
    }

    /**
     * Returns the cached user data, loading it from the session when missing
     */
    public static RSPUserData getInstance(){
        if(rspUserData == null){
            rspUserData = RSPSession.ourInstance.getUserData();
        }
        return rspUserData;
    }

    /**
     * Removes the saved user data from the session and drops the cached copy
     */
    public static void clearUserData(){
        RSPSession.ourInstance.removeUserData();
        rspUserData = null;
    }

}
