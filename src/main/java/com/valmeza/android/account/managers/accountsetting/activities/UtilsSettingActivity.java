/*
 * Hosts a settings screen whose only pager page is a settings fragment, and drives device
 * registration from a scanned QR code. Scanning starts from the toolbar button, from onResume when
 * UrlUtils reports no environment for 256, or after a failed attempt, and the scanner reports back
 * through onActivityResult with request code 1. setLoginCredentials stores domain values in
 * preferences and starts a DeviceRegisterTask, whose onPreExecute and onPostExecute callbacks show
 * and hide the progress layout. The result is applied through UrlUtils and then closes the screen,
 * offers a domain choice dialog, or reopens the scanner. isQrWorking tracks progress visibility
 * and is saved across recreation so onResume can restore the spinner instead of relaunching the
 * scanner.
 */
package com.valmeza.android.account.managers.accountsetting.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ViewIds;
import app.res.LayoutIds;
import app.res.StringIds;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.valmeza.android.account.managers.accountsetting.fragments.RFLXDomainSelectionDialogFragment;
import com.valmeza.android.account.managers.accountsetting.fragments.RFLXSettingFragment;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.derivative.ResourceHandler;
import com.valmeza.android.account.managers.qrcodeproject.activities.QRCodeScannerActivity;
import com.valmeza.android.account.managers.qrcodeproject.models.QRResultModel;
import com.valmeza.android.account.managers.qrcodeproject.models.QRScanOptionModel;
import com.valmeza.android.account.managers.qrcodeproject.workers.DeviceRegisterCallBack;
import com.valmeza.android.account.managers.qrcodeproject.workers.DeviceRegisterTask;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as the click listener for the scanner button and as the callback that DeviceRegisterTask
 * reports to; every task started here gets this activity as its callback.
 */
public class UtilsSettingActivity extends AppCompatActivity implements View.OnClickListener, DeviceRegisterCallBack {

    public static final String TAG = "UtilsSettingActivity";

    /**
     * The Time stamp of safety net request
     */
    public String timeStamp;

    /**
     * The Result of DAS/ safety net request
     */
    public String mResult;

    /**
     * The Reg key of user
     */
    public String regKey;

    /**
     * The Text message
     */
    public TextView textMessage;

    /**
     * The Progress layout
     */
    public LinearLayout progressLayout;

    /**
     * The Section PagerAdapter
     */
    public SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The Viewpager
     */
    public ViewPager mViewPager;

    /**
     * The hex encoded parts of the SafetyNet API key
     */
    public static final String API_KEY_PART_1 = "419e35f3a1b31644ad6";
    /**
     * The parts are joined in order 1 to 4 and only then hex-decoded, so a digit pair can span two
     * parts; the joined string has an even length.
     */
    public static final String API_KEY_PART_2 = "a316d6536793139";
    public static final String API_KEY_PART_3 = "65355953435844354948";
    public static final String API_KEY_PART_4 = "6756000729db2fbb2d0b1bae";
    /**
     * The QrScanner button
     */
    public ImageButton qrScannerButton;

    /**
     * The Qr scan options
     */
    public ArrayList<QRScanOptionModel> qrScanOptions = new ArrayList<>(0);

    /**
     * The Is qr working
     */
    public boolean isQrWorking = false;

    /**
     * The function run when instance created
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they would all return
        // null.
        setContentView(LayoutIds.activity_utils_setting);

        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        // Removing the toolbar's content insets lets the custom back and title views sit flush
        // with its edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);

        // Create the adapter that returns the settings fragment.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(ViewIds.pager);
        // Must be assigned here because onResume runs after onCreate and calls showProgressBar or
        // stopProgressBar, which dereference it.
        progressLayout = findViewById(ViewIds.progressLayout);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        qrScannerButton = findViewById(ViewIds.qrScannerButton);
        qrScannerButton.setOnClickListener(this);

        qrScanOptions.add(new QRScanOptionModel(1, "SCAN QR CODE"));
        qrScanOptions.add(new QRScanOptionModel(2, "TAKE CODE FROM GALLERY"));

        final ImageView back = findViewById(ViewIds.ib_back_navigation);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the arrow through the overridden onBackPressed, so RESULT_OK is set the
                // same way as on a system back.
                onBackPressed();
            }
        });
        setTitleText(ResourceHandler.INSTANCE.getStringValue(StringIds.SETTINGS));
        textMessage = findViewById(ViewIds.textMessage);
        textMessage.setText(ResourceHandler.INSTANCE.getStringValue(StringIds.LOADING_TITLE));
    }

    /**
     * This function is used to set the text of title
     *
     * @param title
     */
    private void setTitleText(String title) {
        // The title is set only when the view is a TextView, so a layout with a missing id or
        // another view type leaves the title unchanged instead of crashing.
        View view1 = findViewById(ViewIds.title);
        if (view1 instanceof TextView) {
            ((TextView) view1).setText(title);
        }
    }

