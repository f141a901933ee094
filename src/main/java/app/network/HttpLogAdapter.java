package app.network;

import app.log.AppLogger;

/**
 * Forwards each HTTP logging line at INFO, tagged with ApiClient's tag.
 */
public final class HttpLogAdapter implements l.b.a_2.b_2 {
    @Override
    public void a(String message) {
        AppLogger.info(ApiClient.logTag, message);
    }
}
