/*
 * Gson-mapped profile of a user: identity, organisation unit and department, locale and time zone,
 * report and document URLs, and role lists. Most string fields start as "", so a key missing from
 * the JSON reads back as an empty string rather than null. dateFormat, waterMarkUrl,
 * assumableRoles, currentRoles, isSwitch and cognosLogoutUri have no initial value and stay null
 * when absent. Every field has a getter, and every field except cognosLogoutUri has a setter.
 */
package com.valmeza.android.account.managers.models.usersession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RSPUserInfo  implements Serializable{
    /**
     * Starts empty; Gson keeps that value when loginAuthToken is missing from the payload.
     */
    @SerializedName("loginAuthToken")
    public String loginAuthToken="";

    /**
     * The field name is capitalised, but getUserId and setUserId read and write it, and the JSON
     * key is userId.
     */
    @SerializedName("userId")
    public String UserId="";

    @SerializedName("profileId")
    public String profileId="";

    @SerializedName("userName")
    public String userName="";

    @SerializedName ("deptId")
    public String deptId="";

    /**
     * Deserialization accepts unitId or storeId; serialization writes unitId.
     */
    @SerializedName (value = "unitId", alternate = "storeId")
    public String unitId="";

    @SerializedName ("jobTitle")
    public String jobTitle="";

    /**
     * An int here, while unitOrgLevel and maxOrgLevel are kept as strings; a missing key leaves 0.
     */
    @SerializedName ("orgLevel")
    public int orgLevel = 0;

    @SerializedName ("timeZoneLong")
    public String timeZoneLong="";


    /**
     * Accepts langCode or localeCode when reading; written back as langCode.
     */
    @SerializedName (value = "langCode", alternate = "localeCode")
    public String langCode="";

    @SerializedName ("departmentName")
    public String departmentName="";

    @SerializedName ("unitName")
    public String unitName="";

    @SerializedName("profileName")
    public String profileName="";

    @SerializedName("parentUnitId")
    public String parentUnitId="";

    @SerializedName ("parentUnitSKey")
    public String parentUnitSKey="";

    @SerializedName ("unitSKey")
    public String unitSKey="";

    /**
     * Text form of a level, unlike the int orgLevel, so any numeric use needs parsing.
     */
    @SerializedName ("unitOrgLevel")
    public String unitOrgLevel="";

    @SerializedName("maxOrgLevel")
    public String maxOrgLevel="";

    @SerializedName ("cognosUrl")
    public String cognosUrl="";

    /**
     * No initial value, so it is null rather than empty when the JSON omits it.
     */
    @SerializedName ("dateFormat")
    public String dateFormat;

    @SerializedName("docViewer")
    public String docViewer="";

    @SerializedName("docUrl")
    public String docUrl="";

    @SerializedName("unitCategory")
    public String unitCategory="";

    /**
     * No initial value, unlike the URL fields around it, so callers see null when absent.
     */
    @SerializedName("waterMarkUrl")
    public String waterMarkUrl ;

    /**
     * Role entries listed under assumableRoles; null when absent, not an empty list.
     */
    @SerializedName ("assumableRoles")
    public ArrayList<AssumableRole> assumableRoles;

    /**
     * Same element type as assumableRoles, read from the currentRoles key.
     */
    @SerializedName ("currentRoles")
    public ArrayList<AssumableRole> currentRoles;

    /**
     * Kept as text, not a boolean; no values are interpreted here.
     */
    @SerializedName ("isSwitch")
    public String isSwitch;

    /**
     * Read-only through this class: there is a getter but no setter.
     */
    @SerializedName("cognosLogoutUri")
    public String cognosLogoutUri;

    /**
     * Kept as a string; no unit or parsing is applied here.
     */
    @SerializedName("sessionTimeOut")
    public String sessionTimeOut ="";

    public String getLoginAuthToken() {
        return loginAuthToken;
    }

    public void setLoginAuthToken(String loginAuthToken) {
        this.loginAuthToken = loginAuthToken;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        // Assigns without this. because the parameter name differs from the capitalised field.
        UserId = userId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public int getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(int orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getTimeZoneLong() {
        return timeZoneLong;
    }

    public void setTimeZoneLong(String timeZoneLong) {
        this.timeZoneLong = timeZoneLong;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(final String langCode) {
        this.langCode = langCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getParentUnitId() {
        return parentUnitId;
    }

    public void setParentUnitId(String parentUnitId) {
        this.parentUnitId = parentUnitId;
    }

    public String getParentUnitSKey() {
        return parentUnitSKey;
    }

    public void setParentUnitSKey(String parentUnitSKey) {
        this.parentUnitSKey = parentUnitSKey;
    }

    public String getUnitSKey() {
        return unitSKey;
    }

    public void setUnitSKey(String unitSKey) {
        this.unitSKey = unitSKey;
    }

    public String getUnitOrgLevel() {
        return unitOrgLevel;
    }

    public void setUnitOrgLevel(String unitOrgLevel) {
        this.unitOrgLevel = unitOrgLevel;
    }

    public String getMaxOrgLevel() {
        return maxOrgLevel;
    }

    public void setMaxOrgLevel(String maxOrgLevel) {
        this.maxOrgLevel = maxOrgLevel;
    }

    public String getCognosUrl() {
        return cognosUrl;
    }

    public void setCognosUrl(String cognosUrl) {
        this.cognosUrl = cognosUrl;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDocViewer() {
        return docViewer;
    }

    public void setDocViewer(String docViewer) {
        this.docViewer = docViewer;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getUnitCategory() {
        return unitCategory;
    }

    public void setUnitCategory(String unitCategory) {
        this.unitCategory = unitCategory;
    }

    public String getWaterMarkUrl() {
        return waterMarkUrl;
    }

    public void setWaterMarkUrl(String waterMarkUrl) {
        this.waterMarkUrl = waterMarkUrl;
    }

    public ArrayList<AssumableRole> getAssumableRoles() {
        return assumableRoles;
    }

    /**
     * Stores the given list itself, so later changes to it show through getAssumableRoles.
     */
    public void setAssumableRoles(ArrayList<AssumableRole> assumableRoles) {
        this.assumableRoles = assumableRoles;
    }

    public ArrayList<AssumableRole> getCurrentRoles() {
        return currentRoles;
    }

    public void setCurrentRoles(ArrayList<AssumableRole> currentRoles) {
        this.currentRoles = currentRoles;
    }

    public String getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(String isSwitch) {
        this.isSwitch = isSwitch;
    }

    public String getCognosLogoutUri() {
        return cognosLogoutUri;
    }

    public String getSessionTimeOut() {return sessionTimeOut;}

    public void setSessionTimeOut(String sessionTimeOut) {this.sessionTimeOut = sessionTimeOut;}
}
