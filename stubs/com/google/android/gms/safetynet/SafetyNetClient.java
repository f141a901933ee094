// Stand-in for com.google.android.gms.safetynet.SafetyNetClient (SafetyNet attestation); see
// SafetyNet in this folder.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {
    SafetyNetClient() {
    }

    /**
     * No attestation can be made here: the task fails at once with an ApiException (status
     * API_NOT_CONNECTED), which callers handle like an unavailable Google Play service.
     */
    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "SafetyNet attestation is not available here")));
    }
}
