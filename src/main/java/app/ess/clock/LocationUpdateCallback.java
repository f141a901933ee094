/*
 * Receives location updates and forwards each batch to the activity. Only the most recent location
 * in the batch reaches processLocation; earlier fixes in the same result are dropped.
 */
package app.ess.clock;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.valmeza.android.rws.ess.home.ESSLocationActivity;

public class LocationUpdateCallback extends LocationCallback {

    public final ESSLocationActivity activity;

    public LocationUpdateCallback(ESSLocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        activity.processLocation(locationResult.getLastLocation());
    }

}
