package com.valmeza.android.account.managers.qrcodeproject.workers;

import android.content.Context;
import android.os.AsyncTask;

import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter;

import java.net.URL;

import l.G;
import l.M;
import l.N;
import l.S;
import l.h_2;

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
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean isSuccess = false;
        try {
            N.a_2 requestBuilder = new N.a_2();
            requestBuilder.a(new URL(url));
            requestBuilder.a("POST", S.a(G.b("application/raw"), ""));
            h_2.a_2 cacheControlBuilder = new h_2.a_2();
            cacheControlBuilder.a = true;
            requestBuilder.a(new h_2(cacheControlBuilder));
            N request = requestBuilder.a();

            M call = (M) new RflxSsoNetworkAdapter()
                    .getNetworkClient(context, null)
                    .a(request);
            isSuccess = call.b().c == 200;
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        onPingUrlListener.onPingUrl(isSuccess);
    }

    //-----CALLBACKS-----//
    public interface OnPingUrlListener {
        public void onPingUrl(boolean isSuccess);
    }

}
