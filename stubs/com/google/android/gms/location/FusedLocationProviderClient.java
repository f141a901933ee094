// Stand-in for com.google.android.gms.location.FusedLocationProviderClient; see LocationServices in
// this folder for the setting it reads.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** System property holding "latitude,longitude[,accuracy]". */
    public static final String LOCATION_PROPERTY = "ess.standin.location";

    private static final Map<LocationCallback, Runnable> ACTIVE =
            Collections.synchronizedMap(new IdentityHashMap<LocationCallback, Runnable>());

    FusedLocationProviderClient() {
    }

    /** The location the setting names, or null when it is unset or unreadable. */
    static Location settingLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) {
                location.setAccuracy(Float.parseFloat(parts[2].trim()));
            }
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Delivers the set location to callback on looper (the main looper when null) now and then
     * every request interval, until removeLocationUpdates; a round with no location set delivers
     * nothing.
     */
    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        // No location permission is checked here, while the library's call throws a
        // SecurityException when the permission is missing.
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        // The priority is ignored and rounds come every max(interval, fastest interval), so 10000
        // and 5000 give 10000 ms; the library may deliver as often as the fastest interval.
        final long interval = Math.max(request.getInterval(), request.getFastestInterval());
        Runnable round = new Runnable() {
            @Override
            public void run() {
                if (ACTIVE.get(callback) != this) {
                    return;
                }
                Location location = settingLocation();
                if (location != null) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
                if (interval > 0 && ACTIVE.get(callback) == this) {
                    handler.postDelayed(this, interval);
                }
            }
        };
        ACTIVE.put(callback, round);
        handler.post(round);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        ACTIVE.remove(callback);
        return Tasks.forResult(null);
    }
}
