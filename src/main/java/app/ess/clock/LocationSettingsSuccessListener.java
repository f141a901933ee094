/*
 * Runs after the location settings are confirmed. It logs the settings response and, if either
 * location permission is held, starts location updates with the activity's client, request and
 * callback.
 */
package app.ess.clock;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.log.AppLogger;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valmeza.android.rws.ess.home.ESSLocationActivity;

public class LocationSettingsSuccessListener implements OnSuccessListener {

    public final ESSLocationActivity activity;

    public LocationSettingsSuccessListener(ESSLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AppLogger.debug("LocationManagerResp", "LocationManagerResp : " + (LocationSettingsResponse) result);

        // Coarse permission alone is enough. Without either permission no updates are requested,
        // and nothing reports that this happened.
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Looper.myLooper() delivers the callbacks on the looper of the thread that runs this
            // listener.
            activity.locationClient.requestLocationUpdates(activity.locationRequest,
                    activity.locationCallback,
                    Looper.myLooper());
        }
    }

}
