// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase instance id). The real
// firebase-iid needs a configured Firebase project and Google's servers, which cannot be reached
// here; see FirebaseInstanceId.
package com.google.firebase.iid;

/** The id of this app instance and the push token registered for it. */
public interface InstanceIdResult {
    String getId();

    String getToken();
}
