package app.network;

import androidx.annotation.NonNull;

import app.core.Preferences;
import app.log.AppLogger;
import app.util.collections.CollectionUtils2;

import java.util.HashMap;
import java.util.Map;

import l.E;
import l.N;
import l.T;
import l.a.c.g_2;

/**
 * Runs on every request: adds the configured headers, forces the User-Agent, optionally logs
 * credentials, and times the call.
 */
public final class HeaderInterceptor implements E {
    public final Preferences preferences;

    public HeaderInterceptor(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public T intercept(@NonNull E.a_2 chain) {
        T response;
        N request = ((g_2) chain).f;
        // Overwrites the shared static ApiClient.httpClient on every request, so concurrent
        // requests race on this field.
        ApiClient.httpClient = request.a_5.f().a();

        N.a_2 requestBuilder = new N.a_2(request);
        requestBuilder.a(ApiClient.httpClient);

        Map<String, String> headers = ApiClient.config.getHeaders();
        if (!CollectionUtils2.isEmpty(headers)) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String headerName = entry.getKey();
                String headerValue = entry.getValue();
                // Uses add, so a header that is already present can end up repeated instead of
                // replaced.
                requestBuilder.c.a(headerName, headerValue);
            }
        } else {
            // Replaced only so that the logging below prints {} instead of failing on null.
            headers = new HashMap<>();
        }

        // Set after the configured headers so it overrides any User-Agent they supply.
        requestBuilder.c.c("User-Agent", "Mobile");

        if (preferences.getBoolean("LOG_REQUEST_HEADERS", false))
            AppLogger.info("Global REQUEST_HEADER_MAP", headers.toString());

        if (preferences.getBoolean("LOG_JSESSIONID", false))
            AppLogger.info("Global Variable JSESSIONID", ApiClient.config.getJsessionId());

        if (preferences.getBoolean("LOG_AUTH_TOKEN", false))
            AppLogger.info("Global Variable AUTH_TOKEN", ApiClient.config.getAuthToken());


        request = requestBuilder.a();
        // START-TIME
        long currentTime = System.currentTimeMillis();
        g_2 realChain = (g_2) chain;
        response = realChain.a(request, realChain.b_4, realChain.c, realChain.d);
        // END-TIME
        long timeTaken = System.currentTimeMillis() - currentTime;
        // formatDuration works in whole seconds, so calls under one second log as 0 Minutes 0
        // Seconds.
        AppLogger.info("Response Time", ApiClient.formatDuration(timeTaken));

        return response;
    }
}
