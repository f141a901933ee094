/*
 * Persists the signed-in user's session profile in a SecuredSharedPreferences store, with every
 * key passed through StringHex.toHex before use. One shared instance holds that store in
 * fcmPreferences, which stays null until createPreferences or createSession opens it; until then
 * getters return fixed defaults and setters do nothing. setSessionFromServer fills the store
 * either from a saved AccountData or from a blocking user-data call, then may merge RTM
 * permissions into the returned response. setSession and createSession copy each user-info field
 * into its own key. The stored session-state integer decides whether setSessionFromServer may
 * reuse saved account data instead of calling the server.
 */
package com.valmeza.android.account.managers.models.usersession;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.res.StringIds;
import com.reflexisinc.reflexisess43.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.models.account.AccountData;
import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter;
import com.valmeza.android.account.managers.network.RflxSsoNetworkHelper;
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore;
import com.valmeza.android.account.managers.network.services.RflxSsoAuthService;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences;
import com.valmeza.android.account.managers.utils.StringHex;
import com.valmeza.android.account.managers.validators.AccountValidator;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * Each setter commits its own edit, so a value is on disk as soon as its setter returns; commit()
 * writes synchronously on the calling thread.
 */
public class RSPSession {

    public final String TAG = RSPSession.class.getSimpleName();

    /**
     * Created eagerly when the class loads, and getInstance returns this same object, so code
     * using ourInstance directly and code calling getInstance share one store.
     */
    public static final RSPSession ourInstance = new RSPSession();
    /**
     * Null until createPreferences or createSession opens the store. Every accessor below checks
     * it, so reads before that return defaults and writes are silently lost. It is public and
     * mutable, so other code can replace it.
     */
    @Nullable
    public SecuredSharedPreferences fcmPreferences;

    public static RSPSession getInstance() {
        return ourInstance;
    }

