/*
 * Lets one listener per receiver hear whether the device is connected after each connectivity
 * broadcast.
 */
package app.ess.base

import app.network.receiver.NetworkChangeReceiver

/**
 * Connectivity broadcast receiver; NetworkChangeReceiver hands each change to listener.
 */
class ConnectivityReceiver : NetworkChangeReceiver() {

    @JvmField
    var listener: ConnectivityReceiverListener? = null

    interface ConnectivityReceiverListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
