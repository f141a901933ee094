// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id). The real one
// needs a configured Firebase project and Google's servers, which cannot be reached here. This one
// answers at once with a completed task: an instance id made once per process and a push token that
// is the system property "ess.standin.pushToken" when set, otherwise a made-up "standin-..." token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    /** System property a test or run sets to choose the push token handed out. */
    public static final String TOKEN_PROPERTY = "ess.standin.pushToken";

    private static FirebaseInstanceId instance;

    /**
     * A new id each process, while Firebase keeps the instance id across app restarts.
     */
    private final String id = UUID.randomUUID().toString();
    private final String generatedToken = "standin-" + UUID.randomUUID();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    /** The push token: the system property when set, else the one made for this process. */
    public String getToken() {
        // Never null here; Firebase's getToken can return null before a token is registered.
        String token = System.getProperty(TOKEN_PROPERTY);
        return token != null && !token.isEmpty() ? token : generatedToken;
    }

    /** A task already completed with the id and token. */
    public Task<InstanceIdResult> getInstanceId() {
        final String token = getToken();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
