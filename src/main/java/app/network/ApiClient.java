/*
 * Builds Retrofit services for the configured server. Base URL and timeout come lazily from
 * NetworkConfig and are cached in static fields. Both short createService overloads funnel into
 * the three-argument version. That version assembles an OkHttpClient with timeouts, an HTTP
 * logging interceptor, a disk cache, a cookie jar seeded from configured cookies and
 * HeaderInterceptor. It then wraps the client in a Retrofit instance kept in the static retrofit
 * field, and the service comes from that field. Also holds a network-type check and a
 * minutes/seconds formatter.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.App;
import app.config.NetworkConfig;
import app.config.Preferences;
import app.log.AppLogger;
import app.util.collections.CollectionUtils2;
import app.util.StringUtils;


import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static final String logTag = StringUtils.buildTag(ApiClient.class, StringUtils.newBuilder("$"), "$");
    public static Retrofit retrofit = null;
    /**
     * Overwritten by HeaderInterceptor with the URL of the latest request.
     */
    public static HttpUrl httpClient;
    public static String baseUrl;
    public static Integer callTimeout;
    public static final NetworkConfig config = NetworkConfig.getInstance();
    /**
     * Created on the first build that finds a cache directory, then shared by every client built
     * afterwards, so cookies persist across services.
     */
    public static CookieManager cookieManager;

    @NonNull
    public static Integer getCallTimeout() {
        if (callTimeout == null) {
            // Read once and cached, defaulting to 10 seconds. A later config change is not seen.
            callTimeout = config.getInt("CALL_TIMEOUT_IN_SECONDS", 10);
        }
        return callTimeout;
    }

    /**
     * Get the gson
     * Update the field naming policy in the gson builder
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // IDENTITY keeps Java field names unchanged as JSON keys.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        return gsonBuilder.create();
    }

    /**
     * Get the base URL through which mobile app will talk to the server.
     */
    @Nullable
    public static String getBaseUrl() {
        // Only a non-null result is cached, so a null base URL is looked up again on the next
        // call.
        if (baseUrl == null) {
            baseUrl = config.getBaseUrl();
        }
        return baseUrl;
    }

    /**
     * @return This method returns the retrofit service.
     */
    public static <S> S createService(@NonNull Class<S> serviceClass) {
        // An empty base URL is only logged. Both branches call the same overload, where the
        // Retrofit build is then skipped.
        if (StringUtils.isEmpty(getBaseUrl())) {
            AppLogger.error(logTag, new IllegalArgumentException("Base Url should not be empty"));
            return createService(serviceClass, getBaseUrl(), getCallTimeout());
        } else {
            return createService(serviceClass, getBaseUrl(), getCallTimeout());
        }
    }

    /**
     * This method returns the retrofit service.
     */
    public static <S> S createService(@NonNull Class<S> serviceClass, int callTimeout) {
        // Same as the one-argument overload but with a caller-chosen timeout in seconds.
        if (StringUtils.isEmpty(getBaseUrl())) {
            AppLogger.error(logTag, new IllegalArgumentException("Base Url should not be empty"));
            return createService(serviceClass, getBaseUrl(), callTimeout);
        } else {
            return createService(serviceClass, getBaseUrl(), callTimeout);
        }
    }

    /**
     * This method returns the retrofit service directly.
     */
    public static <S> S createService(@NonNull Class<S> serviceClass, @NonNull String baseUrl, int callTimeout) {
        // Every exception in the build is caught and logged, so failures fall through to returning
        // a service from the existing retrofit.
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The one value bounds the read, write and connect phases separately. For example, 10
            // gives each phase up to 10 seconds.
            builder.readTimeout(callTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(callTimeout, TimeUnit.SECONDS);
            builder.connectTimeout(callTimeout, TimeUnit.SECONDS);

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogAdapter());
            Preferences preferences = Preferences.getInstance();
            // BODY is checked last, so when both preferences are true it overrides BASIC.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            if (preferences.getBoolean("LOG_SERVER_CALLS", false))
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            if (preferences.getBoolean("LOG_SERVER_RESPONSE", false))
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            builder.addInterceptor(logging);

            // Get the context
            Context context = App.getContext();

            // Get the shared preference
            PreferenceManager.getDefaultSharedPreferences(context);

            // Create the cache
            File cacheDirectory = context.getApplicationContext().getExternalCacheDir();
            // Falls back to internal cache storage when external storage is unavailable.
            if (cacheDirectory == null) {
                cacheDirectory = context.getApplicationContext().getCacheDir();
            }

            if (cacheDirectory != null) {
                // 10 × 1024 × 1024 = 10,485,760 bytes of response cache.
                Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

                // Set the cookie manager
                if (cookieManager == null)
                    cookieManager = new CookieManager();

                // Here baseUrl is the method parameter, which shadows the static field. Cookies
                // are seeded only when the config list and that URL are both non-empty.
                List<String> cookiesList = config.getCookies();
                if (!CollectionUtils2.isEmpty(cookiesList) && !StringUtils.isEmpty(baseUrl)) {
                    URI uri = new URI(baseUrl);
                    for (String cookie : cookiesList) {
                        AppLogger.debug("Utility Cookie ", cookie);

                        // Appending ";Domain=" plus the base URL host binds each cookie to the
                        // server, so "JSESSIONID=abc" becomes "JSESSIONID=abc;Domain=<host>".
                        // parse returns a list and only the first cookie is kept, and a malformed
                        // string throws into the outer catch.
                        HttpCookie cook = HttpCookie.parse(cookie + ";Domain=" + uri.getHost()).get(0);
                        cookieManager.getCookieStore().add(uri, cook);
                    }
                }

                // ACCEPT_ALL stores cookies set by responses from any host.
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                // Bridges OkHttp to the shared CookieManager, so Set-Cookie headers from responses
                // are stored and sent on later requests.
                JavaNetCookieJar cookieJar = new JavaNetCookieJar(cookieManager);

                builder.cookieJar(cookieJar);

                builder.cache(cache);
            } else {
                AppLogger.error(logTag, new FileNotFoundException("Not able to create cache directory"));
            }

            // Added after the logging interceptor. Application interceptors run in the order they
            // are added, so the logged request is the one before these headers are attached.
            builder.addInterceptor(new HeaderInterceptor(preferences));

            // Lenient parsing accepts malformed JSON, and serializeNulls writes null fields as
            // JSON null.
            Gson gson =
                    new GsonBuilder()
                            .setLenient()
                            .serializeNulls()
                            .create();

            if (StringUtils.isEmpty(baseUrl)) {
                AppLogger.error(logTag, new IllegalStateException("Base URL is not configured."));
            } else {
                Retrofit.Builder retroBuilder = new Retrofit.Builder();
                // Retrofit requires the base URL to end with "/". Otherwise it throws
                // IllegalArgumentException, which the outer catch logs.
                retroBuilder.baseUrl(baseUrl);

                retroBuilder.client(builder.build());

                // The scalars factory is added before Gson because Retrofit uses the first factory
                // that accepts a type, so String and primitive bodies are handled as plain text.
                ScalarsConverterFactory asynAdapterFactory = ScalarsConverterFactory.create();
                retroBuilder.addConverterFactory(asynAdapterFactory);
                if (gson == null) {
                    throw new NullPointerException("gson == null");
                }
                GsonConverterFactory gsonConverter = GsonConverterFactory.create(gson);
                retroBuilder.addConverterFactory(gsonConverter);
                retrofit = retroBuilder.build();
            }
        } catch (Exception exp) {
            AppLogger.error(logTag, exp);
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Returns true only when an active network exists and its type is one of those listed. With no
     * active network the type stays Integer.MIN_VALUE and the result is false.
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // test for connection
        int networkType = Integer.MIN_VALUE;
        NetworkInfo activeNetworkInfo;
        if (cm != null && (activeNetworkInfo = cm.getActiveNetworkInfo()) != null) {
            networkType = activeNetworkInfo.getType();
        }
        switch (networkType) {
            case ConnectivityManager.TYPE_BLUETOOTH:
            case ConnectivityManager.TYPE_ETHERNET:
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_VPN:
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
                return true;
            default:
        }
        return false;
    }

    /**
     * Truncates to whole seconds, then splits them into minutes and seconds with no hours unit.
     * For example, 125,900 ms gives 125 s and "2 Minutes 5 Seconds".
     */
    public static String formatDuration(long milliSecond) {
        StringBuilder sb = new StringBuilder();
        milliSecond /= 1000;
        long minutes = milliSecond / 60;
        long seconds = milliSecond % 60;
        sb.append(minutes).append(" Minutes ");
        sb.append(seconds).append(" Seconds");

        return sb.toString();
    }
}
