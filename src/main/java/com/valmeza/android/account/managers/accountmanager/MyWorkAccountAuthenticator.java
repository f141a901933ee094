/*
 * Android account authenticator whose callbacks do no real work. addAccount answers with an empty
 * Bundle. Every other operation returns null.
 */
package com.valmeza.android.account.managers.accountmanager;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class MyWorkAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds the authenticator. Construction fails on a thread without a Looper.
     */
    public final Handler handler;
    public Context context;

    public MyWorkAccountAuthenticator(final Context context) {
        super(context);
        this.handler = new Handler();
        this.context = context;
    }

    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse accountAuthenticatorResponse, final String s, final String s2, final String[] array, final Bundle bundle) {
        return new Bundle();
    }

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse accountAuthenticatorResponse, final Account account, final Bundle bundle) {
        return null;
    }

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse accountAuthenticatorResponse, final String s) {
        return null;
    }

    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse accountAuthenticatorResponse, final Account account, final String s, final Bundle bundle) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(final String s) {
        return null;
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse accountAuthenticatorResponse, final Account account, final String[] array) {
        return null;
    }

    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse accountAuthenticatorResponse, final Account account, final String s, final Bundle bundle) {
        return null;
    }
}
