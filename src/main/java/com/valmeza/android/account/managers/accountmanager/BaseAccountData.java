/*
 * Holds one account's session data: auth token, cookies per URI, domain and locale fields,
 * registration code and an expiry time. It converts to and from JSON with Gson. Each
 * SerializedName gives the JSON key, which here matches the field name. Plain getters and setters
 * expose every field.
 */
package com.valmeza.android.account.managers.accountmanager;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.network.cookies.QuotePreservingCookieJar;

import java.io.Serializable;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class BaseAccountData implements Serializable {
    @SerializedName("authToken")
    public String authToken;
    @SerializedName("cookiesCache")
    public Map<URI, List<QuotePreservingCookieJar.HttpCookie>> cookiesCache;
    @SerializedName("domainId")
    public String domainId;
    @SerializedName("domainKey")
    public String domainKey;
    @SerializedName("localeCode")
    public String localeCode;
    @SerializedName("registrationCode")
    public String registrationCode;
    @SerializedName("expiresOn")
    public long expiresOn;

    public BaseAccountData() {
        this.expiresOn = -1L;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public Map<URI, List<QuotePreservingCookieJar.HttpCookie>> getCookiesCache() {
        return this.cookiesCache;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public String getDomainKey() {
        return this.domainKey;
    }

    public long getExpiresOn() {
        return this.expiresOn;
    }

    public String getLocaleCode() {
        return this.localeCode;
    }

    public String getRegistrationCode() {
        return this.registrationCode;
    }

    /**
     * Parses s into a new object and leaves this one unchanged. If Gson throws, the exception
     * message is logged and null is returned, because accountData was never assigned.
     */
    public BaseAccountData getSerializeAccount(final String s) {
        BaseAccountData accountData = null;
        try {
            accountData = new Gson().fromJson(s, (new TypeToken<BaseAccountData>() {}).getType());
            return accountData;
        }
        catch (Exception ex) {
            LibLogger.INSTANCE.e("#AD#", "getSerilizeAccount: " + ex.getMessage());
            return accountData;
        }
    }

    /**
     * IDENTITY naming keeps field names unchanged; the SerializedName keys take precedence anyway.
     * The whole object is written, including cookiesCache and expiresOn.
     */
    public String getSerializeString() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(this);
    }

    /**
     * Returns false here whatever the context; subclasses may override it.
     */
    public boolean hasValidSession(final Context context) {
        return false;
    }

    public void setAuthToken(final String authToken) {
        this.authToken = authToken;
    }

    public void setCookiesCache(final Map<URI, List<QuotePreservingCookieJar.HttpCookie>> cookiesCache) {
        this.cookiesCache = cookiesCache;
    }

    public void setDomainId(final String domainId) {
        this.domainId = domainId;
    }

    public void setDomainKey(final String domainKey) {
        this.domainKey = domainKey;
    }

    public void setExpiresOn(final long expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setLocaleCode(final String localeCode) {
        this.localeCode = localeCode;
    }

    public void setRegistrationCode(final String registrationCode) {
        this.registrationCode = registrationCode;
    }
}
