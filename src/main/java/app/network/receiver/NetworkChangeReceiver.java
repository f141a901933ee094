/*
 * A broadcast receiver that, on each broadcast, checks network availability through ApiClient and
 * passes the result to the listener of the ConnectivityReceiver it is cast to.
 */
package app.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ess.base.ConnectivityReceiver;
import app.log.AppLogger;
import app.network.ApiClient;

public abstract class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "$" + NetworkChangeReceiver.class.getSimpleName() + "$";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A subclass that is not a ConnectivityReceiver, a null listener or a failing check is
        // caught and logged, so no Exception leaves onReceive.
        try {
            final boolean connectivityChange = ApiClient.isNetworkAvailable(context);
            // Forwards the new connectivity state to the subclass's listener.
            ((ConnectivityReceiver) this).listener.onConnectivityChanged(connectivityChange);
        } catch (Exception e) {
            AppLogger.error(TAG, e);
        }
    }
}
