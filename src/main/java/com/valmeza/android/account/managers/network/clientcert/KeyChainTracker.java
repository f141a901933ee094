package com.valmeza.android.account.managers.network.clientcert;

import android.content.Context;

import java.util.Date;

/**
 * The KeyChainTracker keeps track of the alias and validity of the certificate used for Client Certificate Authentication.
 */
public class KeyChainTracker {

    enum State {
        // no valid alias available, has to choose a new one
        NO_VALID_ALIAS,
        // trusting existing alias to be valid for now
        TESTING_EXISTING_ALIAS,
        // a newly chosen alias is being tried
        TESTING_NEW_ALIAS,
        // a stored alias is within its validity period
        ALIAS_VALID
    }

    public String alias;
    /**
     * Within this class ALIAS_VALID is set only by the constructor, from a stored alias that
     * passes CertificateData.isValid. pageFinished and receivedError change only the two TESTING
     * states, and always to NO_VALID_ALIAS.
     */
    public State state = State.NO_VALID_ALIAS;
    public Context context;
    public Date validNotBefore, validNotAfter;

    public KeyChainTracker(final Context context) {
        this.context = context;

        // Check if an alias has already been stored and apply it if still valid
        CertificateData data = CertificateStore.load(context);
        if(CertificateData.isValid(data)) {
            state = State.ALIAS_VALID;
            alias = data.getKeyChainAlias();
            validNotBefore = data.getValidNotBefore();
            validNotAfter = data.getValidNotAfter();
        }
    }

    public boolean aliasIsValid() {
        return state == State.ALIAS_VALID;
    }

    public String getAlias() {
        return alias;
    }

    public void pageFinished() {
        switch (state) {
            // For an existing alias, the page finished without an error; reset the state.
            case TESTING_EXISTING_ALIAS:
                state = State.NO_VALID_ALIAS;
                break;
            // For a new alias, the page finished without an error; reset the state and persist the new data.
            case TESTING_NEW_ALIAS:
                state = State.NO_VALID_ALIAS;
                // The alias and dates given to testNewAlias are persisted only here, so a
                // receivedError before the page finishes discards them.
                CertificateStore.save(context, new CertificateData(alias, validNotBefore, validNotAfter));
                break;
            case NO_VALID_ALIAS:
            case ALIAS_VALID:
                break;
        }
    }

    // A request received an error.
    public void receivedError() {
        switch (state) {
            // Getting an error while testing an existing alias indicates, this one was wrong - clear the store and start over.
            case TESTING_EXISTING_ALIAS:
                state = State.NO_VALID_ALIAS;
                // An empty CertificateData has a null alias, so the next load fails isValid and a
                // new tracker starts in NO_VALID_ALIAS.
                CertificateStore.save(context, new CertificateData());
                break;
            // Getting an error while testing a new alias - drop it and start over later.
            case TESTING_NEW_ALIAS:
                state = State.NO_VALID_ALIAS;
                break;
            case NO_VALID_ALIAS:
            case ALIAS_VALID:
                break;
        }
    }

    public void testExistingAlias() {
        state = State.TESTING_EXISTING_ALIAS;
    }

    /**
     * Keeps the values in memory only; nothing is written until pageFinished.
     */
    public void testNewAlias(String alias, Date validNotBefore, Date validNotAfter) {
        this.alias = alias;
        this.validNotBefore = validNotBefore;
        this.validNotAfter = validNotAfter;
        state = State.TESTING_NEW_ALIAS;
    }

}
