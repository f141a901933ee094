/*
 * Runs the sign-in flow. It either shows the login page in an embedded WebView or hands the login
 * URL to a Chrome custom tab, then turns the server's JSON reply into a signed-in session. In the
 * WebView path, every finished page has its body sent through the HtmlViewer JavaScript bridge. A
 * JSON body from the login host goes through device validation and then readKernelResp, which
 * starts RflxKernelLoginTask; that task reports back through onPreExecute and onPostExecute, and
 * onPostExecute finishes the activity with a result code. Fingerprint unlock fills uId and pwd,
 * which onPageFinished types into the form and submits. Cookies seen by the WebView are copied
 * into RSPCookieStore, and client-certificate requests are answered from KeyChain, with
 * KeyChainTracker remembering the chosen alias.
 */
package com.valmeza.android.account.managers.logins;

import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.security.KeyChainException;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import build.generated.account.app.R;

import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.derivative.ResourceHandler;
import com.valmeza.android.account.managers.models.login.ValidateResp;
import com.valmeza.android.account.managers.models.usersession.RFLXSession;
import com.valmeza.android.account.managers.models.usersession.RSPSession;
import com.valmeza.android.account.managers.network.clientcert.KeyChainTracker;
import com.valmeza.android.account.managers.network.cookies.QuotePreservingCookieJar;
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore;
import com.valmeza.android.account.managers.qrcodeproject.models.QRResultModel;
import com.valmeza.android.account.managers.qrcodeproject.workers.DeviceRegisterCallBack;
import com.valmeza.android.account.managers.qrcodeproject.workers.DeviceValidateManger;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.account.managers.utils.LoginWebviewErrorHandler;
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences;
import com.valmeza.android.account.managers.utils.StringHex;
import com.valmeza.android.account.managers.validators.AccountValidator;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

import java.io.IOException;
import java.net.URI;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for both the login task and the fingerprint dialog, so results from both
 * arrive as calls on this activity and drive the same loadUrl and finish paths.
 */
public class WebLoginActivity extends AppCompatActivity implements RflxKernelLoginTaskCallBack, FingerprintAuthenticationDialogFragment.BioMetricCallBack {

    public static final String TAG = "WebLoginActivity";
    public Button setting, button, authenticate;
    public WebView loginWebView;
    public TextView progressBarMessage;
    public Button serverErrorMsgText;
    public LinearLayout progressBarLayout;
    /**
     * Set to true when a client-certificate request is first handled, so later
     * onReceivedClientCertRequest calls return at once. Only the alias-picker callback clears it.
     * It is volatile because that callback runs off the UI thread.
     */
    public volatile boolean showingKeyChainActivity = false;
    public KeyChainTracker keyChainTracker;
    /**
     * Credentials supplied by fingerprint unlock. While both are non-empty, each finished
     * login-host page without an error element gets them typed in and submitted. They are reset to
     * empty when a JSON reply is captured or when the page shows the invalid-credentials element.
     */
    public String uId = "", pwd = "";
    /**
     * Created in onCreate only on API 23 and above, so every use of it is guarded by the same
     * version check.
     */
    public RflxFingerprintHandler rflxFingerprintHandler = null;
    /**
     * Taken from the PRODUCT_ID extra and 0 when that extra is absent. It picks the custom-tab URL
     * scheme in getScheme, and the value 512 also makes loginSuccess show the loading message.
     */
    public int productId;
    /**
     * Written on the UI thread in onPageStarted and onPageFinished, and read by getHTMLResp on the
     * bridge thread. It is volatile so the bridge's login-host check sees the latest page.
     */
    private volatile String currentPageUrl = "";

