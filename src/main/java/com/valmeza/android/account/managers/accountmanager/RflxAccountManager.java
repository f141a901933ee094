/*
 * Manages a single Android account of one type, with its name and type both read from string
 * resources. The account stores three things: a JSON map of per-key user data under
 * ACCOUNT_USEROBJ, a JSON AccountSetting under ACCOUNT_SETTING, and an auth token. generateAccount
 * registers the account when absent, then copies the current RSPSession and RFLXSession state into
 * it by calling itself again through createAccountWithData. Invalidation blanks stored user data
 * but leaves the account registered.
 */
package com.valmeza.android.account.managers.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.res.StringIds;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.models.account.AccountData;
import com.valmeza.android.account.managers.models.account.AccountSetting;
import com.valmeza.android.account.managers.models.usersession.RFLXSession;
import com.valmeza.android.account.managers.models.usersession.RSPSession;
import com.valmeza.android.account.managers.models.usersession.RSPUserDataResponse;
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore;
import com.valmeza.android.account.managers.urls.UrlUtils;

import java.util.HashMap;
import java.util.Iterator;

public abstract  class RflxAccountManager {
    /**
     * Auth token type passed to AccountManager.setAuthToken.
     */
    public final String ACCOUNT_AUTHTOKEN;
    public String ACCOUNT_SETTING;
    /**
     * User data key, the decimal string of the int. ACCOUNT_SETTING is built the same way.
     */
    public String ACCOUNT_USEROBJ;
    public final String TAG;
    public Context context;
    /**
     * Set to "" first, then replaced from the account_type resource in the constructor.
     */
    public String ACCOUNT_TYPE;

    public RflxAccountManager(Context context) {
        this.TAG = "RflxAccountManager";
        this.ACCOUNT_TYPE = "";
        this.ACCOUNT_USEROBJ = String.valueOf((int) 256);
        this.ACCOUNT_SETTING = String.valueOf((int) 512);
        this.ACCOUNT_AUTHTOKEN = "RFLX_TOKEN";
        this.context = context;
        this.ACCOUNT_TYPE = context.getString(StringIds.account_type);
    }

    /**
     * Always the same resource string, so every lookup by name targets one account.
     */
    private String generateAccountName() {
        return this.context.getString(StringIds.account_name);
    }

    // Key under which the current account's user data is stored in the serialized map.
    private String getAccountMapKey() {
        // With type "t" and account key "k" this yields "#t.k". Different account keys get
        // separate entries in the same stored map.
        String key = String.format("#%s.%s", new Object[]{this.ACCOUNT_TYPE, new UrlUtils(this.context).getAccountKey()});
        LibLogger.INSTANCE.d(this.TAG, "mapKey " + key);
        return key;
    }

    private String getAccountType() {
        return this.ACCOUNT_TYPE;
    }

    /**
     * Returns null if Gson throws on the stored string.
     */
    private AccountSetting getDeserializeAccountSetting(String deserilizeData) {
        try {
            return new Gson().fromJson(deserilizeData, (new TypeToken<AccountSetting>() {
            }).getType());
        } catch (Exception e) {
            LibLogger.INSTANCE.logException(this.TAG, e);
            return null;
        }
    }

    /**
     * Returns null when parsing fails, and callers then fall back to an empty map.
     */
    private HashMap<String, String> getSerializeAccountMap(String deserilizeData) {
        try {
            return new Gson().fromJson(deserilizeData, (new TypeToken<HashMap<String, String>>() {
            }).getType());
        } catch (Exception e) {
            LibLogger.INSTANCE.logException(this.TAG, e);
            return null;
        }
    }