    /**
     * Opens the store and writes every user-info field, one commit per field. A null userInfo
     * throws RuntimeException before anything is written. Existing keys are not cleared, so values
     * outside RSPUserInfo, such as authToken, domain, session state and cookie flags, survive.
     * Reached only through setSession(RSPUserDataResponse...) and only for an OK response.
     */
    private void createSession(Context context, RSPUserInfo userInfo) {
        LibLogger.INSTANCE.d(TAG, "createSession");
        if (userInfo == null) {
            throw new RuntimeException("User info is null");
        }
        // Reassigns the field even when createPreferences already opened it, using the same
        // resource-derived name, so both paths open a store of the same name.
        this.fcmPreferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.account_mwconfig_user_session)));
        setLoginAuthToken(userInfo.getLoginAuthToken());
        setUserId(userInfo.getUserId());
        setProfileId(userInfo.getProfileId());
        setUserName(userInfo.getUserName());
        setDeptId(userInfo.getDeptId());
        setUnitId(userInfo.getUnitId());
        setJobTitle(userInfo.getJobTitle());
        setOrgLevel(userInfo.getOrgLevel());
        setTimeZoneLong(userInfo.getTimeZoneLong());
        setLangCode(userInfo.getLangCode());
        setDepartmentName(userInfo.getDepartmentName());
        setUnitName(userInfo.getUnitName());
        setProfileName(userInfo.getProfileName());
        setParentUnitId(userInfo.getParentUnitId());
        setParentUnitSKey(userInfo.getParentUnitSKey());
        setUnitSKey(userInfo.getUnitSKey());
        setUnitOrgLevel(userInfo.getUnitOrgLevel());
        setMaxOrgLevel(userInfo.getMaxOrgLevel());
        setCognosUrl(userInfo.getCognosUrl());
        setDocViewer(userInfo.getDocViewer());
        setDocUrl(userInfo.getDocUrl());
        setUnitCategory(userInfo.getUnitCategory());
        setSessionTimeOut(userInfo.getSessionTimeOut());
        setDateFormat(userInfo.getDateFormat());
        setWaterMarkUrl(userInfo.getWaterMarkUrl());
        setAssumableRoles(userInfo.getAssumableRoles());
        setCurrentRoles(userInfo.getCurrentRoles());
        setIsSwitch(userInfo.getIsSwitch());
        LibLogger.INSTANCE.d(TAG, "createSession Successful");
    }

    /**
     * Returns the raw serialized RSPUserData, or an empty string when the key is missing or the
     * store is closed; getUserData treats both cases as no data.
     */
    private String getString(){
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("#USERDATA#"), "") :"";
    }

    /**
     * Null or empty values are skipped, so any previously stored user data stays in place; only
     * removeUserData deletes it.
     */
    private void putValue(String value){
        if(fcmPreferences != null){
            SharedPreferences.Editor editor = fcmPreferences.edit();
            if(!TextUtils.isEmpty(value)){
                editor.putString(StringHex.toHex("#USERDATA#"), value).commit();
            }
        }
    }

    /**
     * True when the stored state is 12 or 512. A fresh or cleared store has no state saved, so
     * getSessionState returns 512 and this is true.
     */
    public boolean allowToUpdateAppData() {
        return isSessionStateReInitiate() || isSessionStateInValid();
    }

    /**
     * Clears every key, including session state, which then reads back as 512; fcmPreferences
     * itself stays open, so later setters still write.
     */
    public void clearSession() {
        if(fcmPreferences != null){
            fcmPreferences.edit().clear().commit();
        }
    }

    /**
     * Opens the store only once and later calls keep the existing instance. Call it before any
     * setter whose value must persist, since setters do nothing while the store is null.
     */
    public void createPreferences(Context context){
        if(this.fcmPreferences == null) {
            this.fcmPreferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.account_mwconfig_user_session)));
        }
    }

    /**
     * Returns null, never an empty list, when the store is closed, the key is missing or empty
     * (Gson returns null for empty input), or the stored JSON array is empty. The list comes from
     * Arrays.asList, so it is fixed size and add or remove throws UnsupportedOperationException.
     */
    public List<AssumableRole> getAssumableRoles() {
        AssumableRole[] assumableRoles = fcmPreferences != null ? new Gson().fromJson(fcmPreferences.getString(StringHex.toHex("assumableRoles"), ""), AssumableRole[].class) : null;
        if (assumableRoles != null && assumableRoles.length > 0) {
            return Arrays.asList(assumableRoles);
        }
        return null;
    }

    public String getAuthToken() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("authToken"), "") : "";
    }

    public String getCognosUrl() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("cognosUrl"), "") : "";
    }

    /**
     * Same null rules as getAssumableRoles; with a closed store the zero-length starting array
     * also leads to null.
     */
    public List<AssumableRole> getCurrentRoles() {
        AssumableRole[] currentRoles = new AssumableRole[0];
        if(fcmPreferences != null){
            currentRoles = new Gson().fromJson(fcmPreferences.getString(StringHex.toHex("currentRoles"), ""), AssumableRole[].class);
        }
        if (currentRoles != null && currentRoles.length > 0) {
            return Arrays.asList(currentRoles);
        }
        return null;
    }

    /**
     * Falls back to MM/dd/yyyy both when the key is missing and when an empty string was stored,
     * because TextUtils.isEmpty covers null and "".
     */
    public String getDateFormat() {

        String data = null;
        if(fcmPreferences != null){
            data = fcmPreferences.getString(StringHex.toHex("dateFormat"), "MM/dd/yyyy");
        }
        return TextUtils.isEmpty(data) ? "MM/dd/yyyy" : data;
    }

    public String getDepartmentName() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("departmentName"), "") : "";
    }

    /**
     * Boolean flags read as false when never written or when the store is closed.
     */
    public boolean getDeptChanged() {
        return fcmPreferences != null ? fcmPreferences.getBoolean(StringHex.toHex("DeptChanged"), false) : false;
    }

    public String getDeptId() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("deptId"), "") : "";
    }

    public String getDocUrl() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("docUrl"), "") : "";
    }

    public String getDocViewer() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("docViewer"), "") : "";
    }

    public String getDomainId() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("domainId"), "") : "";
    }

    public String getDomainKey() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("domainKey"), "") : "";
    }

    public String getFeedKeys() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("FEED_KEYS"), "") : "";
    }

    public String getIsSwitch() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("isSwitch"), "") : "";
    }

    public String getJobTitle() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("jobTitle"), "") : "";
    }

    public String getLangCode() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("langCode"), "") : "";
    }

    public String getLoginAuthToken() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("loginAuthToken"), "") : "";
    }

    public String getMaxOrgLevel() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("maxOrgLevel"), "") : "";
    }

    /**
     * Stored as an int, unlike the string-valued org levels below; defaults to 0.
     */
    public int getOrgLevel() {
        return fcmPreferences != null ? fcmPreferences.getInt(StringHex.toHex("orgLevel"), 0) : 0;
    }

    public String getParentUnitId() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("parentUnitId"), "") : "";
    }

    public String getParentUnitSKey() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("parentUnitSKey"), "") : "";

    }

    public String getProfileId() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("profileId"), "") : "";
    }

    public String getProfileName() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("profileName"), "") : "";
    }

    /**
     * Defaults to 512 both when the store is closed and when no state was saved, so an unopened or
     * cleared session reads as isSessionStateInValid.
     */
    public int getSessionState() {
        return fcmPreferences!=null ? fcmPreferences.getInt(StringHex.toHex("sessionState"), 512) : 512;
    }

    public String getSessionTimeOut() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("sessionTimeOut"), "") : "";
    }

    public String getTimeZoneLong() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("timeZoneLong"), "") : "";
    }

    public String getUnitCategory() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("unitCategory"), "") : "";
    }

    public boolean getUnitChanged() {
        return fcmPreferences != null ? fcmPreferences.getBoolean(StringHex.toHex("UnitChanged"), false) : false;
    }

    public String getUnitId() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("unitId"), "") : "";
    }

    public String getUnitName() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("unitName"), "") : "";

    }

    public String getUnitOrgLevel() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("unitOrgLevel"), "") : "";
    }

    public String getUnitSKey() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("unitSKey"), "") : "";
    }

    public RSPUserData getUserData() {

        String value = getString();
        if (!TextUtils.isEmpty(value)) {
            return new Gson().fromJson(value, new TypeToken<RSPUserData>() {
            }.getType());
        }
        return null;
    }

    public String getUserId() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("userId"), "") : "";
    }

    public String getUserName() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("userName"), "") : "";
    }

    public String getWaterMarkUrl() {
        return fcmPreferences != null ? fcmPreferences.getString(StringHex.toHex("waterMarkUrl"), "") : "";
    }

    /**
     * The default depends on the store: true when it is open but the flag was never written, false
     * when it is closed.
     */
    public boolean isDeleteAllCookies() {
        return fcmPreferences != null ? fcmPreferences.getBoolean(StringHex.toHex("deleteAllCookies"), true) : false;
    }

    public boolean isDeleteOnlySessionCookies() {
        return fcmPreferences != null ? fcmPreferences.getBoolean(StringHex.toHex("isDeleteOnlySessionCookies"), false) : false;
    }

    /**
     * The three state checks compare exactly against 512, 12 and 256; any other stored value makes
     * all three return false.
     */
    public boolean isSessionStateInValid() {
        return getSessionState() == 512;
    }

    public boolean isSessionStateReInitiate() {
        return getSessionState() == 12;

    }

    public boolean isSessionStateValid() {
        return getSessionState() == 256;
    }

    /**
     * Case-sensitive: only an exact "Y" counts, so "y" or an empty value give false.
     */
    public boolean isUnitSwitch() {
        return "Y".equals(getIsSwitch());
    }

    /**
     * Removes only the serialized user data; every profile field written by createSession stays.
     */
    public void removeUserData() {
        if (fcmPreferences != null) {
            fcmPreferences.edit().remove(StringHex.toHex("#USERDATA#")).commit();
        }
    }

    /**
     * Gson turns a null argument into the text null, which is not empty, so putValue stores it and
     * getUserData later parses it back to null.
     */
    public void saveUserData(RSPUserData rspUserData) {
        putValue(new Gson().toJson(rspUserData));
    }

    /**
     * A null list is stored as an empty string, which getAssumableRoles reads back as null.
     */
    public void setAssumableRoles(List<AssumableRole> assumableRoles) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putString(StringHex.toHex("assumableRoles"), assumableRoles != null ? new Gson().toJson(assumableRoles) : "").commit();
        }
    }

    /**
     * A null token removes the key, since SharedPreferences treats putString with null as a
     * remove, so getAuthToken then returns an empty string.
     */
    public void setAuthToken(String authToken) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("authToken"), authToken).commit();
        }
    }

    public void setCognosUrl(String cognosUrl) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("cognosUrl"), cognosUrl).commit();
        }
    }

    public void setCurrentRoles(ArrayList<AssumableRole> currentRoles) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putString(StringHex.toHex("currentRoles"), currentRoles != null ? new Gson().toJson(currentRoles) : "").commit();
        }
    }

    public void setDateFormat(String dateFormat) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("dateFormat"), dateFormat).commit();
        }
    }

    public void setDeleteAllCookies(boolean status) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putBoolean(StringHex.toHex("deleteAllCookies"), status).commit();
        }
    }

    public void setDepartmentName(String departmentName) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("departmentName"), departmentName).commit();
        }
    }

    public void setDeptChanged(boolean isChanged) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putBoolean(StringHex.toHex("DeptChanged"), isChanged).commit();
        }
    }

    public void setDeptId(String deptId) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("deptId"), deptId).commit();
        }
    }

    public void setDocUrl(String docUrl) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("docUrl"), docUrl).commit();
        }
    }

    public void setDocViewer(String docViewer) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("docViewer"), docViewer).commit();
        }
    }

    public void setDomainId(String domainId) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("domainId"), domainId).commit();
        }
    }

    public void setDomainKey(String domainKey) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("domainKey"), domainKey).commit();
        }
    }

    public void setFeedKeys(String feedKeys) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("FEED_KEYS"), feedKeys).commit();
        }
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException
     * when the store is open.
     */
    public void setIsDeleteOnlySessionCookies(Boolean isDelete) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putBoolean(StringHex.toHex("isDeleteOnlySessionCookies"), isDelete).commit();
        }
    }

    public void setIsSwitch(String isUnitSwitch) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("isSwitch"), isUnitSwitch).commit();
        }
    }

    public void setJobTitle(String jobTitle) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("jobTitle"), jobTitle).commit();
        }
    }

    public void setLangCode(String langCode) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("langCode"), langCode).commit();
        }
    }

    public void setLoginAuthToken(String loginAuthToken) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("loginAuthToken"), loginAuthToken).commit();
        }
    }

    public void setMaxOrgLevel(String maxOrgLevel) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("maxOrgLevel"), maxOrgLevel).commit();
        }
    }

    public void setOrgLevel(int orgLevel) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putInt(StringHex.toHex("orgLevel"), orgLevel).commit();
        }
    }

    public void setParentUnitId(String parentUnitId) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("parentUnitId"), parentUnitId).commit();
        }
    }

    public void setParentUnitSKey(String parentUnitSKey) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("parentUnitSKey"), parentUnitSKey).commit();
        }
    }

    public void setProfileId(String profileId) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("profileId"), profileId).commit();
        }
    }

    public void setProfileName(String profileName) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("profileName"), profileName).commit();
        }
    }

    /**
     * Delegates with the response saved inside the account, so a null or non-OK saved response
     * still writes token and domain but no profile fields.
     */
    public void setSession(AccountData accountData, Context context, String authToken, String domainId) {
        LibLogger.INSTANCE.d(TAG, "setSession with Account");
        this.setSession(accountData.getUserDataResp(), context, authToken, domainId);
        accountData.setIsUnitSwitch(accountData.getIsUnitSwitch());
    }

    /**
     * Blocks on Retrofit execute() calls, so it must run off the main thread. It returns the
     * response that filled the session: the saved account's response, a locally built OK response,
     * the server's body, or null. Any exception in the network part is logged and swallowed, and
     * whatever was assigned before it is returned, which may be null or a non-OK body.
     */
    @WorkerThread
    public RSPUserDataResponse setSessionFromServer(Context context, String authToken, String domainId, boolean isPullRefresh){
        LibLogger.INSTANCE.d(TAG, "setSessionFromServer");
        // Set once the session is restored from the saved account; it then skips both the
        // user-data call and the RTM permission step.
        boolean isDowntimeRespone = false;
        RSPUserDataResponse rspUserDataResponse = null;
        try {
            // A pull refresh always takes the network path, even when a saved account exists.
            if (!isPullRefresh) {
                try {
                    // Reuse is allowed only for state 256 or 12; state 512, which is also the
                    // default, forces the network path.
                    if (RSPSession.getInstance().isSessionStateValid() || RSPSession.getInstance().isSessionStateReInitiate()) {
                        AccountValidator accountValidator = new AccountValidator(context);
                        AccountData accountData = accountValidator.getAccountData();
                        if (accountData != null && accountData.getUserDataResp() != null) {
                            setSession(accountData, context, authToken, domainId);
                            rspUserDataResponse = accountData.getUserDataResp();
                            isDowntimeRespone = true;
                        }
                    }
                } catch (Exception ex) {
                    // A failure while restoring from the account is logged and falls through to
                    // the network path with isDowntimeRespone still false.
                    LibLogger.INSTANCE.logException(TAG, ex);
                    LibLogger.INSTANCE.e(TAG, "Unable to set session from account");
                }
            }
            if (!isDowntimeRespone) {
                String appId = new RflxLaunchers(context).getAppId();
                UrlUtils urlUtils = new UrlUtils(context);
                // The ESS or SM app id check chooses the argument passed to
                // isMyworkEnvironmentExist; when that returns false no user-data call is made.
                if (!urlUtils.isMyworkEnvironmentExist(("ESS".equals(appId) || "SM".equals(appId)))) {
                    // Saves an account with token, domain, cookies and expiry but no user-data
                    // response. Long.parseLong throws NumberFormatException when the expiry text
                    // is not a number; the outer catch logs it before rspUserDataResponse is
                    // assigned, so null is returned.
                    AccountData accountData = new AccountData();
                    accountData.setAuthToken(authToken);
                    accountData.setDomainId(domainId);
                    accountData.setDomainKey(new UrlUtils(context).getDomainKey());
                    accountData.setIsUnitSwitch(getUnitName());
                    accountData.setLocaleCode(RFLXSession.ourInstance.getLangCode());
                    accountData.setExpiresOn(Long.parseLong(RFLXSession.ourInstance.getExpiresOn()));
                    accountData.setCookiesCache(RSPCookieStore.Companion.getInstance(context).getCookieStore().getCookiesCache());
                    new AccountValidator(context).createAccountWithData(accountData);
                    RSPSession.getInstance().setAuthToken(authToken);
                    RSPSession.getInstance().setDomainId(domainId);
                    RSPSession.getInstance().setDomainKey(new UrlUtils(context).getDomainKey());
                    // Only the status is set here, and it is OK, so callers see success even
                    // though no server call was made.
                    rspUserDataResponse = new RSPUserDataResponse();
                    rspUserDataResponse.setStatus("OK");
                } else {
                    // Both the service base URL and the network helper use getUrl(512).
                    RflxSsoAuthService ssoAuthService = new RflxSsoNetworkAdapter().createService(context, RflxSsoAuthService.class, new UrlUtils(context).getUrl(512), new RflxSsoNetworkHelper(context, new UrlUtils(context).getUrl(512)));
                    // execute() runs the call synchronously. A non-2xx reply leaves body() null,
                    // so nothing is saved and null is returned, since the RTM step also needs a
                    // non-null response.
                    Response response = ssoAuthService.getUserData(domainId, authToken).execute();
                    rspUserDataResponse = (RSPUserDataResponse) response.body();
                    // Only a status of OK, in any letter case, fills the store and saves the
                    // account; other statuses are returned unchanged without touching storage.
                    if(rspUserDataResponse!=null && "OK".equalsIgnoreCase(rspUserDataResponse.getStatus())){
                        // The session is written before the account is built, so getUnitName below
                        // reads the value that createSession has just stored.
                        setSession(rspUserDataResponse,context,authToken,domainId);
                        AccountData accountData = new AccountData();
                        accountData.setAuthToken(authToken);
                        accountData.setDomainId(domainId);
                        accountData.setCookiesCache(RSPCookieStore.Companion.getInstance(context).getCookieStore().getCookiesCache());
                        accountData.setDomainKey(new UrlUtils(context).getDomainKey());
                        accountData.setUserDataResp(rspUserDataResponse);
                        accountData.setIsUnitSwitch(getUnitName());
                        accountData.setLocaleCode(RFLXSession.ourInstance.getLangCode());
                        accountData.setExpiresOn(Long.parseLong(RFLXSession.ourInstance.getExpiresOn()));
                        new AccountValidator(context).createAccountWithData(accountData);
                    }
                }
            }
            if(!isDowntimeRespone){
                Integer[] downtimeStartCodes = {3840, 4096};
                // the list built here is never read
                new ArrayList<>(Arrays.asList(downtimeStartCodes));
                // "P10005" falls back to "P10004" when it is not set
                int platform = AppLevelPreferencesManager.Companion.getInstance().getInt("P10005");
                // Runs after either network branch, including the local-only one and a non-OK
                // response, when the chosen platform value equals 512 and environment 512 exists.
                if ((platform == -1 ? AppLevelPreferencesManager.Companion.getInstance().getInt("P10004") : platform) == 512
                        && new UrlUtils(context).isEnvironmentExist(512)) {
                    // The permission call uses getUrl(256), a different base URL from the
                    // user-data call.
                    RflxSsoAuthService ssoAuthService = new RflxSsoNetworkAdapter().createService(context, RflxSsoAuthService.class, new UrlUtils(context).getUrl(256), new RflxSsoNetworkHelper(context, new UrlUtils(context).getUrl(256)));
                    Response response = ssoAuthService.getRtmPermission(authToken, "RTM").execute();
                    // A failed permission call is ignored and the user-data result is returned as
                    // it was.
                    if (response.isSuccessful()) {
                        RTMPermissionsResp rtmPermissionsResp = (RTMPermissionsResp) response.body();
                        // The permissions are merged into rspUserDataResponse in place, then the
                        // merged response is saved to the account and set as the current
                        // RSPUserData.
                        if (rtmPermissionsResp != null && rspUserDataResponse != null) {
                            setRtmPermission(context, rspUserDataResponse, rtmPermissionsResp.getPermissionsList());
                            new AccountValidator(context).updateUserData(rspUserDataResponse);
                            RSPUserData.setUserData(rspUserDataResponse.getUserData());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches everything above, including network IOExceptions and parse errors; the
            // caller learns of a failure only through the return value.
            LibLogger.INSTANCE.logException("RSPSession", e);
        }
        return rspUserDataResponse;
    }

    /**
     * Writes token, domain id and domain key into this store and the token into RFLXSession on
     * every call, then copies the profile only for an OK response. If fcmPreferences is still null
     * here, those first writes are dropped and createSession opens the store afterwards without
     * repeating them, so createPreferences must run first for them to persist.
     */
    public void setSession(RSPUserDataResponse userDataResponse, Context context, String authToken, String domainId) {
        LibLogger.INSTANCE.d(TAG, "setSession with userDataResponse");
        RSPSession.getInstance().setAuthToken(authToken);
        RSPSession.getInstance().setDomainId(domainId);
        RSPSession.getInstance().setDomainKey(new UrlUtils(context).getDomainKey());
        RFLXSession.ourInstance.setAuthToken(authToken);
        if (userDataResponse != null && "OK".equalsIgnoreCase(userDataResponse.getStatus())) {
            // getUserData() is dereferenced directly, so an OK response without user data throws
            // NullPointerException, and a null user info makes createSession throw.
            RSPSession.getInstance().createSession(context, userDataResponse.getUserData().getUserInfo());
            RSPUserData.setUserData(userDataResponse.getUserData());
        }
    }

    /**
     * createSession never writes this key, so the state survives setSession and has to be set
     * separately; only clearSession resets it.
     */
    public void setSessionState(int sessionState) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putInt(StringHex.toHex("sessionState"), sessionState).commit();
        }
    }

    public void setSessionTimeOut(String sessionTimeOut) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("sessionTimeOut"), sessionTimeOut).commit();
        }
    }

    public void setTimeZoneLong(String timeZoneLong) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("timeZoneLong"), timeZoneLong).commit();
        }
    }

    public void setUnitCategory(String unitCategory) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("unitCategory"), unitCategory).commit();
        }
    }

    public void setUnitChanged(boolean isChanged) {
        if (fcmPreferences != null) {
            fcmPreferences.edit().putBoolean(StringHex.toHex("UnitChanged"), isChanged).commit();
        }
    }

    public void setUnitId(String unitId) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("unitId"), unitId).commit();
        }
    }

    public void setUnitName(String unitName) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("unitName"), unitName).commit();
        }
    }

    public void setUnitOrgLevel(String unitOrgLevel) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("unitOrgLevel"), unitOrgLevel).commit();
        }
    }


    public void setUnitSKey(String unitSKey) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("unitSKey"), unitSKey).commit();
        }
    }

    /**
     * Appends entries to the list already held by the response's user data, changing it in place;
     * nothing is written to preferences. A top-level permission whose menu id is in the RTM_MENU
     * array is added whole; otherwise its submenus whose ids are in RTM_MENU or LEADERSHIP_MENU
     * are added one by one. No duplicate check is made, so each call appends again, and
     * perspectivePermissions must not be null because the loop iterates it directly.
     */
    public void setRtmPermission(Context context, RSPUserDataResponse userDataResponse, ArrayList<RSPPermissions> perspectivePermissions) {
        LibLogger.INSTANCE.d(TAG, "setRtmPermission");
        if (userDataResponse != null && userDataResponse.getUserData() != null) {
            ArrayList<RSPPermissions> permissions = userDataResponse.getUserData().getPermissions();
            // When the response's user data has no permission list, no merge happens at all.
            if (permissions != null) {
                ArrayList<String> rtmMenu = new ArrayList<>(0);
                rtmMenu.addAll(Arrays.asList(context.getResources().getStringArray(R.array.account_RTM_MENU)));

                ArrayList<String> leaderShipMenu = new ArrayList<>(0);
                leaderShipMenu.addAll(Arrays.asList(context.getResources().getStringArray(R.array.account_LEADERSHIP_MENU)));
                for (RSPPermissions rspPermission : perspectivePermissions) {
                    // A matching parent is added together with its submenus as they are; its
                    // submenus are not examined or renumbered.
                    if (rtmMenu.contains(rspPermission.getMenuId())) {
                        permissions.add(rspPermission);
                    } else if (rspPermission.getSubMenus() != null && !rspPermission.getSubMenus().isEmpty()) {
                        // Submenus are only considered when the parent itself did not match.
                        for (RSPPermissions submenu : rspPermission.getSubMenus()) {
                            if (rtmMenu.contains(submenu.getMenuId()) || leaderShipMenu.contains(submenu.getMenuId())) {
                                try {
                                    // Renumbers the submenu so it sorts under its parent: parent
                                    // seqNo 3 and submenu seqNo 2 give 3 + 2 * 0.1 = 3.2, stored
                                    // as the text 3.2, while submenu 10 gives 4.0. If either value
                                    // fails to parse, the exception is logged and the submenu
                                    // keeps its old seqNo but is still added.
                                    double d = Double.parseDouble(rspPermission.getSeqNo());
                                    submenu.setSeqNo(String.valueOf(d + (Double.parseDouble(submenu.getSeqNo()) * 0.1)));
                                } catch (Exception e) {
                                    LibLogger.INSTANCE.logException("#RS#", e);
                                }
                                permissions.add(submenu);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setUserId(String userId) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("userId"), userId).commit();
        }
    }

    public void setUserName(String userName) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("userName"), userName).commit();
        }
    }

    public void setWaterMarkUrl(String waterMarkUrl) {
        if (fcmPreferences != null) {
            SharedPreferences.Editor editor = fcmPreferences.edit();
            editor.putString(StringHex.toHex("waterMarkUrl"), waterMarkUrl).commit();
        }
    }

    /**
     * Saves the new response into the account first, then reads the account back and replays it
     * through setSession with the account's own token and domain id; if no account exists, the
     * store is left unchanged.
     */
    public void updateSessionWithPerspective(Context context,  RSPUserDataResponse userDataResponse) {
        LibLogger.INSTANCE.d(TAG, "updateSessionWithPerspective");
        new AccountValidator(context).updateUserData(userDataResponse);
        AccountData accountData = new AccountValidator(context).getAccountData();
        if(accountData!= null) {
            setSession(accountData, context, accountData.getAuthToken(), accountData.getDomainId());
        }
    }


}