    /**
     * Decodes a hex string, two digits per character
     */
    @NonNull
    public static String toString(String s) {
        // Reads two hex digits per step, and the index advances by 2 inside the substring call.
        // For example, "4142" yields 0x41 and 0x42, giving "AB". Because the loop runs while index
        // < length - 1, a trailing odd digit is dropped, and an empty input returns an empty
        // string. A non-hex pair throws NumberFormatException.
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < s.length() - 1; ) {
            int c = Integer.parseInt(s.substring(index, index += 2), 16);
            builder.append((char) c);
        }
        return builder.toString();
    }

    public OnSuccessListener<SafetyNetApi.AttestationResponse> mSuccessListener = new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
        @Override
        public void onSuccess(SafetyNetApi.AttestationResponse response) {
            // The JWS result, the timestamp from the same request and the stored regKey are passed
            // to one registration task with the same flags as the scan path.
            mResult = response.getJwsResult();
            new DeviceRegisterTask(getContext(), mResult, timeStamp, regKey, false, true, UtilsSettingActivity.this).execute();
        }
    };

    /**
     * This will trigger if safetynet validation has failed
     */

    public OnFailureListener mFailureListener = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            // The result is cleared so that no earlier attestation can be reused.
            mResult = null;

            String errorMessage = null;
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                // An API failure is reported as the status code's constant name and the status
                // message joined by a colon, and any other exception uses its own message.
                String statusCodeString = CommonStatusCodes.getStatusCodeString(apiException.getStatusCode());
                String message = apiException.getStatusMessage();

                errorMessage = statusCodeString + ": " + message;
                LibLogger.INSTANCE.d(TAG, "Error: " + errorMessage);
            } else {
                errorMessage = e.getMessage();
                LibLogger.INSTANCE.d(TAG, "ERROR! " + errorMessage);
            }

            stopProgressBar();
            Toast.makeText(UtilsSettingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            // After the spinner is hidden and the toast is shown, the scanner reopens so the user
            // can try again.
            startScannerActivity();
        }
    };

    /**
     * This is safety net request sending method
     *
     * @param nonce The value used as nonce prefix
     */
    private void sendSafetyNetRequest(String nonce) {
        LibLogger.INSTANCE.d(TAG, "Sending SafetyNet API request.");

        // Attestation runs only when Play Services reports SUCCESS. Otherwise the attestation is
        // skipped and registration starts with the current mResult and timeStamp fields, using the
        // nonce as the key.
        if (isGooglePlayServicesAvailable(this)) {
            String API_KEY = API_KEY_PART_1 + API_KEY_PART_2 + API_KEY_PART_3 + API_KEY_PART_4;
            Date date = new Date();
            timeStamp = new SimpleDateFormat("yyyyMMddhhMMss").format(date);
            SafetyNetClient client = SafetyNet.getClient(this);
            // The nonce is the caller's prefix followed by the timestamp, sent as bytes in the
            // platform default charset. The API key is hex-decoded at call time through toString.
            String nounceValue = nonce + timeStamp;
            Task<SafetyNetApi.AttestationResponse> task = client.attest(nounceValue.getBytes(), toString(API_KEY));

            // Listeners registered with an Activity argument are scoped to this activity, so they
            // are removed when it stops and never touch a destroyed screen.
            task.addOnSuccessListener(this, mSuccessListener)
                    .addOnFailureListener(this, mFailureListener);
        } else {
            new DeviceRegisterTask(getContext(), mResult, timeStamp, nonce, false, true, UtilsSettingActivity.this).execute();
        }
    }

    /**
     * This function is used to check google play services are available or not
     *
     * @param activity The Activity
     * @return True if available, False else
     */
    private boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Only ConnectionResult.SUCCESS counts as available; statuses such as an update being
        // required are treated the same as missing services.
        if (status != ConnectionResult.SUCCESS) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This function starts a device register task for the given key
     *
     * @param regKey The regKey of user
     */
    public void callDeviceRegisterTask(String regKey) {
        // Registers without an attestation result or timestamp and passes false for both flags,
        // unlike the scan path, which passes true for the second flag.
        new DeviceRegisterTask(getContext(), "", "", regKey, false, false, UtilsSettingActivity.this).execute();
    }

    /**
     * This is call back when the device register task has finished
     *
     * @param qrResultModel              THe qrResultModel
     * @param isProductionDomainMapExist if any setup contain in cache
     */
    @Override
    public void onPostExecute(@Nullable QRResultModel qrResultModel, boolean isProductionDomainMapExist) {
        // The task can finish after the user has left, so UI updates are skipped while the
        // activity is finishing.
        if (!isFinishing()) {
            stopProgressBar();
            showLoginPage(qrResultModel, isProductionDomainMapExist);
        }
    }

    @Override
    public void onPreExecute() {
        if (!isFinishing()) {
            // Showing the progress layout also sets isQrWorking, so a recreated activity brings
            // the spinner back.
            showProgressBar("");
        }
    }

    /**
     * This is used to check the qr support feature
     */
    private boolean isQRCompatible() {
        return true;
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the context to DeviceRegisterTask through the callback
        // interface.
        return UtilsSettingActivity.this;
    }

    /**
     * This function is used to page the to login page
     *
     * @param qrResultModel              The qrResultModel
     * @param isProductionDomainMapExist
     */
    private void showLoginPage(QRResultModel qrResultModel, boolean isProductionDomainMapExist) {
        // setFromQrCode decides whether the scan result is accepted, and the model is passed
        // through as is, even when it is null.
        if (new UrlUtils(this).setFromQrCode(qrResultModel)) {
            // The domain dialog appears only when the task reports that a production domain map
            // exists and the DAS domain key list is non-empty; otherwise an accepted code closes
            // the screen.
            if (isProductionDomainMapExist && !TextUtils.isEmpty(new UrlUtils(this).getDomainKeyListFromDAS())) {
                final RFLXDomainSelectionDialogFragment rflxDomainSelectionDialogFragment = RFLXDomainSelectionDialogFragment.newInstance();
                rflxDomainSelectionDialogFragment.setListener(new RFLXDomainSelectionDialogFragment.onDomainSelectListener() {
                    @Override
                    public void onDomainSelected(String domainKey) {
                        String registrationCode = new UrlUtils(getContext()).getRegistrationCodeFromDomainMap(domainKey);
                        // A new registration starts only when the chosen domain has a registration
                        // code and differs from the current domain key. For example, if the
                        // current key is "A", choosing "B" with a code registers again, while
                        // choosing "A" just stores the key and closes the screen.
                        if (!TextUtils.isEmpty(registrationCode) && !domainKey.equals(new UrlUtils(UtilsSettingActivity.this).getDomainKey())) {
                            new DeviceRegisterTask(getContext(), "", "", registrationCode, false, false, UtilsSettingActivity.this).execute();
                        } else {
                            new UrlUtils(UtilsSettingActivity.this).setDomainKey(domainKey);
                            LibLogger.INSTANCE.d(TAG, "setFromQrCode successfully");
                            onBackPressed();
                        }
                        // The dialog is dismissed after either branch has run.
                        rflxDomainSelectionDialogFragment.dismiss();
                    }
                });
                rflxDomainSelectionDialogFragment.show(getSupportFragmentManager(), "TAG");
            } else {
                LibLogger.INSTANCE.d(TAG, "setFromQrCode successfully");
                onBackPressed();
            }
        } else {
            String message = ResourceHandler.INSTANCE.getStringValue(StringIds.SELECT_CORRECT_QR_CODE);
            // A non-empty message from the model takes precedence, and the generic wrong-code
            // string is used otherwise.
            Toast toast = Toast.makeText(this, (qrResultModel != null && !TextUtils.isEmpty(qrResultModel.getMessage())) ? qrResultModel.getMessage() : message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            startScannerActivity();
        }
    }

    /**
     * This function is used  to trigger activity result
     *
     * @param requestCode The RequestCode
     * @param resultCode  The ResultCode
     * @param data        The Intent data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every scanner launch here uses request code 1, and other codes are ignored. Exceptions
        // thrown while reading the result are logged and not rethrown, so the activity stays open.
        switch (requestCode) {
            case 1:
                try {
                    setLoginCredentials(resultCode, data);
                } catch (Exception e) {
                    LibLogger.INSTANCE.e(TAG, "onActivityResult" + e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * This function called from onActivityResult method of this class
     *
     * @param resultCode The ResultCode
     * @param data       The Intent data
     */
    private void setLoginCredentials(int resultCode, Intent data) {
        // A cancelled scan, or any result other than RESULT_OK, leaves the screen as it is without
        // reopening the scanner.
        if (resultCode == RESULT_OK) {
            regKey = data.getStringExtra("CREDENTIALS");
            if (!TextUtils.isEmpty(regKey)) {
                // onActivityResult runs before onResume, so setting isQrWorking here stops
                // onResume from relaunching the scanner over the running task.
                showProgressBar("");
                // The domain derived from the key is always stored under P10008, and it is also
                // stored under P100096 only when the P10010 flag is false.
                String domainKey = new UrlUtils(this).getDasUrlFromCountryRegistration(regKey);
                AppLevelPreferencesManager.Companion.getInstance().setValue("P10008", domainKey);
                boolean isDasSettingEnabled = AppLevelPreferencesManager.Companion.getInstance().getBoolean("P10010");
                if (!isDasSettingEnabled) {
                    AppLevelPreferencesManager.Companion.getInstance().setValue("P100096", domainKey);
                }
                new DeviceRegisterTask(getContext(), "", "", regKey, false, true, UtilsSettingActivity.this).execute();
                LibLogger.INSTANCE.d(TAG, "setLoginCredentials" + regKey);
            } else {
                Toast.makeText(UtilsSettingActivity.this, ResourceHandler.INSTANCE.getStringValue(StringIds.SELECT_CORRECT_QR_CODE), Toast.LENGTH_SHORT).show();
                // Relaunches the scanner with the same request code that startScannerActivity
                // uses.
                startActivityForResult(new Intent(UtilsSettingActivity.this, QRCodeScannerActivity.class), 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the scanner button is handled, and clicks from any other view do nothing.
        if (id == ViewIds.qrScannerButton) {
            startScannerActivity();
        }

    }

    /**
     * This function is used to start the qr scanner page
     */
    private void startScannerActivity() {
        startActivityForResult(new Intent(UtilsSettingActivity.this, QRCodeScannerActivity.class), 1);
    }

    @Override
    public void onBackPressed() {
        // Every exit through back reports RESULT_OK, whether or not a registration took place.
        setResult(Activity.RESULT_OK);
        // The dispatcher's fallback runs the framework's back handling instead of this override,
        // so there is no recursion.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The current value is used as the default, so a bundle without the key leaves the flag
        // unchanged.
        isQrWorking = savedInstanceState.getBoolean("isQrWorking", isQrWorking);
        LibLogger.INSTANCE.d(TAG, "isQrWorking " + isQrWorking);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isQrWorking", isQrWorking);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While a task is running, the spinner is kept. Otherwise the spinner is hidden and the
        // scanner is launched only when no environment exists for 256.
        if (isQrWorking) {
            showProgressBar("");
        } else {
            stopProgressBar();
            if (!new UrlUtils(this).isEnvironmentExist(256)) {
                startScannerActivity();
            }
        }
    }

    public void showProgressBar(String msg) {
        // The flag is set together with the visibility change so that saved state and onResume
        // stay consistent with what is shown.
        isQrWorking = true;
        progressLayout.setVisibility(View.VISIBLE);
    }


    public void stopProgressBar() {
        // Clearing the flag lets the next onResume launch the scanner again if no environment is
        // set.
        isQrWorking = false;
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * This is the a FragmentPagerAdapter subclass.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 1, so only position 0 is normally requested; any other position
            // gets an empty Fragment.
            if (position == 0) {
                return new RFLXSettingFragment();
            } else {
                return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            if (position == 0) {
                // The page title is upper-cased using the device's default locale.
                return ResourceHandler.INSTANCE.getStringValue(StringIds.SETTINGS).toUpperCase(l);
            } else {
                return null;
            }
        }
    }
}
