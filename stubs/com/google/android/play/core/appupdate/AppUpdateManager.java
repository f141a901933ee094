// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play in-app update); see
// AppUpdateManagerFactory in this folder.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

/**
 * Unlike the Play library, this interface has no registerListener or unregisterListener for
 * install state.
 */
public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    Task<Void> completeUpdate();

    boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException;
}
