// Stand-in for the fused location provider of Google Play services (com.google.android.gms.location,
// play-services-location). The served client asks Google Play services for fixes, which cannot run
// here, so it could never answer. This stand-in answers from a setting instead: the system property
// "ess.standin.location" = "latitude,longitude[,accuracy in metres]" (a test calls
// System.setProperty, a run passes -D). Location settings checks always succeed; requested updates
// deliver that location every interval while it is set, and nothing while it is not.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient();
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
