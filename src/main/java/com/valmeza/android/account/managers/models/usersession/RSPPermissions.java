/*
 * Models one menu entry from the permissions payload, mapped by Gson and able to hold nested
 * subMenus of the same type. Two entries count as equal when their menu ids match ignoring case.
 * That lets getPerm and list lookups search with a probe object built from just an id. Sorting
 * orders entries by tabPosition.
 */
package com.valmeza.android.account.managers.models.usersession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A menu the user has permission to see.
 * Each menu may hold a list of sub menus, recursively.
 */

public class RSPPermissions implements Comparable<RSPPermissions>, Serializable {

    @SerializedName("menuId")
    public String menuId;

    /**
     * Deserialization accepts menuName or displayLabel; serialization writes menuName.
     */
    @SerializedName(value = "menuName", alternate = "displayLabel")
    public String menuName;

    @SerializedName("menuLevel")
    public String menuLevel;

    /**
     * Primitive, so false when the key is absent; tabPosition likewise defaults to 0.
     */
    @SerializedName("defaultMenu")
    public boolean  defaultMenu;

    @SerializedName("webUrl")
    public String webUrl;

    @SerializedName("tabPosition")
    public int tabPosition;

    @SerializedName("seqNo")
    public String seqNo;

    @SerializedName("sortOrder")
    public String sortOrder;

    /**
     * Null when the payload omits subMenus.
     */
    @SerializedName("subMenus")
    public ArrayList<RSPPermissions> subMenus;



    public static final String tempUserPerm = "TempUserPerm";


    public RSPPermissions(){

    }

    public RSPPermissions(final String menuId){
        this.menuId = menuId;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuLevel() {
        return menuLevel;
    }

    public boolean isDefaultMenu() {
        return defaultMenu;
    }

    public ArrayList<RSPPermissions> getSubMenus() {return subMenus;}

    public String getSeqNo() {return seqNo;}

    public int getTabPosition() {return tabPosition;}

    public String getWebUrl() {
        return webUrl;
    }

    public String getSortOrder() {return sortOrder;}

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
    /**
     * Same as setMenuId but returns this so calls can be chained.
     */
    public RSPPermissions setMenuIdWith(String menuId) {
        setMenuId(menuId);
        return this;
    }
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuLevel(String menuLevel) {
        this.menuLevel = menuLevel;
    }

    public void setDefaultMenu(boolean defaultMenu) {
        this.defaultMenu = defaultMenu;
    }

    public void setTabPosition(int tabPosition) {this.tabPosition = tabPosition;}

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setSeqNo(String seqNo) {this.seqNo = seqNo;}

    /**
     * Looks up the permission with the given menu id in the current user data.
     * @param menuId
     */
    public RSPPermissions getPerm(String menuId){
        // Searches the list from RSPUserData.getInstance, not this object's subMenus.
        ArrayList<RSPPermissions> permissionsList = RSPUserData.getInstance().getPermissions();
        if(permissionsList!=null){
            // indexOf uses equals, so a probe with id "home" finds a stored "HOME". The first
            // match wins, and null is returned when the list is null or has no match.
            int index= permissionsList.indexOf(new RSPPermissions(menuId));
            if(index!=-1)
                return permissionsList.get(index);
        }
        return null;
    }

    /**
     * Permissions are equal when their menu ids match, ignoring case.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RSPPermissions)) return false;
        RSPPermissions that = (RSPPermissions) o;

        return menuId.toLowerCase().equals(that.menuId.toLowerCase());
    }



    //Orders menus by tab position
    @Override
    public int compareTo(RSPPermissions o) {
        // Ascending: tab 1 against tab 3 gives a negative result, so tab 1 sorts first.
        return Integer.valueOf(tabPosition).compareTo(o.getTabPosition());

    }
}