    private String getSerializeAccountString(AccountSetting setting) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(setting);
    }

    private String getSerializeMapString(HashMap<String, String> data) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(data);
    }

    /**
     * With a non-empty name, only the first account of that name is changed: its entry for the
     * current map key is set to "". With a null or empty name, both user data entries are blanked
     * on every account of the type. The account and its auth token remain.
     */
    private void removeAccount(String name) {
        AccountManager accountManager = AccountManager.get(this.context);
        for (Account account : accountManager.getAccountsByType(this.ACCOUNT_TYPE)) {
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(account.name)) {
                    updateUserData(accountManager, account, "");
                    return;
                }
            } else {
                accountManager.setUserData(account, this.ACCOUNT_USEROBJ, "");
                accountManager.setUserData(account, this.ACCOUNT_SETTING, "");
            }
        }
    }

    public Account checkAccountExist() {
        return checkAccountExist(generateAccountName());
    }

    /**
     * By the time this is called from generateAccount, the account exists, so the recursive call
     * writes only the auth token from baseAccountData.
     */
    public void createAccountWithData(BaseAccountData baseAccountData) {
        generateAccount(baseAccountData);
    }

    /**
     * With no data, an existing account is returned untouched and a new one is added without
     * copying session state.
     */
    public Account generateAccount() {
        return generateAccount(null);
    }

    /**
     * Returns a new, empty BaseAccountData when the account exists and null otherwise; no stored
     * values are read into it.
     */
    public BaseAccountData getAccountData() {
        BaseAccountData baseAccountData = null;
        try {
            if (checkAccountExist() != null) {
                baseAccountData = new BaseAccountData();
            }
        } catch (Exception e) {
            LibLogger.INSTANCE.e(this.TAG, e.getMessage());
        }
        return baseAccountData;
    }

    @Nullable
    private Account checkAccountExist(String accName) {
        AccountManager accountManager = AccountManager.get(this.context);
        if (accountManager != null) {
            Account[] accountArray = accountManager.getAccountsByType(this.ACCOUNT_TYPE);
            if (accountArray.length > 0) {
                for (Account account : accountArray) {
                    LibLogger.INSTANCE.d(this.TAG, "checkAccountExist");
                    if (accName.equals(account.name)) {
                        LibLogger.INSTANCE.d(this.TAG, "checkAccountExist " + account.name);
                        return account;
                    }
                }
            }
        }
        LibLogger.INSTANCE.d(this.TAG, "checkAccountExist empty");
        return null;
    }

    /**
     * Four outcomes: an existing account gets the token (if data is given) and is returned; a
     * successful add returns the new account; a failed add returns null; any exception is logged
     * and the locally built Account is returned, registered or not.
     */
    public Account generateAccount(@Nullable BaseAccountData accountData) {
        Account account = null;
        try {
            String generateAccountName = generateAccountName();
            AccountManager accountManager = AccountManager.get(this.context);
            account = new Account(generateAccountName, this.ACCOUNT_TYPE);

            Account account2 = checkAccountExist();
            if (account2 != null) {
                if (accountData != null) {
                    // account is a fresh object with the existing account's name and type. Account
                    // equality uses exactly those two, so the stored account is updated.
                    accountManager.setAuthToken(account, this.ACCOUNT_AUTHTOKEN, accountData.getAuthToken());
                }
                return account2;
            } else if (accountManager.addAccountExplicitly(account, generateAccountName, new Bundle())) {
                // Session state is copied only when RSPSession has user data; otherwise the new
                // account is left empty.
                if (RSPSession.ourInstance.getUserData() != null) {
                    AccountData accountData2 = new AccountData();
                    // Uses the RSPSession token unless it is null or empty, in which case the
                    // RFLXSession token is used.
                    accountData2.setAuthToken(!TextUtils.isEmpty(RSPSession.ourInstance.getAuthToken()) ? RSPSession.ourInstance.getAuthToken() : RFLXSession.ourInstance.getAuthToken());
                    accountData2.setDomainId(RSPSession.ourInstance.getDomainId());
                    accountData2.setDomainKey(new UrlUtils(this.context).getDomainKey());
                    accountData2.setLocaleCode(RFLXSession.ourInstance.getLangCode());
                    accountData2.setCookiesCache(RSPCookieStore.Companion.getInstance(this.context).getCookieStore().getCookiesCache());
                    // A null or non-numeric expiry string throws NumberFormatException here. The
                    // outer catch then returns the added account without the token being set.
                    accountData2.setExpiresOn(Long.parseLong(RFLXSession.ourInstance.getExpiresOn()));
                    RSPUserDataResponse userDataResp = new RSPUserDataResponse();
                    userDataResp.setUserData(RSPSession.ourInstance.getUserData());
                    userDataResp.setStatus("OK");
                    accountData2.setUserDataResp(userDataResp);
                    accountData2.setIsUnitSwitch(RSPSession.ourInstance.getUnitName());
                    createAccountWithData(accountData2);
                }
                return account;
            } else {
                return null;
            }
        } catch (Exception e) {
            LibLogger.INSTANCE.e(this.TAG, e.getMessage());
            return account;
        }
    }

    /**
     * Returns null when the account is missing, the stored setting is empty, or the JSON fails to
     * parse.
     */
    public final AccountSetting getAccountSettingData() {
        AccountManager accountManager = AccountManager.get(this.context);
        Account checkAccountExist = checkAccountExist();
        if (checkAccountExist != null) {
            String userData = accountManager.getUserData(checkAccountExist, this.ACCOUNT_SETTING);
            if (!TextUtils.isEmpty(userData)) {
                return getDeserializeAccountSetting(userData);
            }
        }
        return null;
    }

    /**
     * Looks up the current map key in the stored JSON map. That value is returned if it is
     * non-empty, or if the map is empty.
     */
    public final String getAccountUserData(AccountManager accountManager, Account account) {
        String userData = accountManager.getUserData(account, this.ACCOUNT_USEROBJ);
        HashMap serializeAccountMap = getSerializeAccountMap(userData);
        if (serializeAccountMap == null) {
            // An empty placeholder so that unparsable or absent data behaves like an empty map.
            serializeAccountMap = new HashMap(1, 1.0f);
        }
        userData = (String) serializeAccountMap.get(getAccountMapKey());
        // If the current key is missing, get returns null, which isEmpty also treats as empty.
        if (!TextUtils.isEmpty(userData) || serializeAccountMap.size() <= 0) {
            return userData;
        }
        // No entry for the current key: fall back to the first non-empty stored entry.
        Iterator it = serializeAccountMap.keySet().iterator();
        // HashMap order is unspecified, so with several non-empty entries any one may be returned.
        // If all are empty, the last value checked comes back.
        while (it.hasNext()) {
            userData = (String) serializeAccountMap.get((String) it.next());
            if (!TextUtils.isEmpty(userData)) {
                break;
            }
        }
        return userData;
    }

    /**
     * true blanks both entries on every account of the type; false blanks only the current key's
     * entry on the named account.
     */
    public void invalidateAccount(boolean forceClose) {
        LibLogger.INSTANCE.d(this.TAG, "invalidateAccount with removeAll: " + forceClose);
        if (forceClose) {
            removeAccount(null);
        } else {
            removeAccount(generateAccountName());
        }
    }

    public final void updateAccountSettingData(AccountSetting accountSetting) {
        AccountManager accountManager = AccountManager.get(this.context);
        Account checkAccountExist = checkAccountExist();
        if (checkAccountExist != null) {
            if (accountSetting != null) {
                // Stores "" when accountSetting is null, which getAccountSettingData reads as no
                // setting. Nothing happens when the account is missing.
                accountManager.setUserData(checkAccountExist, this.ACCOUNT_SETTING, getSerializeAccountString(accountSetting));
            } else {
                accountManager.setUserData(checkAccountExist, this.ACCOUNT_SETTING, "");
            }
        }
    }

    public final void updateUserData(AccountManager accountManager, Account account, String str) {
        // Read-modify-write: entries under other keys are kept. If the stored JSON cannot be
        // parsed, they are lost, because a fresh map replaces them.
        HashMap serializeAccountMap = getSerializeAccountMap(accountManager.getUserData(account, this.ACCOUNT_USEROBJ));
        if (serializeAccountMap == null) {
            serializeAccountMap = new HashMap(1, 1.0f);
        }
        serializeAccountMap.put(getAccountMapKey(), str);
        accountManager.setUserData(account, this.ACCOUNT_USEROBJ, getSerializeMapString(serializeAccountMap));
    }

    /**
     * getAccountData is non-null exactly when the account exists, unless it throws. A missing
     * account therefore leads to invalidateAccount(false), which finds no matching account to
     * clear, and null is returned.
     */
    public BaseAccountData validateUserData() {
        Account checkAccountExist = checkAccountExist();
        BaseAccountData accountData = getAccountData();
        if (checkAccountExist != null && accountData != null) {
            return accountData;
        }
        LibLogger.INSTANCE.d(this.TAG, "invalidateAccount accountData is null");
        invalidateAccount(false);
        return null;
    }
}
