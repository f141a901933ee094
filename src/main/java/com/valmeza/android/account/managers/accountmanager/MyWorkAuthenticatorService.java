/*
 * The system binds to this service. onCreate makes a single authenticator, and onBind returns that
 * authenticator's binder to every client. onCreate always runs before onBind, so the field is set
 * by then.
 */
package com.valmeza.android.account.managers.accountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Binds MyWorkAccountAuthenticator for the account type in res/xml/authenticator.xml, so the
 * AccountManager accepts the accounts this app adds (the stored user session).
 */
public class MyWorkAuthenticatorService extends Service {
    private MyWorkAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new MyWorkAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
