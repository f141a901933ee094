// Stand-in for com.google.android.gms.safetynet.SafetyNetApi (SafetyNet attestation); see
// SafetyNet in this folder.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    /** The result of an attestation: a signed statement about the device (JWS). */
    class AttestationResponse {
        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
