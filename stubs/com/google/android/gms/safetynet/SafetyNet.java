// Stand-in for SafetyNet attestation (com.google.android.gms.safetynet, play-services-safetynet).
// Attestation asks Google's servers through Google Play services, which cannot run here; this
// stand-in's client fails every attestation at once with an ApiException, so the caller's failure
// path runs.
package com.google.android.gms.safetynet;

import android.app.Activity;
import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
