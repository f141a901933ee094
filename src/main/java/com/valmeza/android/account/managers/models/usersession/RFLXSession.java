/*
 * Keeps a small session record in a SecuredSharedPreferences store held by one shared instance:
 * auth token, expiry, language code and a cookie map. createPreferences must run first, because
 * until it sets the store every getter returns an empty string or empty map and every setter does
 * nothing. Each value is kept as a string under a key passed through StringHex.toHex. The cookie
 * map is written with Map.toString and parsed back from that text. getCookieList reads cookies
 * from the RSPCookieStore instead of this store.
 */
package com.valmeza.android.account.managers.models.usersession;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.res.StringIds;

import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore;
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences;
import com.valmeza.android.account.managers.utils.StringHex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Cookie;

public class RFLXSession {

    public final String TAG = RFLXSession.class.getSimpleName();

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    public static final RFLXSession ourInstance = new RFLXSession();

    @Nullable
    public SecuredSharedPreferences fcmPreferences;

    public static RFLXSession getInstance() {
        return ourInstance;
    }

    /**
     * Only the first call opens the store; later calls keep it, whatever context they pass.
     */
    public void createPreferences(Context context){
        if(fcmPreferences==null) {
            fcmPreferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.account_mwconfig_user_session)));
        }
    }

    /**
     * Writes through getInstance, so the values land in the shared instance's store even when
     * called on another object.
     */
    public void setRFLXSession(String authToken,String expiresOn,String langCode){
        LibLogger.INSTANCE.d(TAG,"setRFLXSession with kernelResponse");
        RFLXSession.getInstance().setAuthToken(authToken);
        RFLXSession.getInstance().setExpiresOn(expiresOn);
        RFLXSession.getInstance().setLangCode(langCode);
    }

    public  String getAuthToken(){
        if (this.fcmPreferences!=null) return this.fcmPreferences.getString(StringHex.toHex("rflxauthToken"),"");
        return "";
    }
    public void setAuthToken(String authToken){
        if (this.fcmPreferences!=null) this.fcmPreferences.edit().putString(StringHex.toHex("rflxauthToken"), authToken).commit();
    }

    public  String getLangCode(){
        if (this.fcmPreferences!=null) return this.fcmPreferences.getString(StringHex.toHex("rflxlangCode"),"");
        return "";

    }

    public void setLangCode(String langCode){
        if (this.fcmPreferences!=null) this.fcmPreferences.edit().putString(StringHex.toHex("rflxlangCode"), langCode).commit();
    }
    public  String getExpiresOn(){
        if (this.fcmPreferences!=null) return this.fcmPreferences.getString(StringHex.toHex("expiresOn"),"");
        return "";
    }
    public void setExpiresOn(String expiresOn){
        if (this.fcmPreferences!=null) this.fcmPreferences.edit().putString(StringHex.toHex("expiresOn"), expiresOn).commit();
    }
    /**
     * Returns a fresh map on each call; stored text of two characters or fewer, such as "{}",
     * yields an empty map.
     */
    public  Map<String,String> getCookieMap(){
        Map<String,String> cookieMap = new HashMap<>(0);
        if (this.fcmPreferences!=null){
            String cookieString = this.fcmPreferences.getString(StringHex.toHex("cookieMap"), "");
            if(!TextUtils.isEmpty(cookieString) && cookieString.length()>2) {
                // Example: stored "{sid=abc}" becomes "sid=abc", which splits into key sid and
                // value abc.
                cookieString = cookieString.substring(1, cookieString.length() - 1);//To remove curly braces
                String[] mapKeyValuePair = cookieString.split(",");
                for (int i = 0; i < mapKeyValuePair.length; i++) {
                    String[] mapKey = mapKeyValuePair[i].split("=");
                    cookieMap.put(mapKey[0], mapKey[1]);
                }
            }
        }
        return cookieMap;
    }
    public void setCookieMap(Map<String, String> cookieMap) {
        // Stores cookieMap.toString(), the text form that getCookieMap parses back.
        if (this.fcmPreferences!=null) this.fcmPreferences.edit().putString(StringHex.toHex("cookieMap"), cookieMap.toString()).commit();
    }

    @RequiresApi (Build.VERSION_CODES.KITKAT)
    public List<Cookie> getCookieList(Context context){
        RSPCookieStore cookieStore=RSPCookieStore.Companion.getInstance(context);
        // requireNonNull throws a NullPointerException when the store returns no cookie store,
        // rather than returning an empty list.
        List<Cookie> cookies= Objects.requireNonNull(cookieStore.getCookieStore()).getCookies();
        return cookies;
    }

}
