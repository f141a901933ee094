/*
 * Shows the activity_forbidden layout, whose btnCancel button only closes the screen.
 */
package com.valmeza.android.account.managers.logins;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import build.generated.account.app.R;

/**
 * Told when the signed-in user has no licence for this app (LoginPresenter, request 80): shows
 * the refusal, and OK or back return without RESULT_OK, so the presenter opens the web login for
 * another user.
 */
public class ForbiddenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbidden);
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called without setResult, so the caller receives RESULT_CANCELED, just
                // as it does when back is pressed.
                finish();
            }
        });
    }
}
