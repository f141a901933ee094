// Stand-in for com.google.android.gms.location.LocationCallback; see LocationServices in this folder.
package com.google.android.gms.location;

/**
 * The library's onLocationAvailability callback is absent.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
