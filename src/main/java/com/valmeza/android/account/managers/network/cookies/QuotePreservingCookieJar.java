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

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * This {@link QuotePreservingCookieJar} stores cookies in {@link SharedPreferences}
 */

public class QuotePreservingCookieJar implements CookieJar {

    public static final String COOKIE_PREFS = "CookiePrefsFile";
    public static final String COOKIE_DOMAIN_STORE = "domains";
    public static final String COOKIE_DOMAIN_PREFIX = "domain_";
    public static final String COOKIE_NAME_PREFIX = "cookie_";

    public static final String LOG_TAG = "PCookieStore";

    public final SharedPreferences cookiePrefs;
    /**
     * Keyed by the uri reduced in cookiesUri, plus a "/" key for cookies whose path is "/". get looks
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
    public void saveFromResponse(HttpUrl request, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            add(request.uri(), new HttpCookie(cookie));
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl request) {
        URI uri = cookiesUri(request.uri());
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
            // Cookies whose path is "/" go only into the list under the "/" key, not into the list
            // for uri.
            if ("/".equalsIgnoreCase(cookie.cookie.path())) {
                try {
                    //save cookie for the "/" context, replacing one with the same name
                    List<HttpCookie> justUriCookies = cookiesCache.get(new URI(cookie.cookie.path()));
                    if (justUriCookies == null) {
                        justUriCookies = new ArrayList<>();
                    }
                    boolean exist = false;
                    HttpCookie existedCookie = null;
                    for (HttpCookie justUriCookie : justUriCookies) {
                        // Matching here uses name and domain, so a new cookie replaces the stored one with
                        // the same name and domain even when other fields differ.
                        if (justUriCookie.cookie.name().equals(cookie.cookie.name())
                                && justUriCookie.cookie.domain().equals(cookie.cookie.domain())) {
                            exist = true;
                            existedCookie = justUriCookie;
                        }
                    }
                    if (exist) {
                        justUriCookies.remove(existedCookie);
                    }
                    justUriCookies.add(cookie);
                    cookiesCache.put(new URI(cookie.cookie.path()), justUriCookies);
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
            Cookie cookie2 = storedCookie.cookie;

            String host = null;
            try {
                // Each cookie in that list is also set in the WebView CookieManager under the
                // reduced uri.
                host = uri.toURL().toString();
                CookieManager.getInstance().setCookie(host, cookie2.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            cookieNames.add(cookie2.name());
            final String encodedCookie = encodeCookie(new SerializableHttpCookie(cookie2));
            prefsWriter.putString(COOKIE_NAME_PREFIX + uri + cookie2.name(), encodedCookie);
        }
        prefsWriter.putString(COOKIE_DOMAIN_PREFIX + uri, TextUtils.join(",", cookieNames));
        prefsWriter.commit();
    }

    public synchronized List<Cookie> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }
        List<Cookie> result = new ArrayList<>();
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
                // A cookie whose expiresAt is below the current time in
                // milliseconds is removed from the in-memory list only. Its stored entry is left
                // as is.
                if (cookie.cookie.expiresAt() < System.currentTimeMillis()) {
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
                if (cookie.cookie.expiresAt() < System.currentTimeMillis()) {
                    it.remove();
                } else if (domainMatches(cookie.cookie, requestHost)) {
                    result.add(cookie.cookie);
                }
            }
        }

        return Collections.unmodifiableList(result);
    }

    private static boolean domainMatches(Cookie cookie, String host) {
        if (cookie == null || cookie.domain() == null || host == null) {
            return false;
        }
        // Lowercasing with Locale.US keeps the comparison independent of the device locale.
        String domain = cookie.domain().toLowerCase(Locale.US);
        String requestHost = host.toLowerCase(Locale.US);
        if (requestHost.equals(domain)) {
            return true;
        }
        // A suffix match needs hostOnly to be false and a leading dot. For example, domain "example.com"
        // matches host "api.example.com" but never "badexample.com".
        return !cookie.hostOnly() && requestHost.endsWith("." + domain);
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
                    cookieNames.add(storedCookie.cookie.name());
            }

            prefsWriter.putString(COOKIE_DOMAIN_PREFIX + uri, TextUtils.join(",", cookieNames));
            if (cookie.cookie != null)
                prefsWriter.remove(COOKIE_NAME_PREFIX + uri + cookie.cookie.name());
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

    public synchronized List<Cookie> getCookies() {
        List<Cookie> list = new ArrayList<>(0);
        List<Cookie> exemplarList = list;
        // Also drops expired cookies from every list. list.contains skips a cookie already taken
        // from another key.
        for (List<HttpCookie> cookie : cookiesCache.values()) {
            for (Iterator<HttpCookie> it = cookie.iterator(); it.hasNext(); ) {
                HttpCookie storedCookie = it.next();
                if ((storedCookie.cookie != null)) {
                    if (storedCookie.cookie.expiresAt() < System.currentTimeMillis()) {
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

    public Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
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
     * Wraps a {@link Cookie} cookie with equals and hashCode based on its values.
     */
    public static class HttpCookie {
        public Cookie cookie;

        public HttpCookie() {
        }

        public HttpCookie(Cookie cookie) {
            this.cookie = cookie;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (!(other instanceof HttpCookie)) {
                return false;
            }

            HttpCookie that = (HttpCookie) other;
            // expiresAt and value are not compared, so two cookies that differ only in those are equal, and add replaces
            // one with the other.
            return that.cookie.name().equals(this.cookie.name())
                    && that.cookie.domain().equals(this.cookie.domain())
                    && that.cookie.path().equals(this.cookie.path())
                    && that.cookie.secure() == this.cookie.secure()
                    && that.cookie.httpOnly() == this.cookie.httpOnly()
                    && that.cookie.persistent() == this.cookie.persistent()
                    && that.cookie.hostOnly() == this.cookie.hostOnly();
        }

        @Override
        public int hashCode() {
            // Built from the same seven fields as equals, so equal cookies always hash alike.
            int hash = 17;
            hash = 31 * hash + this.cookie.name().hashCode();
            hash = 31 * hash + this.cookie.domain().hashCode();
            hash = 31 * hash + this.cookie.path().hashCode();
            hash = 31 * hash + (this.cookie.secure() ? 0 : 1);
            hash = 31 * hash + (this.cookie.httpOnly() ? 0 : 1);
            hash = 31 * hash + (this.cookie.persistent() ? 0 : 1);
            hash = 31 * hash + (this.cookie.hostOnly() ? 0 : 1);
            return hash;
        }
    }
}
