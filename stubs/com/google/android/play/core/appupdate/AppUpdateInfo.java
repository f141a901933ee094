// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play in-app update); see
// AppUpdateManagerFactory in this folder.
package com.google.android.play.core.appupdate;

/** What the update service knows about an update of this app. */
public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** One of the UpdateAvailability constants. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** 0 when nothing is being installed. */
    public int installStatus() {
        return installStatus;
    }

    /** Whether an update of this AppUpdateType may be started; never, with no update available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Ignores appUpdateType; the Play library answers true when an update is available and
        // allows that type.
        return false;
    }
}
