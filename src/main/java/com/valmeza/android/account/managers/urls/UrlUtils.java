/*
 * Stores and reads account configuration (server URLs keyed by int ids, domain keys and lists,
 * proxy settings, the language list and selection, and UI flags) in the secured preferences file
 * named by the account_configPreferences resource. Keys are the decimal text of an int, or a
 * prefix such as AppUrl_, AppScheme_ or AppId_ followed by the int, and each write commits
 * synchronously. URLs also pass through a static SparseArray cache shared by all instances: setUrl
 * fills it, getUrl fills it on a miss, and clearNonKernelUrls empties it. setFromQrCode writes the
 * kernel URL, domain key and domain lists from a scanned result, while clearNonKernelUrls and
 * clearAll remove the stored keys.
 */
package com.valmeza.android.account.managers.urls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.StringRes;

import app.res.StringIds;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel;
import com.valmeza.android.account.managers.qrcodeproject.models.QRResultModel;
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences;
import com.valmeza.android.account.managers.validators.AccountValidator;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class UrlUtils {
  public static final String ALLOWED_DOMAIN_LIST = "83";
  /**
   * Static, so every UrlUtils instance shares one cache keyed by the same ints as the preference
   * keys. An empty string counts as a miss, so a URL that was never set is re-read from
   * preferences on each getUrl call.
   */
  public static SparseArray<String> urlCache = new SparseArray<>();
  /**
   * Used to open the secured preferences and resolve string resources on each call; the
   * preferences file is not held open between calls.
   */
  public Context context;

  public UrlUtils(Context context) {
    this.context = context;
  }

  private void clearCache() {
    urlCache.clear();
  }

  /**
   * Joins the keys of the account settings' domain map in insertion order, since it is a
   * LinkedHashMap, and drops the trailing comma. Example: keys A then B give "A,B,"; the substring
   * turns it into "A,B". A null or empty map yields "".
   */
  private String getCommaSeperatedDomainsFromDomainMap() {
    LinkedHashMap<String, String> multipleDomainMap = new AccountValidator(this.context).getAccountSettingData().getMultipleDomainMap();
    String str = "";
    if (!(multipleDomainMap == null || multipleDomainMap.size() <= 0)) {
      for (Map.Entry<String, String> entry : multipleDomainMap.entrySet()) {
        str = (str + entry.getKey()) + ",";
      }
      str = str.substring(0, str.length() - 1);
    }
    return str;
  }

  /**
   * A null or non-numeric port becomes -1, which java.net.URL treats as "use the protocol's
   * default port", so a bad port value still builds a URL.
   */
  private int getSafePort(String str) {
    try {
      return Integer.parseInt(str);
    } catch (Exception unused) {
      return -1;
    }
  }

  private String loadDomainKey() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2304);
    return prefs.getString(sb.toString(), "");
  }

  private String loadDomainKeyList() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2560);
    return prefs.getString(sb.toString(), "");
  }

  /**
   * Strips at most one trailing slash, so stored values reach getUrl without a slash and getUrl
   * decides whether to add one.
   */
  private String loadUrl(int i) {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append(i);
    sb.append("");
    String string = prefs.getString(sb.toString(), "");
    return string.endsWith("/") ? string.substring(0, string.length() - 1) : string;
  }

  public void clearAll() {
    clearAll(false);
  }

  /**
   * The whole static cache is emptied here, not only the entries for the keys removed below, so
   * later getUrl calls for every key reload from preferences.
   */
  public void clearNonKernelUrls() {
    urlCache.clear();
    resetUrl(512);
    resetUrl(4608);
    resetUrl(4352);
    resetUrl(1536);
    resetUrl(1280);
    resetUrl(1024);
    resetUrl(768);
    resetUrl(2048);
    resetUrl(5376);
    resetUrl(5632);
    resetUrl(1792);
    resetUrl(4864);
    resetUrl(3328);
    resetUrl(3584);
    resetUrl(5120);
    // These two keys are the ones isESSExist and isRWSExist compare against, so removing them
    // makes those checks, and isProductExist for the matching ids, return false.
    resetUrl(201326592);
    resetUrl(96468992);
    resetUrl(5888);
  }

  public String getAccountKey() {
    String url = getUrl(256, false);
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    try {
      return String.format("%s.%s", new URI(url).getHost(), getDomainKey());
    } catch (Exception e) {
      LibLogger.INSTANCE.e("", e.getMessage());
      return "";
    }
  }

  /**
   * Prefers the authToken extra when the intent carries any extras bundle, even if that key is
   * absent; otherwise reads the authToken query parameter of the intent's data URI. Any exception,
   * such as a null data URI, returns "".
   */
  public String getAuthTokenForChromeTabLoginEnabled(Intent intent) {
    try {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        return extras.getString("authToken");
      }
      return intent.getData().getQueryParameter("authToken");
    } catch (Exception unused) {
      return "";
    }
  }

  public String getChromeTabAuthToken() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(22020096);
    return prefs.getString(sb.toString(), "");
  }

  public Boolean getChromeTabEnabled() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(10485760);
    return Boolean.valueOf(prefs.getBoolean(sb.toString(), false));
  }

  public String getDasUrlFromCountryRegistration(String str) {
    try {
      if (!TextUtils.isEmpty(str)) {
        // Tabs and newlines are removed, both escaped and literal, before taking the first three
        // characters. A code shorter than three characters throws here and falls through the catch
        // to the default service.
        String substring = str.replaceAll("\\n", "").replaceAll("\\t", "").replaceAll("\n", "").replaceAll("\t", "").substring(0, 3);
        switch (substring) {
          case "044":
            return "https://activation.registry-uk.example/das";
          case "049":
            return "https://activation.registry-de.example/das";
          case "999":
            return "https://dasqa.registry.example/das";
          default:
            // "001" and unknown country codes use the default service
            break;
        }
      }
    } catch (Exception unused) {
    }
    return "https://activation.registry.example/das";
  }

  public String getDomain(String str, String str2, String str3, String str4) {
    try {
      return new URL(str.replaceAll("://", ""), str2, getSafePort(str3), str4).toString();
    } catch (Exception e) {
      LibLogger.INSTANCE.e("UU", e.getMessage());
      return "";
    }
  }

  public String getDomainKey() {
    return TextUtils.isEmpty("") ? loadDomainKey() : "";
  }

  public String getDomainKeyList() {
    return TextUtils.isEmpty("") ? loadDomainKeyList() : "";
  }

  public String getDomainKeyListFromDAS() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(872415232);
    return prefs.getString(sb.toString(), "");
  }

  public String getEmailLogAddress() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(1811939328);
    return prefs.getString(sb.toString(), "");
  }

  public String getLanguageList() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(26624);
    return prefs.getString(sb.toString(), "");
  }

  /**
   * Per-product values live under a prefix plus the int id, e.g. id 7 reads key "AppUrl_7"; an
   * unset key reads as "".
   */
  public String getMobileAppPlayStoreUrl(int i) {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("AppUrl_");
    sb.append(i);
    return prefs.getString(sb.toString(), "");
  }

  public String getMobileAppUrlScheme(int i) {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("AppScheme_");
    sb.append(i);
    return prefs.getString(sb.toString(), "");
  }

  public String getPlayStoreAppId(int i) {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("AppId_");
    sb.append(i);
    return prefs.getString(sb.toString(), "");
  }

  public Boolean getProxyEnabled() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2359296);
    return Boolean.valueOf(prefs.getBoolean(sb.toString(), false));
  }

  public String getProxyPort() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(1114112);
    return prefs.getString(sb.toString(), "");
  }

  public String getProxyUrl() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(524288);
    return prefs.getString(sb.toString(), "");
  }

  public String getRegistrationCode() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2816);
    return prefs.getString(sb.toString(), "");
  }

  /**
   * Returns the map value stored for the given domain key, or "" when there is no settings data,
   * no map, no such key, or any exception.
   */
  public String getRegistrationCodeFromDomainMap(String str) {
    try {
      if (new AccountValidator(this.context).getAccountSettingData() != null) {
        LinkedHashMap<String, String> multipleDomainMap = new AccountValidator(this.context).getAccountSettingData().getMultipleDomainMap();
        if (!(multipleDomainMap == null || multipleDomainMap.size() <= 0 || !multipleDomainMap.containsKey(str))) {
          return multipleDomainMap.get(str);
        }
      }
    } catch (Exception unused) {
    }
    return "";
  }

  /**
   * Reads the raw string under key i with no cache and no trailing-slash handling, unlike getUrl,
   * which shares the same key space.
   */
  public String getScheme(int i) {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(i);
    return prefs.getString(sb.toString(), "");
  }

  /**
   * A saved selection takes priority. Otherwise the language list JSON is parsed and the first
   * entry whose default flag is "Y" is returned. An empty or unparsable list, or no entry marked
   * "Y", ends in null, the empty case through the catch because Gson returns null for empty input.
   */
  public LangCodeModel getSelectedLangCodeModel() {
    try {
      SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
      StringBuilder sb = new StringBuilder();
      sb.append("");
      sb.append(245760);
      String string = prefs.getString(sb.toString(), "");
      if (!TextUtils.isEmpty(string)) {
        return new Gson().fromJson(string, new TypeToken<LangCodeModel>() {
        }.getType());
      }
      ArrayList<LangCodeModel> arrayList = new Gson().fromJson(getLanguageList(), new TypeToken<ArrayList<LangCodeModel>>() {
      }.getType());
      for (LangCodeModel langCodeModel : arrayList) {
        if ("Y".equals(langCodeModel.getDefault())) {
          return langCodeModel;
        }
      }
    } catch (Exception unused) {
    }
    return null;
  }

  public String getUrl(int i, boolean z) {
    String str = urlCache.get(i, "");
    if (TextUtils.isEmpty(str)) {
      str = loadUrl(i);
      urlCache.put(i, str);
    }
    if (z) {
      if (!str.endsWith("/")) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("/");
        str = sb.toString();
      }
    } else if (str.endsWith("/")) {
      str = str.substring(0, str.lastIndexOf("/"));
    }
    return str;
  }

  /**
   * Compares the lowercased scheme against a fixed set of standard network and content schemes;
   * any scheme not in that set, including an empty one, is treated as an app scheme and returns
   * true.
   */
  public boolean isAppUrl(String str) {
    switch (str.toLowerCase()) {
      case "ftp":
      case "ip":
      case "ssh":
      case "ssl":
      case "telnet":
      case "http":
      case "https":
      case "sip":
      case "file":
      case "data":
      case "content":
      case "dns":
      case "snmp":
        return false;
      default:
        return true;
    }
  }

  public boolean isDomainEquals(String str) {
    return getDomainKey().equals(str);
  }

  public boolean isDomainExist() {
    return !TextUtils.isEmpty(getDomainKey());
  }

  /**
   * True only when the stored value under this key is exactly "ESS", case-sensitive.
   */
  public boolean isESSExist() {
    return "ESS".equals(SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).getString(String.valueOf(201326592), ""));
  }

  public boolean isEnvironmentExist(int i) {
    return isUrlExist(i) && isDomainExist();
  }

  public boolean isEquals(String str, int i) {
    return getUrl(i).equals(str);
  }

  /**
   * Passing true always returns false without touching preferences; otherwise it needs both the
   * URL at key 512 and a domain key.
   */
  public boolean isMyworkEnvironmentExist(boolean z) {
    return !z && isUrlExist(512) && isDomainExist();
  }

  /**
   * Base condition: the URL for id i exists and the launcher reports both an app version and an
   * app scheme id. Id 2048 also needs isRWSExist and id 1792 also needs isESSExist; all other ids
   * use only the base condition.
   */
  public boolean isProductExist(int i) {
    RflxLaunchers rflxLaunchers = new RflxLaunchers(this.context);
    boolean z = false;
    boolean z2 = isUrlExist(i) && !TextUtils.isEmpty(rflxLaunchers.getAppVersion(i, "")) && !TextUtils.isEmpty(rflxLaunchers.getAppSchemeId(i, ""));
    if (i == 2048) {
      if (z2 && isRWSExist()) {
        z = true;
      }
      return z;
    } else if (i != 1792) {
      return z2;
    } else {
      if (z2 && isESSExist()) {
        z = true;
      }
      return z;
    }
  }

  /**
   * Same launcher checks as isProductExist, but without requiring a stored URL.
   */
  public boolean isProductSchemeExist(int i) {
    RflxLaunchers rflxLaunchers = new RflxLaunchers(this.context);
    if (TextUtils.isEmpty(rflxLaunchers.getAppVersion(i, "")) || TextUtils.isEmpty(rflxLaunchers.getAppSchemeId(i, ""))) {
      return false;
    }
    return true;
  }

  /**
   * True only when the stored value under this key is exactly "MGR", case-sensitive.
   */
  public boolean isRWSExist() {
    return "MGR".equals(SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).getString(String.valueOf(96468992), ""));
  }

  public Boolean isShowBioMetricLogin() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(23068672);
    return Boolean.valueOf(prefs.getBoolean(sb.toString(), false));
  }

  /**
   * Unlike the other flags, this one and isShowEmailLog default to true when the key has never
   * been written.
   */
  public Boolean isShowClearData() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(419430400);
    return Boolean.valueOf(prefs.getBoolean(sb.toString(), true));
  }

  public Boolean isShowEmailLog() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(57344);
    return Boolean.valueOf(prefs.getBoolean(sb.toString(), true));
  }

  public Boolean isShowScanCode() {
    SharedPreferences prefs = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences));
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(4980736);
    return Boolean.valueOf(prefs.getBoolean(sb.toString(), false));
  }

  public boolean isUrlExist(int i) {
    return !TextUtils.isEmpty(getUrl(i, false));
  }

  public void resetDomain() {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    edit.remove(ALLOWED_DOMAIN_LIST);
    edit.commit();
  }

  /**
   * Removes only the preference entry, not the cached value, so a later getUrl(i) can still return
   * the cached URL until the cache is cleared; clearNonKernelUrls and clearAll clear it first. The
   * AppId_ entry for the same id is also removed through updatePlayStoreAppId with "".
   */
  public void resetUrl(int i) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(i);
    edit.remove(sb.toString());
    edit.commit();
    updatePlayStoreAppId(i, "");
  }

  public void setAllowedDomains(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    edit.putString(ALLOWED_DOMAIN_LIST, str);
    edit.commit();
  }

  public void setChromeTabAuthToken(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(22020096);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setChromeTabEnabled(Boolean bool) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(10485760);
    edit.putBoolean(sb.toString(), bool.booleanValue());
    edit.commit();
  }

  public void setDomainKey(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2304);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setDomainKeyList(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2560);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setDomainKeyListFromDAS(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(872415232);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setEmailLogAddress(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(1811939328);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  /**
   * Rejects a null result or any status other than "OK", ignoring case, before writing anything.
   */
  public boolean setFromQrCode(QRResultModel qRResultModel) {
    if (qRResultModel == null || !"OK".equalsIgnoreCase(qRResultModel.getStatus())) {
      return false;
    }
    // The device token is cleared first so a token from an earlier scan never survives when the
    // new result carries none.
    new AccountValidator(this.context).updateDeviceToken("");
    if (!TextUtils.isEmpty(qRResultModel.getDeviceToken())) {
      new AccountValidator(this.context).updateDeviceToken(qRResultModel.getDeviceToken());
    }
    setUrl(256, qRResultModel.getKernelWebUrl());
    setDomainKey(qRResultModel.getDomainId());
    // Domain lists are chosen in priority order: keys from the account settings domain map, then
    // the scanned domains string, then just the scanned domain id.
    if (new AccountValidator(this.context).getAccountSettingData() != null && new AccountValidator(this.context).getAccountSettingData().getMultipleDomainMap() != null && new AccountValidator(this.context).getAccountSettingData().getMultipleDomainMap().size() > 0) {
      setDomainKeyListFromDAS(getCommaSeperatedDomainsFromDomainMap());
      setDomainKeyList(getCommaSeperatedDomainsFromDomainMap());
    } else if (!TextUtils.isEmpty(qRResultModel.getDomains())) {
      setDomainKeyListFromDAS(qRResultModel.getDomains());
      StringBuilder sb = new StringBuilder();
      // The domain id is put in front when it is missing. Example: domains "B,C" with id "A" store
      // "A,B,C" as the domain key list and "B,C" as the DAS list. This is a substring test, so id
      // "B" also counts as present in "AB,C".
      if (!qRResultModel.getDomains().contains(qRResultModel.getDomainId())) {
        sb.append(qRResultModel.getDomainId());
        sb.append(",");
        sb.append(qRResultModel.getDomains());
      } else {
        sb.append(qRResultModel.getDomains());
      }
      setDomainKeyList(sb.toString());
    } else {
      setDomainKeyList(qRResultModel.getDomainId());
      setDomainKeyListFromDAS("");
    }
    // Clearing the saved selection makes getSelectedLangCodeModel fall back to the default entry
    // of the language list. The new instance reads and writes the same preferences file.
    new UrlUtils(this.context).setSelectedLanguage("");
    return true;
  }

  public void setLanguageList(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(26624);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  /**
   * An empty value removes the key rather than storing "", so the getter's "" default covers both
   * cases; the scheme and AppId_ setters follow the same rule.
   */
  public void setMobileAppPlayStoreUrl(int i, String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("AppUrl_");
    sb.append(i);
    String sb2 = sb.toString();
    if (!TextUtils.isEmpty(str)) {
      edit.putString(sb2, str);
    } else {
      edit.remove(sb2);
    }
    edit.commit();
  }

  public void setMobileAppUrlScheme(int i, String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("AppScheme_");
    sb.append(i);
    String sb2 = sb.toString();
    if (!TextUtils.isEmpty(str)) {
      edit.putString(sb2, str);
    } else {
      edit.remove(sb2);
    }
    edit.commit();
  }

  public void setProxyEnabled(Boolean bool) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2359296);
    edit.putBoolean(sb.toString(), bool.booleanValue());
    edit.commit();
  }

  public void setProxyPort(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(1114112);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setProxyUrl(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(524288);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setRegistrationCode(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(2816);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  /**
   * Argument order is value then key, the reverse of setUrl.
   */
  public void setScheme(String str, int i) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(i);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setSelectedLanguage(String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(245760);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public void setShowBioMetricLogin(Boolean bool) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(23068672);
    edit.putBoolean(sb.toString(), bool.booleanValue());
    edit.commit();
  }

  public void setShowClearData(Boolean bool) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(419430400);
    edit.putBoolean(sb.toString(), bool.booleanValue());
    edit.commit();
  }

  public void setShowEmailLog(Boolean bool) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(57344);
    edit.putBoolean(sb.toString(), bool.booleanValue());
    edit.commit();
  }

  public void setShowScanCode(Boolean bool) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(4980736);
    edit.putBoolean(sb.toString(), bool.booleanValue());
    edit.commit();
  }

  public void setUrl(int i, String str, String str2) {
    try {
      URL url = new URL(str);
      setUrl(i, new URL(url.getProtocol(), url.getHost(), url.getPort(), str2).toString());
    } catch (Exception e) {
      LibLogger.INSTANCE.e("UU", e.getMessage());
    }
  }

  public void updatePlayStoreAppId(int i, String str) {
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("AppId_");
    sb.append(i);
    String sb2 = sb.toString();
    if (!TextUtils.isEmpty(str)) {
      edit.putString(sb2, str);
    } else {
      edit.remove(sb2);
    }
    edit.commit();
  }

  /**
   * clearNonKernelUrls runs first so the static cache is already empty when the remaining keys are
   * removed. Passing true also clears the app-level preferences and the stored account settings
   * data.
   */
  public void clearAll(boolean z) {
    clearNonKernelUrls();
    resetUrl(256);
    resetUrl(2304);
    resetUrl(2560);
    resetUrl(872415232);
    resetUrl(2816);
    resetUrl(12288);
    resetUrl(26624);
    resetUrl(245760);
    resetUrl(524288);
    resetUrl(1114112);
    resetUrl(2359296);
    resetUrl(10485760);
    resetUrl(22020096);
    resetUrl(419430400);
    if (z) {
      AppLevelPreferencesManager.Companion.getInstance().clearAll();
      new AccountValidator(this.context).updateAccountSettingData(null);
    }
  }

  /**
   * Same construction as getDomain, but the result is stored under key i instead of returned; a
   * failure is logged and nothing is written.
   */
  public void setUrl(int i, String str, String str2, String str3, String str4) {
    try {
      setUrl(i, new URL(str.replaceAll("://", ""), str2, getSafePort(str3), str4).toString());
    } catch (Exception e) {
      LibLogger.INSTANCE.e("UU", e.getMessage());
    }
  }

  public String getUrl(int i) {
    return getUrl(i, true);
  }

  /**
   * The cache is updated before the preferences write, so getUrl in this process sees the new
   * value at once. The value is stored as given, trailing slash included.
   */
  public void setUrl(int i, String str) {
    urlCache.put(i, str);
    SharedPreferences.Editor edit = SecuredSharedPreferences.Companion.getPrefs(this.context, this.context.getString(StringIds.account_configPreferences)).edit();
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(i);
    edit.putString(sb.toString(), str);
    edit.commit();
  }

  public String getUrl(int i, @StringRes int i2) {
    return String.format(Locale.getDefault(), "%s%s", new Object[]{getUrl(i), this.context.getString(i2)});
  }
}
