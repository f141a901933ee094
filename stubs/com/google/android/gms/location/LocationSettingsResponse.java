// Stand-in for com.google.android.gms.location.LocationSettingsResponse; see LocationServices in
// this folder.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }

    @Override
    public String toString() {
        return "LocationSettingsResponse{satisfied}";
    }
}
