/*
 * Both calls carry the running state as a flag, so an observer may simply mirror the boolean it
 * receives.
 */
package com.valmeza.android.account.managers.qrcodeproject.workers;

import android.content.Context;

/**
 * The observer a ValidateDeviceTask reports to: true while the validation runs, false once it
 * has finished.
 */
public interface ValidateDeviceCallBack {
    void onPreExecute(boolean isRunning);

    void onPostExecute(boolean isRunning);

    Context getContext();
}
