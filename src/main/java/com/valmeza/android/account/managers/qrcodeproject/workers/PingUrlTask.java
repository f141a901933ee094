/*
 * Checks whether a URL answers by sending it an empty POST on a background thread, then reports
 * true or false to a listener on the main thread. The caller builds the task with a context, URL
 * and listener, then calls run(). doInBackground turns every exception, including a malformed URL
 * or a network failure, into false. Only an HTTP 200 response counts as success.
 */
package com.valmeza.android.account.managers.qrcodeproject.workers;

import android.content.Context;
import android.os.AsyncTask;

import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter;

import java.net.URL;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PingUrlTask extends AsyncTask<Void, Void, Boolean> {
    public String url;
    public Context context;
    public OnPingUrlListener onPingUrlListener;

    public PingUrlTask(Context context, String url, OnPingUrlListener onPingUrlListener) {
        this.context = context;
        this.url = url;
        this.onPingUrlListener = onPingUrlListener;
    }

    public void run() {
        // THREAD_POOL_EXECUTOR lets this ping run in parallel with other AsyncTasks instead of
        // waiting in the default serial queue.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean isSuccess = false;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            // A malformed URL string throws here, and the catch below turns that into false.
            requestBuilder.url(new URL(url));
            // OkHttp requires a request body for POST, so an empty body is supplied.
            requestBuilder.method("POST", RequestBody.create(MediaType.parse("application/raw"), ""));
            CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            // With no-cache, a stored response cannot stand in for a live answer from the server.
            cacheControlBuilder.noCache();
            requestBuilder.cacheControl(cacheControlBuilder.build());
            Request request = requestBuilder.build();

            Call call = new RflxSsoNetworkAdapter()
                    .getNetworkClient(context, null)
                    .newCall(request);
            // Any other status, for example 201, 302 or 404, yields false.
            isSuccess = call.execute().code() == 200;
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        // Runs on the main thread. The listener must be non-null, or this throws after the request
        // has finished.
        onPingUrlListener.onPingUrl(isSuccess);
    }

    //-----CALLBACKS-----//
    public interface OnPingUrlListener {
        public void onPingUrl(boolean isSuccess);
    }

}