    /**
     * Returns true when at least one activity resolves the intent with MATCH_DEFAULT_ONLY. Callers
     * check it before startActivity so an unhandled app URL produces a toast instead of an
     * ActivityNotFoundException.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Reads the fingerprint-enabled and came-from-splash flags, then always clears the splash
     * flag. When fingerprint login is enabled it prepares the dialog fragment with a cipher-backed
     * CryptoObject and shows it only if the splash flag was set. When fingerprint login is
     * disabled it loads the login page directly.
     */
    private void advanceFPrintCheck() {
        Object printEnabled;
        boolean isfPrintEnabled;
        boolean isfPrintCalledFromSplash;
        // The preference file name and every key go through StringHex.toHex. Each read and write
        // of these settings must use the same conversion, or it will reach different entries.
        SecuredSharedPreferences sharedUserPreferences = SecuredSharedPreferences.Companion.getPrefs(this, StringHex.toHex(getString(R.string.mwconfig_fpPreferences)));
        isfPrintEnabled = sharedUserPreferences.getBoolean(StringHex.toHex(getString(R.string.mwconfig_fp_enabled)), false);
        isfPrintCalledFromSplash = sharedUserPreferences.getBoolean(StringHex.toHex(getString(R.string.mwconfig_fp_fromSplash)), false);
        SecuredSharedPreferences.Editor edit = sharedUserPreferences.edit();
        if (isfPrintEnabled) {
            // The splash flag was already read into a local, so clearing it here means the dialog
            // opens by itself only once per launch from the splash screen.
            edit.putBoolean(StringHex.toHex(getString(R.string.mwconfig_fp_fromSplash)), false);
            edit.commit();
            final FingerprintAuthenticationDialogFragment fragment
                    = new FingerprintAuthenticationDialogFragment();
            // The fingerprint API starts at API 23. On older versions the fragment is set up
            // without a CryptoObject.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                try {
                    // KeyPermanentlyInvalidatedException is a subclass of InvalidKeyException, so
                    // it has to be caught before it. When the key is invalidated by an enrollment
                    // change, saved fingerprint data is removed, the alert is shown, and no dialog
                    // follows.
                    printEnabled = new FingerprintManager.CryptoObject(rflxFingerprintHandler.getCipher(null, "Rflx_Secret", getContext()));
                    fragment.setCryptoObject((FingerprintManager.CryptoObject) printEnabled);
                } catch (KeyPermanentlyInvalidatedException e) {
                    rflxFingerprintHandler.removeFingerPrintData(getContext());
                    showAlertDialog(this);
                    return;
                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchPaddingException
                        | InvalidAlgorithmParameterException | IOException | CertificateException | KeyStoreException e) {
                    // These checked failures are only logged. Setup then continues without a
                    // CryptoObject.
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other exception, runtime ones included, wipes saved fingerprint data and
                    // returns without showing anything.
                    rflxFingerprintHandler.removeFingerPrintData(getContext());
                    return;
                }
            }
            // With this listener set, a successful scan calls onAuthenticationSuccess here with
            // the stored password.
            fragment.setCallbackListner(this);
            // If the splash flag was not set, the fragment is configured but not shown here.
            if (isfPrintCalledFromSplash) {
                fragment.show(getFragmentManager(), TAG);
            }
            fragment.setCancelable(false);
        } else {
            edit.putBoolean(StringHex.toHex(getString(R.string.mwconfig_fp_fromSplash)), false);
            edit.commit();
            loadUrl();
        }
    }

    /**
     * On API 21 and above the removal is asynchronous and its callback does nothing, so a page
     * loaded right after this may still see old cookies. Older versions use the synchronous call.
     */
    private void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Removes only cookies without an expiry date and keeps persistent ones. The API branches
     * mirror clearAllCookies.
     */
    private void clearSessionOnlyCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
        } else {
            cookieManager.removeSessionCookie();
        }
    }

    /**
     * Returns the application context, so helpers and preferences created through it do not hold a
     * reference to this activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Compares the URL's host, ignoring case, with the host of the base login URL from UrlUtils.
     * For example, hosts that differ only in letter case match. An empty URL, or a base URL with
     * no parsable host, gives false.
     */
    private boolean isLoginHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String loginHost = Uri.parse(String.valueOf(new UrlUtils(getContext()).getUrl(256, false))).getHost();
        String host = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(loginHost) && loginHost.equalsIgnoreCase(host);
    }

    /**
     * Builds the extra headers sent with the WebView's first login request. The device token is
     * added when present, the JWT header is added when the P100017 preference is non-empty, and
     * the platform header is always added.
     */
    private HashMap<String, String> getCustomHeaders() {
        int accountLength = 1;
        HashMap<String, String> customHeaders = new HashMap<>(accountLength, 1f);
        if (!TextUtils.isEmpty(new AccountValidator(this).fetchDeviceToken())) {
            customHeaders.put("deviceToken", new AccountValidator(this).fetchDeviceToken());
        }
        AccountManager accountManager = AccountManager.get(this);
        AppLevelPreferencesManager preferencesManager = AppLevelPreferencesManager.Companion.getInstance();
        TextUtils.isEmpty(preferencesManager.getString("P100019"));
        TextUtils.isEmpty(preferencesManager.getString("P100021"));
        TextUtils.isEmpty(preferencesManager.getString("P100020"));
        String tokenId = AppLevelPreferencesManager.Companion.getInstance().getString("P100017");
        // Logs only whether the token exists, never its value.
        LibLogger.INSTANCE.e(TAG, !TextUtils.isEmpty(tokenId) ? "TOKEN IS PRESENT" : "TOKEN IS EMPTY");

        if (!TextUtils.isEmpty(tokenId)) {
            customHeaders.put("X-valmeza-jwt-token-X", tokenId);

        }
        customHeaders.put("X-valmeza-originating-platform", "mobile-app-android");
        return customHeaders;
    }

    /**
     * Maps a product ID to a UrlUtils scheme index from 1 to 10. For example, 1024 becomes
     * getScheme(2). Unknown IDs, including 0 when no PRODUCT_ID extra was given, return an empty
     * string, so the custom-tab URL then ends in "?scheme=".
     */
    private String getScheme(int product_id) {
        switch (product_id) {
            case 512:
                return new UrlUtils(getContext()).getScheme(1);
            case 1024:
                return new UrlUtils(getContext()).getScheme(2);
            case 1280:
                return new UrlUtils(getContext()).getScheme(3);
            case 1536:
                return new UrlUtils(getContext()).getScheme(4);
            case 4608:
                return new UrlUtils(getContext()).getScheme(5);
            case 4352:
                return new UrlUtils(getContext()).getScheme(6);
            case 1792:
                return new UrlUtils(getContext()).getScheme(7);
            case 2048:
                return new UrlUtils(getContext()).getScheme(8);
            case 5376:
                return new UrlUtils(getContext()).getScheme(9);
            case 5632:
                return new UrlUtils(getContext()).getScheme(10);
            default:
                return "";
        }
    }

    /**
     * Configures the WebView, registers the HtmlViewer bridge and installs both clients. It has to
     * run before loadUrl puts anything in the WebView, and onCreate calls it only on a fresh
     * start.
     */
    private void init() {

        final WebSettings webSettings = loginWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        // No-cache mode together with clearCache below makes every login page come from the
        // network instead of a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // WebView debugging is turned on by an app-level preference flag. The call is static, so
        // it applies to every WebView in the process.
        boolean webViewDebug = AppLevelPreferencesManager.Companion.getInstance().getBoolean("P10011");
        if (webViewDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // In portrait these two settings override the wide-viewport values set above.
        // onConfigurationChanged applies the same rule when the orientation changes later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            loginWebView.getSettings().setLoadWithOverviewMode(false);
            loginWebView.getSettings().setUseWideViewPort(false);
        }

        // The name HtmlViewer must match the window.HtmlViewer call injected in onPageFinished.
        loginWebView.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");
        loginWebView.clearCache(true);
        loginWebView.clearHistory();

        // Shows the settings button and the page only when loading reaches 100, which undoes the
        // hiding done in onPageStarted.
        class MyWebChromeClient extends WebChromeClient {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    setting.setVisibility(View.VISIBLE);

                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        final class MyWebViewClient extends WebViewClient {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // Updated before the body is sent to the bridge, so getHTMLResp tests the host of
                // this page and not the previous one.
                currentPageUrl = url;
                LibLogger.INSTANCE.d(TAG, url);
                loadCookiesInMap(url);
                // The progress layout stays up while the body is being inspected. getHTMLResp
                // hides it for non-JSON pages. A blank page, such as the one loaded by
                // onErrorPage, hides it at once.
                progressBarLayout.setVisibility(View.VISIBLE);
                if ("about:blank".equals(url)) {
                    progressBarLayout.setVisibility(View.GONE);
                }
                // Sends only the body's innerHTML to getHTMLResp, which runs on the bridge thread.
                view.loadUrl("javascript:window.HtmlViewer.getHTMLResp(document.getElementsByTagName('body')[0].innerHTML);");
                // Reads the invalid-credentials element. If the element is missing, the callback
                // gets an empty or "null" string, which counts as no error.
                view.evaluateJavascript("document.getElementById('invalidUserCredentials').innerText", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String enteredCredsInvalidErrorStr) {
                        if (TextUtils.isEmpty(enteredCredsInvalidErrorStr) || "null".equalsIgnoreCase(enteredCredsInvalidErrorStr)) {
                            // Fills the form only when both credentials are present and the page
                            // is on the login host, so other sites never receive them.
                            if (!TextUtils.isEmpty(uId) && !TextUtils.isEmpty(pwd) && isLoginHost(url)) {
                                // Credentials are escaped so they stay inside the single-quoted JS literals
                                String escapedUserId = uId.replace("\\", "\\\\").replace("'", "\\'");
                                String escapedPassword = pwd.replace("\\", "\\\\").replace("'", "\\'");
                                // Puts the user ID into every input of type text and the password
                                // into every input of type password, then clicks the element with
                                // id loginButton.
                                view.loadUrl("javascript:var inputs = document.getElementsByTagName('input');" +
                                        "for(var i=0; i<inputs.length; i++)" +
                                        "{if(inputs[i].getAttribute('type')=='text')" +
                                        "{inputs[i].value='" + escapedUserId + "'}" +
                                        "else if(inputs[i].getAttribute('type')=='password')" +
                                        "{inputs[i].value='" + escapedPassword + "'}} " + "document.getElementById('loginButton').click()");
                            }
                        } else {
                            // The page reported bad credentials, so the saved pair is dropped and
                            // fingerprint login is switched off. That stops a stale password from
                            // being submitted again on the next page.
                            if (!TextUtils.isEmpty(uId) && !TextUtils.isEmpty(pwd)) {
                                uId = "";
                                pwd = "";
                                SecuredSharedPreferences sharedUserPreferences = SecuredSharedPreferences.Companion.getPrefs(getContext(), StringHex.toHex(getString(R.string.mwconfig_fpPreferences)));
                                SecuredSharedPreferences.Editor edit = sharedUserPreferences.edit();
                                edit.putBoolean(StringHex.toHex(getString(R.string.mwconfig_fp_enabled)), false);
                                edit.commit();
                            }
                        }
                    }
                });
                keyChainTracker.pageFinished();
            }

            /**
             * Hides the page and settings button until MyWebChromeClient sees progress reach 100.
             */
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
                LibLogger.INSTANCE.d(TAG, url);
                setting.setVisibility(View.INVISIBLE);

                view.setVisibility(View.INVISIBLE);
            }

            @Keep
            @Override
            public void onReceivedClientCertRequest(WebView view, final ClientCertRequest request) {
                // Stops a second certificate prompt while one is already being handled.
                if (showingKeyChainActivity) {
                    return;
                }
                showingKeyChainActivity = true;

                // When the tracker holds a usable alias, the saved key is used without showing the
                // system picker.
                if (keyChainTracker.aliasIsValid()) {

                    final String alias = keyChainTracker.getAlias();
                    keyChainTracker.testExistingAlias();

                    // KeyChain.getPrivateKey blocks and may not be called on the main thread,
                    // hence the worker thread. Any KeyChain failure or interruption ignores the
                    // request and does not proceed.
                    Thread t = new Thread() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        public void run() {
                            try {
                                PrivateKey privateKey = KeyChain.getPrivateKey(
                                        WebLoginActivity.this, alias);
                                X509Certificate[] certificateChain = KeyChain.getCertificateChain(
                                        WebLoginActivity.this, alias);
                                request.proceed(privateKey, certificateChain);
                            } catch (final KeyChainException | InterruptedException e) {
                                request.ignore();
                            }
                        }
                    };
                    t.start();
                    return;
                }
                // Opens the system alias picker, limited to RSA keys, with no host, port or
                // preselected alias. Its callback runs off the UI thread, where the blocking
                // KeyChain lookups are allowed.
                KeyChain.choosePrivateKeyAlias(WebLoginActivity.this, new KeyChainAliasCallback() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                            public void alias(String chosenAlias) {
                                showingKeyChainActivity = false;

                                // A null alias means the user dismissed the picker, so the request
                                // is declined.
                                if (chosenAlias == null) {
                                    request.ignore();
                                    return;
                                }
                                try {
                                    PrivateKey privateKey = KeyChain.getPrivateKey(
                                            WebLoginActivity.this, chosenAlias);
                                    X509Certificate[] certificateChain = KeyChain.getCertificateChain(
                                            WebLoginActivity.this, chosenAlias);
                                    // With an empty chain no alias is recorded, but the request
                                    // still proceeds with what KeyChain returned.
                                    if (certificateChain == null || certificateChain.length < 1) {
                                    } else {
                                        X509Certificate cert = certificateChain[0];
                                        // Passes the leaf certificate's validity window to the
                                        // tracker along with the chosen alias.
                                        keyChainTracker.testNewAlias(chosenAlias, cert.getNotBefore(), cert.getNotAfter());
                                    }
                                    request.proceed(privateKey, certificateChain);
                                } catch (Exception e) {
                                    request.ignore();
                                }
                            }
                        }, new String[]{"RSA"},
                        null, null, -1, null);
            }

            /**
             * The older form of this callback. It logs the failure, switches to the retry screen
             * and notifies the tracker.
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LibLogger.INSTANCE.e(TAG, "failingUrl : " + failingUrl);
                LibLogger.INSTANCE.e(TAG, "errorCode : " + errorCode);
                LibLogger.INSTANCE.e(TAG, "description : " + description);
                onErrorPage();
                keyChainTracker.receivedError();

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
                // Asks the user for HTTP credentials. Declining cancels the request and shows the
                // retry screen.
                new LoginWebviewErrorHandler().handelHttpAuthRequest(WebLoginActivity.this, new LoginWebviewErrorHandler.HttpAuthHandlerCallBack() {
                    @Override
                    public void onNegativeAction() {
                        handler.cancel();
                        onErrorPage();
                    }

                    @Override
                    public void onPositiveAction(String userName, String password) {
                        handler.proceed(userName, password);
                    }
                });
            }

            /**
             * HTTP status errors only notify the tracker. The page itself stays as the server sent
             * it.
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                keyChainTracker.receivedError();

            }

            /**
             * The dialog from LoginWebviewErrorHandler decides the outcome. Declining cancels the
             * load and shows the retry screen. Accepting continues the load and notifies the
             * tracker.
             */
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                new LoginWebviewErrorHandler().handelSslError(WebLoginActivity.this, error, new LoginWebviewErrorHandler.SSLHandlerCallBack() {
                    @Override
                    public void onNegativeAction() {
                        handler.cancel();
                        onErrorPage();
                    }

                    @Override
                    public void onPositiveAction() {
                        handler.proceed();
                        keyChainTracker.receivedError();
                    }
                });
            }

            /**
             * Puts the platform header into the map taken from the request and returns the default
             * response, so the WebView still performs the load itself.
             */
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
                Map<String, String> requestHeaders = request.getRequestHeaders();
                requestHeaders.put("X-valmeza-originating-platform", "mobile-app-android");
                return super.shouldInterceptRequest(view, request);
            }

            /**
             * Loads URLs in the WebView unless UrlUtils.isAppUrl accepts their scheme. Such app
             * URLs go to an external activity through ACTION_VIEW, and true is returned even when
             * nothing handles them, so the WebView never tries to load them.
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (TextUtils.isEmpty(request.getUrl().toString()) || TextUtils.isEmpty(request.getUrl().getScheme())
                        || !new UrlUtils(getContext()).isAppUrl(Objects.requireNonNull(request.getUrl().getScheme()))) {
                    LibLogger.INSTANCE.d(TAG, request.getUrl().toString());
                    return false;
                }
                LibLogger.INSTANCE.d(TAG, request.getUrl().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(request
                                .getUrl().toString()));
                intent.putExtra("return-data", true);
                if (isIntentAvailable(getContext(), intent)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(WebLoginActivity.this, ResourceHandler.INSTANCE.getStringValue(R.string.APP_NOT_FOUND), Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                keyChainTracker.receivedError();
            }

            /**
             * The string-based overload used on older versions. It follows the same app-URL rule,
             * but an unparsable URL is logged and still returns true, so that load is dropped.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LibLogger.INSTANCE.d(TAG, url);
                try {
                    URI uri = new URI(url);
                    if (TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(uri.getScheme())
                            || !new UrlUtils(getBaseContext()).isAppUrl(Objects.requireNonNull(uri.getScheme()))) {
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(uri.toString()));
                    intent.putExtra("return-data", true);
                    if (isIntentAvailable(getBaseContext(), intent)) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(WebLoginActivity.this, getString(R.string.APP_NOT_FOUND), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LibLogger.INSTANCE.d(TAG, e.getMessage());
                }
                return true;
            }
        }

        loginWebView.setWebChromeClient(new MyWebChromeClient());
        loginWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Reads the WebView cookie header for the URL, for example "sid=ab=c; lang=en". It splits on
     * ';' and then on the first '=' only, which gives ("sid","ab=c") and ("lang","en"). Parts
     * without '=' are skipped. Each pair becomes an OkHttp cookie scoped to the URL's host and is
     * added to RSPCookieStore. A failure on one cookie is logged and the rest continue.
     */
    private void loadCookiesInMap(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String currentCookieStr = CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(currentCookieStr)) {
                    String[] cookieSeperatedArray = currentCookieStr.split(";");
                    if (cookieSeperatedArray.length > 0) {
                        Map<String, String> cookieMap = new HashMap<>();
                        for (int i = 0; i < cookieSeperatedArray.length; i++) {
                            String[] cookieKeyValueArray = cookieSeperatedArray[i].split("=", 2);
                            if (cookieKeyValueArray.length > 1) {
                                try {
                                    URI uri = new URI(url);
                                    Cookie.Builder builder = new Cookie.Builder();
                                    builder.name(cookieKeyValueArray[0].trim());
                                    builder.value(Objects.requireNonNull(cookieKeyValueArray[1].trim()));
                                    builder.domain(uri.getHost());
                                    Cookie cookieModel = builder.build();
                                    QuotePreservingCookieJar.HttpCookie httpCookie = new QuotePreservingCookieJar.HttpCookie(cookieModel);
                                    Objects.requireNonNull(RSPCookieStore.Companion.getInstance(getContext()).getCookieStore()).add(uri, httpCookie);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }
            }
        });

    }

    /**
     * Chooses one of three routes. If custom tabs are enabled and a tab auth token exists, the
     * login task runs straight away with that token. If tabs are enabled without a token, the C
     * login URL opens in a custom tab. Otherwise the M login URL loads in the WebView with a
     * device-token query and the custom headers.
     */
    private void loadUrl() {
        if (new UrlUtils(this).getChromeTabEnabled()) {
            if (!TextUtils.isEmpty(new UrlUtils(this).getChromeTabAuthToken())) {
                final String finalAccessToken = new UrlUtils(this).getChromeTabAuthToken();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RflxKernelLoginTask task = new RflxKernelLoginTask(WebLoginActivity.this, finalAccessToken);
                        task.execute();
                    }
                });
            } else {

                // Example with base B, domain key K and no language:
                // B/views/authenticate/C/K.view?scheme=S, where S comes from getScheme(productId).
                // With language code en the path becomes B/views/authenticate/C/K/en.view.
                String baseURL = new UrlUtils(this).getUrl(256, false) + "/views/authenticate/C/" +
                        new UrlUtils(this).getDomainKey();
                String url;
                if (new UrlUtils(this).getSelectedLangCodeModel() != null) {
                    StringBuilder appendedUrl;
                    appendedUrl = new StringBuilder(baseURL);
                    appendedUrl.append("/").append(new UrlUtils(this).getSelectedLangCodeModel().getLangCode()).append(".view");
                    url = appendedUrl.toString();
                } else {
                    url = baseURL + ".view";
                }
                url = url + "?scheme=" + getScheme(productId);
                // The builder adds the session and instant-app extras to the tab intent
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PackageManager pm = getPackageManager();
                List<ResolveInfo> activitiesList = pm.queryIntentActivities(intent, 0);
                // If Chrome is among the handlers, the tab is pinned to it. Otherwise the system
                // picks the browser that shows the tab.
                for (ResolveInfo info : activitiesList) {
                    if (info.activityInfo.packageName.equals("com.android.chrome")) {
                        customTabsIntent.intent.setPackage(info.activityInfo.packageName);
                    }
                }
                customTabsIntent.launchUrl(this, Uri.parse(url));
            }
        } else {
            // The progress layout and WebView are made visible before the load, because
            // onErrorPage or onPreExecute may have hidden them.
            progressBarLayout.setVisibility(View.VISIBLE);
            loginWebView.setVisibility(View.VISIBLE);
            String url_new = String.format("%s/%s/%s.view", new UrlUtils(this).getUrl(256, false),
                    "/views/authenticate/M", new UrlUtils(this).getDomainKey());
            // Builds the path as base URL, /views/authenticate/M/, domain key, an optional
            // /langCode, then .view. For example: B/views/authenticate/M/K/en.view.
            StringBuilder builder = new StringBuilder();
            builder.append(new UrlUtils(this).getUrl(256, false));
            builder.append("/views/authenticate/M");
            builder.append("/");
            builder.append(new UrlUtils(this).getDomainKey());
            if (new UrlUtils(this).getSelectedLangCodeModel() != null) {
                builder.append("/");
                builder.append(new UrlUtils(this).getSelectedLangCodeModel().getLangCode());
            }
            builder.append(".view");
            url_new = builder.toString();
            LibLogger.INSTANCE.d(TAG, "Kernel Url " + "/views/authenticate/M");
            // Uri.Builder encodes the device token as a query value, giving for example
            // ...K.view?deviceToken=T.
            Uri.Builder uriBuilder = Uri.parse(url_new).buildUpon();
            if (!TextUtils.isEmpty(new AccountValidator(this).fetchDeviceToken())) {
                uriBuilder.appendQueryParameter("deviceToken", new AccountValidator(this).fetchDeviceToken());
            }
            LibLogger.INSTANCE.d(TAG, "Kernel Url " + uriBuilder.toString());
            // The extra headers apply only to this top-level request, not to later navigations or
            // subresources.
            loginWebView.loadUrl(uriBuilder.toString(), getCustomHeaders());
        }
    }

    /**
     * Clears the page and shows the error text, the retry button and the settings button. Each
     * call replaces the retry listener, so one tap reloads once and hides the error views again.
     */
    private void onErrorPage() {
        loginWebView.loadUrl("about:blank");
        serverErrorMsgText.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        setting.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrl();
                button.setVisibility(View.GONE);
                serverErrorMsgText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The fingerprint dialog supplies the password. The user ID comes from secured preferences and
     * is null if it was never saved. Only a non-empty password triggers a reload, after which
     * onPageFinished fills and submits the form.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onAuthenticationSuccess(FingerprintManager.CryptoObject result, String password) {

        SecuredSharedPreferences sharedUserPreferences = SecuredSharedPreferences.Companion.getPrefs(this, StringHex.toHex(getString(R.string.mwconfig_fpPreferences)));

        uId = sharedUserPreferences.getString(StringHex.toHex(getString(R.string.mwconfig_fp_user_id)), null);
        if (!TextUtils.isEmpty(password)) {
            pwd = password;
            loadUrl();
        }
    }

    /**
     * Returns -1, the value of RESULT_OK, with FINISH_APP set to true. Callers tell this apart
     * from a successful login by that extra.
     */
    @Override
    public void onBackPressed() {
        Intent intentBack = new Intent();
        intentBack.putExtra("FINISH_APP", true);
        setResult(-1, intentBack);
        finish();

    }

    /**
     * Keeps the viewport settings in line with init: overview and wide viewport on in landscape,
     * off in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            loginWebView.getSettings().setLoadWithOverviewMode(true);
            loginWebView.getSettings().setUseWideViewPort(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            loginWebView.getSettings().setLoadWithOverviewMode(false);
            loginWebView.getSettings().setUseWideViewPort(false);
        }
    }

    /**
     * Empties the shared cookie store, binds the views and sets up the biometric and settings
     * buttons. Only on a fresh start does it configure the WebView, show any alert passed in, read
     * the product ID, clear WebView cookies according to the session flags, load the page and
     * check fingerprint state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Cookies left in the app's store from an earlier session are dropped before any login
        // page loads.
        RSPCookieStore.Companion.getInstance(getContext()).removeAll();
        setContentView(R.layout.login_webview);
        keyChainTracker = new KeyChainTracker(this);
        loginWebView = findViewById(R.id.login_webview);
        setting = findViewById(R.id.ib_setting);
        authenticate = findViewById(R.id.ib_bio_matric);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        progressBarMessage = findViewById(R.id.tv_loading_message);
        // Below API 23 the fingerprint handler stays null and the biometric button keeps its
        // layout visibility.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            rflxFingerprintHandler = new RflxFingerprintHandler(this);
            if (new UrlUtils(this).isShowBioMetricLogin() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                    new RflxFingerprintHandler(this).isFingerPrintModuleAvailable()) {
                authenticate.setVisibility(View.VISIBLE);
            } else {
                authenticate.setVisibility(View.GONE);
            }
        }
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 16 tells the caller that the settings button was chosen.
                setResult(16, new Intent());
                finish();
            }
        });
        if (setting != null) {
            ViewCompat.setBackgroundTintList(setting, ColorStateList.valueOf(getContext().getResources().getColor(R.color.account_HEADER_COLOR)));
        }
        if (authenticate != null) {
            ViewCompat.setBackgroundTintList(authenticate, ColorStateList.valueOf(getContext().getResources().getColor(R.color.account_HEADER_COLOR)));
        }

        // If fingerprint login is enabled, a tap verifies stored fingerprint data and then starts
        // a scan. If it is not enabled, the tap asks the user whether to turn it on.
        authenticate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                SecuredSharedPreferences sharedUserPreferences = SecuredSharedPreferences.Companion.getPrefs(view.getContext(), StringHex.toHex(getString(R.string.mwconfig_fpPreferences)));
                boolean printEnabled = sharedUserPreferences.getBoolean(StringHex.toHex(getString(R.string.mwconfig_fp_enabled)), false);
                if (printEnabled) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (verifyFingerPrints()) {
                            rflxFingerprintHandler.fPrintAuthentication(getContext());
                        }
                    }
                } else {
                    showConfirmationDialog(view.getContext());
                }
            }
        });

        button = findViewById(R.id.btn_try_again);
        button.setText(ResourceHandler.INSTANCE.getStringValue(R.string.TRY_AGAIN));
        button.setVisibility(View.GONE);
        serverErrorMsgText = findViewById(R.id.serverErrorMsg);
        serverErrorMsgText.setText(ResourceHandler.INSTANCE.getStringValue(R.string.NO_INTERNET_MESSAGE));
        serverErrorMsgText.setVisibility(View.GONE);
        if (savedInstanceState == null) {

            init();
            Intent intent = getIntent();
            // The alert extras are removed only when the user confirms, so a reused intent does
            // not show the alert again.
            if (intent.hasExtra("ALERT_TITLE")) {
                String title = intent.getStringExtra("ALERT_TITLE");
                String alertMessage = intent.getStringExtra("ALERT_MESSAGE");
                new LoginWebviewErrorHandler().showAlert(this, title, alertMessage, new LoginWebviewErrorHandler.SSLHandlerCallBack() {
                    @Override
                    public void onPositiveAction() {
                        intent.removeExtra("ALERT_TITLE");
                        intent.removeExtra("ALERT_MESSAGE");
                    }

                    @Override
                    public void onNegativeAction() {
                    }
                });

            }
            if (intent.hasExtra("PRODUCT_ID")) {
                productId = intent.getIntExtra("PRODUCT_ID", 0);
            }
            // Removing only session cookies takes precedence when both session flags are set.
            if (RSPSession.ourInstance.isDeleteOnlySessionCookies()) {
                clearSessionOnlyCookies();
            } else if (RSPSession.ourInstance.isDeleteAllCookies()) {
                clearAllCookies();
            }

            // The page loads first, and then verifyFingerPrints may open the fingerprint dialog
            // over it. A successful scan calls loadUrl again with credentials set.
            loadUrl();
            verifyFingerPrints();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers applies to all WebViews in the process. onResume undoes it only on the
        // branch that keeps this activity open.
        loginWebView.pauseTimers();
    }

    /**
     * Does nothing if the activity is already finishing. A null reply or a non-empty error message
     * shows a toast, clears the cookie store and reloads the login page. An empty error message
     * returns RESULT_OK with the reply in VALIDATE_RESP.
     */
    @Override
    public void onPostExecute(final ValidateResp resp) {
        if (!isFinishing()) {
            if (resp == null) {
                LibLogger.INSTANCE.d(TAG, "Error in result");
                Toast.makeText(this, ResourceHandler.INSTANCE.getStringValue(R.string.LOGIN_FAIL), Toast.LENGTH_SHORT).show();
                RSPCookieStore.Companion.getInstance(getContext()).removeAll();
                loadUrl();
            } else if (TextUtils.isEmpty(resp.getErrorMsg())) {
                LibLogger.INSTANCE.d(TAG, "Result is Success");
                Intent data = new Intent();
                data.putExtra("VALIDATE_RESP", resp);
                setResult(RESULT_OK, data);
                finish();
            } else {
                Toast.makeText(this, resp.getErrorMsg(), Toast.LENGTH_SHORT).show();
                LibLogger.INSTANCE.d(TAG, "Error in result " + resp.getErrorMsg());
                RSPCookieStore.Companion.getInstance(getContext()).removeAll();
                loadUrl();
            }
        }
    }

    @Override
    public void onPreExecute() {
        // The WebView is hidden while the login task runs, so the form cannot be used again in the
        // meantime.
        loginWebView.setVisibility(View.GONE);
    }

    /**
     * Checks run in order. Changed account data finishes with result 96. Otherwise an existing
     * auth token finishes with result 64. Otherwise the error views are hidden and WebView timers
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (new AccountValidator(this).isExistingDataChanged()) {
            setResult(96);
            finish();
        } else if (!TextUtils.isEmpty(new AccountValidator(this).fetchFetchAuthToken())) {
            setResult(64);
            finish();
        } else {
            serverErrorMsgText.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            loginWebView.resumeTimers();
        }
    }

    /**
     * Returns true only on API 23 and above, when fingerprint login is enabled and
     * checkFingerPrintInfo passes, after advanceFPrintCheck has run. When login is enabled but the
     * check fails, the saved data is wiped and the alert is shown.
     */
    private boolean verifyFingerPrints() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SecuredSharedPreferences sharedUserPreferences = SecuredSharedPreferences.Companion.getPrefs(this,
                    StringHex.toHex(getString(R.string.mwconfig_fpPreferences)));
            boolean printEnabled = sharedUserPreferences.getBoolean(StringHex.toHex(this.getString(R.string.mwconfig_fp_enabled)), false);

            if (printEnabled) {
                if (rflxFingerprintHandler.checkFingerPrintInfo(this)) {
                    advanceFPrintCheck();
                    return true;
                } else {
                    rflxFingerprintHandler.removeFingerPrintData(getContext());
                    showAlertDialog(this);
                }
            }
        }
        return false;
    }

    private void showAlertDialog(final Context context) {
        String title = context.getString(R.string.ALERT_TITLE_FINGUREPRINT);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.account_HEADER_COLOR));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        // The span covers the whole title, from 0 to its length, so the entire title takes the
        // header color.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.account_AppTheme_AlertDialogStyle);
        builder.setTitle(spannableStringBuilder);
        builder.setMessage(getString(R.string.ALERT_MESSAGE_FINGUREPRINT));
        builder.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(R.string.OK), null);

        final AlertDialog alertDialog = builder.create();
        // The button is styled and its listener replaced in onShow, because getButton returns the
        // dialog's buttons only after the dialog has been created and shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.account_HEADER_COLOR));
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * Asks whether to enable fingerprint login. Cancel closes the dialog. Yes starts a fingerprint
     * scan and then dismisses it.
     */
    private void showConfirmationDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.account_AppTheme_AlertDialogStyle);
        builder.setMessage(getString(R.string.AUTHENTICATION_CONFIRMATION_MSG));
        builder.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(R.string.YES), null);
        builder.setNegativeButton(ResourceHandler.INSTANCE.getStringValue(R.string.CANCEL), null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.account_HEADER_COLOR));
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.account_HEADER_COLOR));
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            WebLoginActivity.this.rflxFingerprintHandler.fPrintAuthentication(WebLoginActivity.this.getContext());
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    private class MyJavaScriptInterface {
        public Context context;

        public MyJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getHTMLResp(final String html) {
            if (!TextUtils.isEmpty(html)) {
                LibLogger.INSTANCE.d(TAG, "Captured Response " + html);

                try {
                    if (html.contains("<html>") || !html.startsWith("{") || !isLoginHost(currentPageUrl)) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBarLayout.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }
                    uId = "";
                    pwd = "";
                    // The parse serves only to reject malformed text: a JSONException jumps to the
                    // catch before showHTML is reached.
                    JSONObject jsonObject = new JSONObject(html);
                    showHTML(html);
                    return;
                } catch (Exception e) {
                    LibLogger.INSTANCE.logException(TAG, e);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBarLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }

        /**
         * If status is present and not "ER" (ignoring case), a non-empty authToken stores the
         * session with its expiry and locale and starts the login. An empty token shows any
         * message and reloads the page. A missing status or "ER" shows an alert with "response",
         * or a default failure text, and both of its buttons clear the page and reload.
         */
        private void readKernelResp(final String html) throws JSONException {

            final JSONObject jsonObject = new JSONObject(html);

            if (jsonObject.has("status") && !(jsonObject.getString("status").equalsIgnoreCase("ER"))) {
                String authToken = jsonObject.optString("authToken");
                String expiresOn = jsonObject.optString("expiresOn");
                String langCode = jsonObject.optString("localeCode");
                if (!TextUtils.isEmpty(authToken)) {
                    RFLXSession.ourInstance.setRFLXSession(authToken, expiresOn, langCode);
                    loginSuccess(authToken);
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonObject.has("message")) {
                                Toast.makeText(WebLoginActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                            loadUrl();
                        }
                    });

                }
            } else {
                String message;
                if (jsonObject.has("response")) {
                    message = jsonObject.getString("response");
                } else {
                    message = ResourceHandler.INSTANCE.getStringValue(R.string.LOGIN_FAIL);
                }
                WebLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new LoginWebviewErrorHandler().showAlert(WebLoginActivity.this, "", message, new LoginWebviewErrorHandler.SSLHandlerCallBack() {
                            @Override
                            public void onNegativeAction() {
                                loginWebView.loadUrl("about:blank");
                                loadUrl();
                            }

                            @Override
                            public void onPositiveAction() {
                                loginWebView.loadUrl("about:blank");
                                loadUrl();
                            }
                        });
                    }
                });
            }
        }

        /**
         * Runs on the UI thread and starts RflxKernelLoginTask with the token. The task's results
         * come back through this activity's onPreExecute and onPostExecute. The loading message
         * appears only for product 512.
         */
        public void loginSuccess(final String authToken) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(productId == 512){
                        progressBarMessage.setVisibility(View.VISIBLE);
                    }
                    RflxKernelLoginTask task = new RflxKernelLoginTask(WebLoginActivity.this, authToken);
                    task.execute();
                }
            });

        }

        /**
         * Hides the WebView and passes the body to DeviceValidateManger. readKernelResp runs only
         * when validateWebViewPage returns true. The callback given here shows progress before its
         * work and, afterwards, hides progress and reloads the login page. Any exception is
         * logged.
         */
        public void showHTML(final String html) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginWebView.setVisibility(View.GONE);
                }
            });
            try {
                LibLogger.INSTANCE.d(TAG, "Before Json: " + html);
                if (new DeviceValidateManger(WebLoginActivity.this).validateWebViewPage(html, new DeviceRegisterCallBack() {
                    @Override
                    public Context getContext() {
                        return context;
                    }

                    @Override
                    public void onPreExecute() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBarLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onPostExecute(QRResultModel result, boolean authTokenInvalid) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBarLayout.setVisibility(View.GONE);
                            }
                        });
                        loadUrl();

                    }
                })) {
                    readKernelResp(html);
            }

            } catch (Exception e) {
                LibLogger.INSTANCE.logException(TAG, e);
            }
        }
    }
}
