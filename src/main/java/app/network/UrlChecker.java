/*
 * Checks a URL off the main thread by issuing a GET with a connect timeout. doInBackground yields
 * true only for HTTP 200 or 302 and false for any other code or exception. onPostExecute hands
 * that result to the caller's callback.
 */
package app.network;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.log.AppLogger;

import app.util.StringUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asynchronous task to check the connectivity with the specified URL.
 */
public class UrlChecker extends AsyncTask<Void, Void, Boolean> {
    public static final String logTag = StringUtils.buildTag(UrlChecker.class, StringUtils.newBuilder("$"), "$");
    public String url;
    public ResultCallback callback;
    /**
     * Default of 180,000 ms (3 minutes), which the constructor always overwrites.
     */
    public int timeout = 180000;

    public UrlChecker(@NonNull String url, @NonNull ResultCallback callback, int timeout) {
        this.url = url;
        this.callback = callback;
        this.timeout = timeout;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        Boolean result = false;

        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            // Only the connect timeout is set here, and it is in milliseconds.
            urlConnection.setConnectTimeout(timeout);

            // Returns early if the task was cancelled before the connection is made.
            if (isCancelled()) {
                return false;
            }

            urlConnection.connect();
            // Only 200 and 302 count as reachable, so other status codes, including other
            // redirects, give false.
            switch (urlConnection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                    result = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an unreachable host, leaves result false.
            AppLogger.error(logTag, e);
        }

        return result;
    }

    @Override
    public void onPostExecute(Boolean urlFound) {
        super.onPostExecute(urlFound);
        // Runs on the main thread. AsyncTask skips onPostExecute for a cancelled task, so the
        // callback then never fires.
        if (callback != null) {
            callback.onResult(urlFound);
        }
    }

    public interface ResultCallback {
        public void onResult(boolean result);
    }
}
