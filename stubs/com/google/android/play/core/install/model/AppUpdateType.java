// Stand-in for com.google.android.play.core.install.model.AppUpdateType (Play in-app update); see
// stubs/com/google/android/play/core/appupdate/AppUpdateManagerFactory.java.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
