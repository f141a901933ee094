/*
 * OkHttp interceptor that rewrites each request before it goes on down the chain. It records the
 * request URL in ApiClient.httpClient and adds every header from the network config. It forces a
 * fixed User-Agent and, per preference flags, logs the header map, session id and auth token. It
 * then times the rest of the chain and logs the duration.
 */
package app.network;

import androidx.annotation.NonNull;

import app.config.Preferences;
import app.log.AppLogger;
import app.util.collections.CollectionUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final Preferences preferences;

    public HeaderInterceptor(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        // Overwrites the shared static ApiClient.httpClient on every request; this request
        // uses its own local copy of the URL.
        HttpUrl url = request.url().newBuilder().build();
        ApiClient.httpClient = url;

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(url);

        Map<String, String> headers = ApiClient.config.getHeaders();
        // addHeader appends rather than replaces, so a header already on the request keeps its
        // earlier value as well. An empty or absent map is replaced by an empty HashMap so the
        // optional log below prints "{}".
        if (!CollectionUtils2.isEmptyMap(headers)) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String headerName = entry.getKey();
                String headerValue = entry.getValue();
                requestBuilder.addHeader(headerName, headerValue);
            }
        } else {
            headers = new HashMap<>();
        }

        // header() replaces any existing User-Agent, including one supplied in the config map.
        requestBuilder.header("User-Agent", "Mobile");

        if (preferences.getBoolean("LOG_REQUEST_HEADERS", false))
            AppLogger.info("Global REQUEST_HEADER_MAP", headers.toString());

        if (preferences.getBoolean("LOG_JSESSIONID", false))
            AppLogger.info("Global Variable JSESSIONID", ApiClient.config.getJsessionId());

        if (preferences.getBoolean("LOG_AUTH_TOKEN", false))
            AppLogger.info("Global Variable AUTH_TOKEN", ApiClient.config.getAuthToken());


        request = requestBuilder.build();
        // START-TIME
        long currentTime = System.currentTimeMillis();
        // The timing covers the network call and every later interceptor. It is reported through
        // formatDuration at whole-second resolution, so calls under a second show "0 Minutes 0
        // Seconds".
        response = chain.proceed(request);
        // END-TIME
        long timeTaken = System.currentTimeMillis() - currentTime;
        AppLogger.info("Response Time", ApiClient.formatDuration(timeTaken));

        return response;
    }
}
