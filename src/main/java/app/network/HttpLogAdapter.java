/*
 * Forwards each line from OkHttp's logging interceptor to AppLogger at info level under
 * ApiClient's tag.
 */
package app.network;

import app.log.AppLogger;

public final class HttpLogAdapter implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        AppLogger.info(ApiClient.logTag, message);
    }
}
