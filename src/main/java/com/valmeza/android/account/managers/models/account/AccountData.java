/*
 * Holds a signed-in account's credentials, inherited from BaseAccountData, plus two extra strings:
 * a user-data response kept as JSON text and a unit-switch name. getSerializeAccount parses a
 * whole account back from JSON with Gson. setUserDataResp and getUserDataResp convert an
 * RSPUserDataResponse to and from the userDataResponse string. hasValidSession checks this account
 * against the RSPSession singleton's token, the P10004 preference and the environment known to
 * UrlUtils. The copy constructor promotes a BaseAccountData into an AccountData, keeping the extra
 * strings when the source already is one.
 */
package com.valmeza.android.account.managers.models.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.accountmanager.BaseAccountData;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.models.usersession.RSPSession;
import com.valmeza.android.account.managers.models.usersession.RSPUserDataResponse;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

import java.util.HashMap;

public class AccountData extends BaseAccountData {

    /**
     * Stored as JSON text under the key "userDataInfo". setUserDataResp writes it and
     * getUserDataResp parses it back.
     */
    @SerializedName("userDataInfo")
    public String userDataResponse;

    @SerializedName("isUnitSwitch")
    public String isUnitSwitch;

    /**
     * Sets each inherited credential to an empty string and the cookie cache to an empty map. The
     * copy constructor calls this first, so a null source yields exactly this empty account.
     */
    public AccountData() {
        setAuthToken("");
        setDomainKey("");
        setDomainId("");
        setRegistrationCode("");
        setLocaleCode("");
        setCookiesCache(new HashMap<>(0));
    }

    //if the P10004 environment is 512 then the unit switch must match the session's unit name
    private boolean isMyWorkEnvHasValidSession() {
        if (AppLevelPreferencesManager.Companion.getInstance().getInt("P10004") == 512) {
            String unitName = RSPSession.ourInstance.getUnitName();
            // getIsUnitSwitch turns null into "", so an unset switch only matches an empty unit
            // name. For example, "" against "North" gives false, and "north" against "North" gives
            // true.
            return getIsUnitSwitch().equalsIgnoreCase(unitName);
        }

        return true;
    }

    public String getIsUnitSwitch() {
        return TextUtils.isEmpty(isUnitSwitch) ? "" : isUnitSwitch;
    }

    public RSPUserDataResponse getUserDataResp() {
        try {
            Gson gson = new Gson();
            // Gson returns null for a null string, and any parse failure is also turned into null,
            // so callers must check the result.
            return gson.fromJson(getUserDataResponse(),
                    new TypeToken<RSPUserDataResponse>() {
                    }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean hasValidSession(Context context) {
        try {
            // All three checks must pass, and && stops at the first false, so UrlUtils is not
            // built when the tokens differ. Any exception thrown along the way, for example from a
            // null stored token, makes the result false.
            String sessionToken = RSPSession.ourInstance.getAuthToken();
            int sessionP10004Value = AppLevelPreferencesManager.Companion.getInstance().getInt("P10004");
            return getAuthToken().equalsIgnoreCase(sessionToken)
                    && new UrlUtils(context).isEnvironmentExist(sessionP10004Value) &&
                    isMyWorkEnvHasValidSession();
        } catch (Exception e) {
            return false;
        }
    }

    public String getUserDataResponse() {
        return userDataResponse;
    }

    public void setIsUnitSwitch(String isUnitSwitch) {
        this.isUnitSwitch = isUnitSwitch;
    }

    public void setUserDataResponse(String userDataResponse) {
        this.userDataResponse = userDataResponse;
    }

    public AccountData(BaseAccountData baseAccountData) {
        this();
        if (baseAccountData != null) {
            setAuthToken(baseAccountData.getAuthToken());
            setDomainKey(baseAccountData.getDomainKey());
            setDomainId(baseAccountData.getDomainId());
            setRegistrationCode(baseAccountData.getRegistrationCode());
            setLocaleCode(baseAccountData.getLocaleCode());
            setCookiesCache(baseAccountData.getCookiesCache());

            // Only an AccountData source carries the two extra strings. A plain BaseAccountData
            // leaves them null. The unit switch is copied through its getter, so a null there
            // becomes "".
            if (baseAccountData instanceof AccountData) {
                //copy the extra params
                AccountData accdata = (AccountData) baseAccountData;
                userDataResponse = accdata.getUserDataResponse();
                setIsUnitSwitch(accdata.getIsUnitSwitch());
            }
        }
    }

    @Override
    public AccountData getSerializeAccount(String accountInfo) {
        try {
            Gson gson = new Gson();
            // Parses a complete AccountData from JSON. Malformed input is logged under the "#AD#"
            // tag and yields null rather than throwing.
            return gson.fromJson(accountInfo,
                    new TypeToken<AccountData>() {
                    }.getType());
        } catch (Exception e) {
            LibLogger.INSTANCE.e("#AD#", "getSerilizeAccount: "+e.getMessage());
            return null;
        }
    }

    public void setUserDataResp(RSPUserDataResponse rspUserDataResponse) {
        // The IDENTITY policy keeps Java field names, or their SerializedName values, unchanged,
        // which matches the default Gson used when getUserDataResp parses the string back.
        setUserDataResponse(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(rspUserDataResponse));
    }
}
