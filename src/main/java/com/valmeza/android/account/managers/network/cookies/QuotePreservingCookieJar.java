package com.valmeza.android.account.managers.network.cookies;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import com.valmeza.android.account.managers.derivative.LibLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import l.D;
import l.r;
import l.t;

/**
 * This {@link QuotePreservingCookieJar} stores cookies in {@link SharedPreferences}
 */

public class QuotePreservingCookieJar implements t {

    public static final String COOKIE_PREFS = "CookiePrefsFile";
    public static final String COOKIE_DOMAIN_STORE = "domains";
    public static final String COOKIE_DOMAIN_PREFIX = "domain_";
    public static final String COOKIE_NAME_PREFIX = "cookie_";

    public static final String LOG_TAG = "PCookieStore";

    public final SharedPreferences cookiePrefs;
    /**
     * Keyed by the uri reduced in cookiesUri, plus a "/" key for cookies whose i is "/". get looks
     * up its argument as given, so it expects an already reduced uri.
     */
    public Map<URI, List<HttpCookie>> cookiesCache;

    public QuotePreservingCookieJar(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, 0);
        cookiesCache = new HashMap<>(0);
        String cookieDomainStore = cookiePrefs.getString(COOKIE_DOMAIN_STORE, null);
        if (cookieDomainStore != null) {
            for (String storeDomain : TextUtils.split(cookieDomainStore, ",")) {
                String domainStore = cookiePrefs.getString(COOKIE_DOMAIN_PREFIX + storeDomain, null);
                if (domainStore != null) {
                    String[] cookieNames = TextUtils.split(domainStore, ",");
                    if (cookieNames != null) {
                        List<HttpCookie> cookies = new ArrayList<>();
                        for (String name : cookieNames) {
                            String encodedCookie = cookiePrefs.getString(COOKIE_NAME_PREFIX + storeDomain + name, null);
                            if (encodedCookie != null) {
                                cookies.add(new HttpCookie(decodeCookie(encodedCookie)));
                            }
                        }
                        cookiesCache.put(URI.create(storeDomain), cookies);
                    }
                }
            }
        }
    }

    /**
     Reduces the uri to scheme, host and the first path segment, so that all requests below it share one cookie storage.
     Example url - https://subdomain.host.example/api42/oauth/login
     It becomes https://subdomain.host.example/api42
     If the path has no second "/", the uri is returned unchanged.
     */
    private URI cookiesUri(URI uri) {
        if (uri == null) {
            return null;
        }

        try {
            int firstSlashIndex = uri.getPath().indexOf("/");
            if (firstSlashIndex != -1) {
                // For path "/api42/oauth/login" the first slash is at 0 and the next is at 6,
                // giving "/api42". With no second slash, substring gets -1 and throws, and the
                // catch returns the uri unchanged.
                String basePath = uri.getPath().substring(0, uri.getPath().indexOf("/", firstSlashIndex + 1));
                uri = new URI(uri.getScheme(), uri.getHost(), basePath, null);
            }
        } catch (Exception e) {
        }

        return uri;
    }

    /**
     * Write the cookies in the {@link SharedPreferences}
     */
    @Override
    public void saveFromResponse(D request, List<r> cookies) {
        for (r cookie : cookies) {
            add(request.g(), new HttpCookie(cookie));
        }
    }

    @Override
    public List<r> loadForRequest(D request) {
        URI uri = cookiesUri(request.g());
        return get(uri);
    }

    /**
     * Add the cookie to the cookie cache, pass the cookies of the uri to the WebView {@link CookieManager}
     * and write them to the cookie storage.
     *
     * Cookies with the "/" path are kept in a separate list stored under the "/" uri.
     */
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }

        uri = cookiesUri(uri);
        List<HttpCookie> cookies = cookiesCache.get(uri);
        if (cookies == null) {
            cookies = new ArrayList<>();
        }

        // Replace an equal cookie that is already stored
        if (cookies.contains(cookie)) remove(uri, cookie);
        if (!cookies.contains(cookie)) {
            // Cookies whose i is "/" go only into the list under the "/" key, not into the list
            // for uri.
            if ("/".equalsIgnoreCase(cookie.cookie.i)) {
                try {
                    //save cookie for the "/" context, replacing one with the same name
                    List<HttpCookie> justUriCookies = cookiesCache.get(new URI(cookie.cookie.i));
                    if (justUriCookies == null) {
                        justUriCookies = new ArrayList<>();
                    }
                    boolean exist = false;
                    HttpCookie existedCookie = null;
                    for (HttpCookie justUriCookie : justUriCookies) {
                        // Matching here uses e alone, so a new cookie replaces the stored one with
                        // the same e even when other fields differ.
                        if (justUriCookie.cookie.e.equals(cookie.cookie.e)) {
                            exist = true;
                            existedCookie = justUriCookie;
                        }
                    }
                    if (exist) {
                        justUriCookies.remove(existedCookie);
                    }
                    justUriCookies.add(cookie);
                    cookiesCache.put(new URI(cookie.cookie.i), justUriCookies);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                // save the usual way, under the uri
                cookies.add(cookie);
                cookiesCache.put(uri, cookies);
            }
        }

        // The domain list is rebuilt from all cache keys. The names and encoded cookies written
        // below come only from the list for the reduced uri.
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        prefsWriter.putString(COOKIE_DOMAIN_STORE, TextUtils.join(",", cookiesCache.keySet()));

        Set<String> cookieNames = new HashSet<>();
        for (HttpCookie storedCookie : cookies) {
            if (!(storedCookie.cookie != null)) continue;
            r cookie2 = storedCookie.cookie;

            String host = null;
            try {
                // Each cookie in that list is also set in the WebView CookieManager under the
                // reduced uri.
                host = uri.toURL().toString();
                CookieManager.getInstance().setCookie(host, cookie2.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            cookieNames.add(cookie2.e);
            final String encodedCookie = encodeCookie(new SerializableHttpCookie(cookie2));
            prefsWriter.putString(COOKIE_NAME_PREFIX + uri + cookie2.e, encodedCookie);
        }
        prefsWriter.putString(COOKIE_DOMAIN_PREFIX + uri, TextUtils.join(",", cookieNames));
        prefsWriter.commit();
    }

    public synchronized List<r> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }
        List<r> result = new ArrayList<>();
        List<HttpCookie> cookies = cookiesCache.get(uri);
        List<HttpCookie> justUriCookies = null;
        try {
            justUriCookies = cookiesCache.get(new URI("/"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (cookies != null) {
            for (Iterator<HttpCookie> it = cookies.iterator(); it.hasNext(); ) {
                HttpCookie cookie = it.next();
                // A cookie whose l_3 is false and whose g is below the current time in
                // milliseconds is removed from the in-memory list only. Its stored entry is left
                // as is.
                if (!cookie.cookie.l_3 && cookie.cookie.g < System.currentTimeMillis()) {
                    it.remove();
                } else {
                    result.add(cookie.cookie);
                }
            }
        }

        // cookies stored for the "/" context are sent along with every request to a host matching their domain
        if (justUriCookies != null && !justUriCookies.isEmpty()) {
            // "/" cookies are offered to every request uri, filtered only by domainMatches against
            // its host.
            String requestHost = uri.getHost();
            for (Iterator<HttpCookie> it = justUriCookies.iterator(); it.hasNext(); ) {
                HttpCookie cookie = it.next();
                if (!cookie.cookie.l_3 && cookie.cookie.g < System.currentTimeMillis()) {
                    it.remove();
                } else if (domainMatches(cookie.cookie, requestHost)) {
                    result.add(cookie.cookie);
                }
            }
        }

        return Collections.unmodifiableList(result);
    }

    private static boolean domainMatches(r cookie, String host) {
        if (cookie == null || cookie.h == null || host == null) {
            return false;
        }
        // Lowercasing with Locale.US keeps the comparison independent of the device locale.
        String domain = cookie.h.toLowerCase(Locale.US);
        String requestHost = host.toLowerCase(Locale.US);
        if (requestHost.equals(domain)) {
            return true;
        }
        // A suffix match needs m to be false and a leading dot. For example, h "example.com"
        // matches host "api.example.com" but never "badexample.com".
        return !cookie.m && requestHost.endsWith("." + domain);
    }

    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }
        // Storage is changed only when the cookie was in the list, and the return value reports
        // that.
        if (cookiesCache.containsKey(uri) && cookiesCache.get(uri).remove(cookie)) {
            SharedPreferences.Editor prefsWriter = cookiePrefs.edit();

            List<HttpCookie> cookies = cookiesCache.get(uri);
            Set<String> cookieNames = new HashSet<>();

            for (HttpCookie storedCookie : cookies) {
                if (cookie.cookie != null)
                    cookieNames.add(storedCookie.cookie.e);
            }

            prefsWriter.putString(COOKIE_DOMAIN_PREFIX + uri, TextUtils.join(",", cookieNames));
            if (cookie.cookie != null)
                prefsWriter.remove(COOKIE_NAME_PREFIX + uri + cookie.cookie.e);
            prefsWriter.commit();

            return true;
        } else {
            return false;
        }
    }

    public synchronized boolean removeAll() {
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        // clear() empties the whole preferences file, including the domain list.
        prefsWriter.clear();
        prefsWriter.commit();

        boolean result = !cookiesCache.isEmpty();
        cookiesCache.clear();
        return result;
    }

    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>(cookiesCache.keySet());
        // cookiesUri turns a null uri into a null key, so a null key can exist in the cache; it is
        // left out here.
        uris.remove(null);
        return Collections.unmodifiableList(uris);
    }

    public synchronized List<r> getCookies() {
        List<r> list = new ArrayList<>(0);
        List<r> exemplarList = list;
        // Also drops expired cookies from every list. list.contains skips a cookie already taken
        // from another key.
        for (List<HttpCookie> cookie : cookiesCache.values()) {
            for (Iterator<HttpCookie> it = cookie.iterator(); it.hasNext(); ) {
                HttpCookie storedCookie = it.next();
                if ((storedCookie.cookie != null)) {
                    if (!storedCookie.cookie.l_3 && storedCookie.cookie.g < System.currentTimeMillis()) {
                        it.remove();
                    } else {
                        if (!list.contains(storedCookie.cookie))
                            list.add(storedCookie.cookie);
                    }
                }
            }
        }
        return Collections.unmodifiableList(exemplarList);
    }

    public r decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        r cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableHttpCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {
            LibLogger.INSTANCE.d(LOG_TAG, "IOException in decodeCookie" + e.getMessage());
        } catch (ClassNotFoundException e) {
            LibLogger.INSTANCE.d(LOG_TAG, "ClassNotFoundException in decodeCookie" + e.getMessage());
        }

        return cookie;
    }

    public String encodeCookie(SerializableHttpCookie cookie) {
        if (cookie == null)
            return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            LibLogger.INSTANCE.d(LOG_TAG, "IOException in encodeCookie" + e.getMessage());
            return null;
        }

        return byteArrayToHexString(os.toByteArray());
    }

    /**
     * Two hex digits per byte: "0A7F" gives bytes 10 and 127.
     */
    public byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    public String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking maps negative bytes to 0..255, so -1 becomes "FF". Values below 16 get a
            // leading '0' because toHexString prints one digit, so 10 becomes "0A".
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    public Map<URI, List<HttpCookie>> getCookiesCache() {
        return cookiesCache;
    }

    public void setCookiesCache(Map<URI, List<HttpCookie>> cookiesCache) {
        this.cookiesCache = cookiesCache;
    }


    /**
     * Wraps a {@link r} cookie with equals and hashCode based on its values.
     */
    public static class HttpCookie {
        public r cookie;

        public HttpCookie() {
        }

        public HttpCookie(r cookie) {
            this.cookie = cookie;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (!(other instanceof HttpCookie)) {
                return false;
            }

            HttpCookie that = (HttpCookie) other;
            // g is not compared, so two cookies that differ only in g are equal, and add replaces
            // one with the other.
            return that.cookie.e.equals(this.cookie.e)
                    && that.cookie.f.equals(this.cookie.f)
                    && that.cookie.h.equals(this.cookie.h)
                    && that.cookie.i.equals(this.cookie.i)
                    && that.cookie.j == this.cookie.j
                    && that.cookie.k == this.cookie.k
                    && that.cookie.l_3 == this.cookie.l_3
                    && that.cookie.m == this.cookie.m;
        }

        @Override
        public int hashCode() {
            // Built from the same eight fields as equals, so equal cookies always hash alike.
            int hash = 17;
            hash = 31 * hash + this.cookie.e.hashCode();
            hash = 31 * hash + this.cookie.f.hashCode();
            hash = 31 * hash + this.cookie.h.hashCode();
            hash = 31 * hash + this.cookie.i.hashCode();
            hash = 31 * hash + (this.cookie.j ? 0 : 1);
            hash = 31 * hash + (this.cookie.k ? 0 : 1);
            hash = 31 * hash + (this.cookie.l_3 ? 0 : 1);
            hash = 31 * hash + (this.cookie.m ? 0 : 1);
            return hash;
        }
    }
}
