// Stand-in for Play in-app update (com.google.android.play:app-update, package
// com.google.android.play.core.appupdate). The real library is served, but it asks the Play Store's
// update service, which cannot run here. This stand-in keeps the same API (tasks of
// com.google.android.gms.tasks, as in app-update 2.x) and always answers "no update available":
// getAppUpdateInfo() completes at once with UPDATE_NOT_AVAILABLE, no update flow starts, and
// completeUpdate() fails because nothing was downloaded.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new NoUpdateManager(context.getPackageName());
    }

    private static final class NoUpdateManager implements AppUpdateManager {
        private final String packageName;

        NoUpdateManager(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            // The version code and install status are fixed at 0.
            return Tasks.forResult(new AppUpdateInfo(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, 0));
        }

        @Override
        public Task<Void> completeUpdate() {
            return Tasks.forException(new IllegalStateException("No update has been downloaded"));
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
            // Every argument is ignored, so no activity starts and requestCode never reaches
            // onActivityResult, unlike the Play library.
            return false;
        }
    }
}
