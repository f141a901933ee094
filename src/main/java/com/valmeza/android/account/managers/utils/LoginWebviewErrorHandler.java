/*
 * Builds the alert dialogs a login WebView needs: a user id and password prompt for HTTP
 * authentication, a proceed-or-cancel prompt for an SSL certificate error, and a plain one-button
 * alert. Each method keeps no state, builds a fresh AlertDialog on the given context and shows it
 * at once. The user's choice is reported through the callback passed in. All button and title text
 * is looked up through ResourceHandler.INSTANCE.
 */
package com.valmeza.android.account.managers.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.res.StringIds;

import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.derivative.ResourceHandler;

public class LoginWebviewErrorHandler {

    /**
     * showAlert also uses this callback type but only ever calls onPositiveAction.
     */
    public interface SSLHandlerCallBack {
       void onPositiveAction();
        void onNegativeAction();
    }

    public interface HttpAuthHandlerCallBack {
         void onPositiveAction(String username, String password);
         void onNegativeAction();
    }

    /**
     * setCancelable(false) means the back key or an outside tap cannot close this dialog. Each
     * time it closes, exactly one of the two callbacks runs.
     */
    public void handelHttpAuthRequest(Context context, final HttpAuthHandlerCallBack callBack) {
        AlertDialog.Builder authDialog = new AlertDialog.Builder(context);
        authDialog.setCancelable(false);
        LinearLayout dialogView = new LinearLayout(context);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        final TextView titleTextView = new TextView(context);
        titleTextView.setText(ResourceHandler.INSTANCE.getStringValue(StringIds.CORP_LOGIN));
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The dialog content is built in code as a vertical LinearLayout holding a title, the user
        // id field and the password field, in that order.
        dialogView.addView(titleTextView);
        final EditText usernameEditText = new EditText(context);
        usernameEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        usernameEditText.setHint(ResourceHandler.INSTANCE.getStringValue(StringIds.TITLE_USERID));
        // Keyboard suggestions are turned off for the user id field.
        usernameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        dialogView.addView(usernameEditText);
        final EditText passwordEditText = new EditText(context);
        passwordEditText.setHint(ResourceHandler.INSTANCE.getStringValue(StringIds.TITLE_PASSWORD));
        // The password variation only masks input when combined with the text class, which is why
        // both flags are set.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialogView.addView(passwordEditText);
        authDialog.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(StringIds.PROCEED), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both values are read before the dialog closes. Empty fields are passed on as
                // empty strings, not null.
                String userName = usernameEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                // The dialog is closed first, so the callback runs after it is dismissed.
                dialog.cancel();
                callBack.onPositiveAction(userName, password);
            }
        });

        authDialog.setNegativeButton(ResourceHandler.INSTANCE.getStringValue(StringIds.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                callBack.onNegativeAction();
            }
        });

        authDialog.setView(dialogView);
        authDialog.show();
    }

    /**
     * Unlike the auth prompt, this dialog keeps the Builder's default of being cancelable. If the
     * user backs out of it, neither callback runs. The error must be non-null, because its
     * toString() is logged.
     */
    public void handelSslError(Context context, SslError error, final SSLHandlerCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ResourceHandler.INSTANCE.getStringValue(StringIds.ERROR));
        builder.setMessage(ResourceHandler.INSTANCE.getStringValue(StringIds.SSL_CERTIFICATE_ERROR));
        LibLogger.INSTANCE.e("WebviewErrorHandler", "Ssl Error for Certificate :"+error.toString());
        builder.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(StringIds.PROCEED), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An AlertDialog button closes the dialog on its own after this listener returns.
                callBack.onPositiveAction();
            }
        });
        builder.setNegativeButton(ResourceHandler.INSTANCE.getStringValue(StringIds.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onNegativeAction();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows a single-button alert. A null or empty title falls back to the localized error title.
     * The message is shown as given.
     */
    public void showAlert(Context context, String title, String message, final SSLHandlerCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(!TextUtils.isEmpty(title))
            builder.setTitle(title);
        else
            builder.setTitle(ResourceHandler.INSTANCE.getStringValue(StringIds.ERROR));
        builder.setMessage(message);
        builder.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(StringIds.PROCEED), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onPositiveAction();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

}
