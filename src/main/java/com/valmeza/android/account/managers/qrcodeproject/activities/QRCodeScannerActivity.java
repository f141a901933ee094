/*
 * Obtains a product key either by scanning a QR code with a ZXing scanner view or through a
 * manual-entry dialog. In both cases the key is returned as the "CREDENTIALS" extra with result -1
 * (RESULT_OK), and the activity finishes. The camera is started from onStart and restarted from
 * onResume. On Android 6 and later, startQrScanner asks for the camera permission with request
 * code 11, and onRequestPermissionsResult calls back into it once the permission is granted. The
 * cameraRunning and restartCameraOnResume flags carry the camera state across onPause and
 * onResume. Devices without a back-facing camera get the manual dialog straight from onCreate.
 */
package com.valmeza.android.account.managers.qrcodeproject.activities;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.derivative.ResourceHandler;
import com.valmeza.android.account.managers.qrcodeproject.fragments.FAQFragment;
import com.valmeza.android.account.managers.qrcodeproject.fragments.ManualProductKeyDialogFragment;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {
    /**
     * This constant has the same value as the literal 11 used in startQrScanner's permission
     * request and in the case 11 branch of onRequestPermissionsResult.
     */
    public static final int MY_CAMERA_REQUEST_CODE = 11;
    public final String TAG = QRCodeScannerActivity.class.getSimpleName();
    public ImageView btnFlash;
    public boolean fromClearData;
    public Button ib_setting;
    public boolean isFlashOn;
    public Button manualProductKeyBtn;
    public ManualProductKeyDialogFragment manualProductKeyDialogFragment;
    public ZXingScannerView qrCodeScanner;
    public ImageButton qrScannerButton;
    public TextView scanCodeText;
    public TextView instructionText;
    /**
     * True only between a successful startQrScanner call and the next onPause.
     */
    private boolean cameraRunning;
    /**
     * Set in onPause from cameraRunning, so onResume restarts the camera only if it had actually
     * been started.
     */
    private boolean restartCameraOnResume;

    private void closeProductKeyDialog() {
        LibLogger.INSTANCE.d(TAG, "closeProductKeyDialog");
        if (this.manualProductKeyDialogFragment != null) {
            this.manualProductKeyDialogFragment.dismiss();
        }
    }

    /**
     * Returns true as soon as any camera reports facing 0 (CAMERA_FACING_BACK). A device with only
     * a front camera, or any exception from the camera API, gives false.
     */
    private boolean hasCamera() {
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == 0) {
                    return true;
                }
            }
            LibLogger.INSTANCE.d(TAG, "hasCamera false");
            return false;
        } catch (Exception e) {
            LibLogger.INSTANCE.logException(TAG, e);
            return false;
        }
    }

    /**
     * The flash is switched off first so it is not left burning behind the dialog. An empty key is
     * ignored by the listener, which leaves the dialog open.
     */
    private void openProductKeyDialog() {
        LibLogger.INSTANCE.d(TAG, "openProductKeyDialog");
        try {
            turnOffFlash();
            this.manualProductKeyDialogFragment = ManualProductKeyDialogFragment.newInstance();
            this.manualProductKeyDialogFragment.setListner(new ManualProductKeyDialogFragment.onApplyClickListener() {
                @Override
                public void onApplyClick(String productKey) {
                    if (!TextUtils.isEmpty(productKey)) {
                        Intent output = new Intent();
                        output.putExtra("CREDENTIALS", productKey);
                        QRCodeScannerActivity.this.setResultAndFinish(-1, output);
                        QRCodeScannerActivity.this.closeProductKeyDialog();
                    }
                }
            });
            this.manualProductKeyDialogFragment.show(getSupportFragmentManager(), "TAG");
        } catch (Exception e) {
            LibLogger.INSTANCE.logException(TAG, e);
        }
    }

    private void setResultAndFinish(int code, Intent data) {
        LibLogger.INSTANCE.d(TAG, "setResultAndFinish");
        setResult(code, data);
        finish();
    }

    private void setScannerProperties() {
        LibLogger.INSTANCE.d(TAG, "setScannerProperties");
        // The list holds only QR_CODE, so other barcode formats are not decoded.
        ArrayList<BarcodeFormat> formats = new ArrayList<>(0);
        formats.add(BarcodeFormat.QR_CODE);
        qrCodeScanner.setFormats(formats);
        qrCodeScanner.setAutoFocus(true);
        qrCodeScanner.setLaserColor(ContextCompat.getColor(this, ColorIds.account_red));
        qrCodeScanner.setMaskColor(ContextCompat.getColor(this, ColorIds.account_colorAccent));
    }

    /**
     * If the camera permission is missing, this returns without starting anything. The camera then
     * starts only when onRequestPermissionsResult receives a grant for request 11.
     */
    private void startQrScanner() {
        LibLogger.INSTANCE.d(TAG, "startQrScanner");
        if (hasCamera()) {
            if (Build.VERSION.SDK_INT >= 23) {
                LibLogger.INSTANCE.d(TAG, "Requesting Perm");
                if (checkSelfPermission("android.permission.CAMERA") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 11);
                    return;
                }
            }
            // Clearing restartCameraOnResume here stops onResume from starting the camera a second
            // time right after onStart has already done so.
            this.isFlashOn = false;
            this.cameraRunning = true;
            this.restartCameraOnResume = false;
            this.qrCodeScanner.startCamera();
            this.qrCodeScanner.setResultHandler(this);
        }
    }

    private void turnOffFlash() {
        LibLogger.INSTANCE.d(TAG, "turnOffFlash");
        // Does nothing when the flash is already off, so calling it repeatedly is harmless. If
        // setFlash throws, isFlashOn stays true.
        if (this.isFlashOn) {
            try {
                this.btnFlash.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_flash_off));
                this.qrCodeScanner.setFlash(false);
                this.isFlashOn = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void turnOnFlash() {
        LibLogger.INSTANCE.d(TAG, "turnOnFlash");
        try {
            // The flag is set before the calls, so it reads true even if setting the drawable or
            // the flash throws.
            this.isFlashOn = true;
            this.btnFlash.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_flash_on));
            this.qrCodeScanner.setFlash(true);
        } catch (Exception e) {
            LibLogger.INSTANCE.e("QRcodeSacnnerActivity", e.getMessage());
        }
    }

    @Override
    public void handleResult(Result result) {
        LibLogger.INSTANCE.d(TAG, "handleResult");
        // A null result is ignored. A non-null one ends the activity, so no further scans are
        // handled.
        if (result != null) {
            LibLogger.INSTANCE.d(TAG, "result accessed");
            Intent output = new Intent();
            output.putExtra("CREDENTIALS", result.getText());
            setResultAndFinish(-1, output);
        }
    }

    @Override
    public void onBackPressed() {
        FAQFragment faqFragment = (FAQFragment) getSupportFragmentManager().findFragmentByTag("FAQFragment");
        LibLogger.INSTANCE.d(TAG, "onBackPressed");
        // Back first closes the FAQ fragment if it is showing. Otherwise, the activity closes only
        // if environment 256 exists. Without it, the user sees the SCAN_MANDATE_MESSAGE toast and
        // stays on this screen.
        if (faqFragment == null || !faqFragment.isVisible()) {
            boolean environmentExists = new UrlUtils(this).isEnvironmentExist(256);
            if (environmentExists) {
                finish();
            } else {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this, ResourceHandler.INSTANCE.getStringValue(StringIds.SCAN_MANDATE_MESSAGE), 1).show();
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_flash) {
            if (!this.isFlashOn) {
                turnOnFlash();
            } else {
                turnOffFlash();
            }
        } else if (view.getId() == ViewIds.manualProductKeyBtn) {
            openProductKeyDialog();
        } else if (view.getId() == ViewIds.qrScannerButton) {
            // The scanner button toggles the flash in the same way as btn_flash.
            if (!this.isFlashOn) {
                turnOnFlash();
            } else {
                turnOffFlash();
            }
        } else if (view.getId() == ViewIds.ib_setting) {
            // Result code 16 with an empty Intent tells the caller that settings were chosen
            // rather than a key.
            setResult(16, new Intent());
            finish();
        } else if (view.getId() == ViewIds.faqBtn) {
            // The fragment is tagged "FAQFragment" and added to the back stack, which is what lets
            // onBackPressed find it and pop it.
            getSupportFragmentManager().beginTransaction().add(ViewIds.container, (Fragment) new FAQFragment(), "FAQFragment").addToBackStack(null).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_qrcode_scanner);
        this.fromClearData = getIntent().getBooleanExtra("FROM_CLEAR_DATA", false);
        this.scanCodeText = (TextView) findViewById(ViewIds.scanCodeText);
        this.instructionText = (TextView) findViewById(ViewIds.instructionText);
        this.qrCodeScanner = (ZXingScannerView) findViewById(ViewIds.qrCodeScanner);
        this.manualProductKeyBtn = (Button) findViewById(ViewIds.manualProductKeyBtn);
        this.ib_setting = (Button) findViewById(ViewIds.ib_setting);
        findViewById(ViewIds.faqBtn).setOnClickListener(this);
        if (this.instructionText != null) {
            this.instructionText.setText(ResourceHandler.INSTANCE.getStringValue(StringIds.QR_SCANNING_INSTRUCTION));
        }
        if (this.scanCodeText != null) {
            this.scanCodeText.setText(ResourceHandler.INSTANCE.getStringValue(StringIds.SCAN_CODE));
        }
        if (this.manualProductKeyBtn != null) {
            this.manualProductKeyBtn.setText(ResourceHandler.INSTANCE.getStringValue(StringIds.MANUALLY_ENTER_PRODUCT_KEY));
        }
        // Preference "P10010" decides whether the settings button is VISIBLE (0) or INVISIBLE (4).
        // The click listener is attached only in the visible case.
        if (AppLevelPreferencesManager.Companion.getInstance().getBoolean("P10010")) {
            this.ib_setting.setVisibility(0);
            this.ib_setting.setOnClickListener(this);
        } else {
            this.ib_setting.setVisibility(4);
        }
        // Launching with FROM_CLEAR_DATA hides the settings button regardless of the preference.
        if (this.fromClearData) {
            this.ib_setting.setVisibility(4);
        }
        this.manualProductKeyBtn.setOnClickListener(this);
        this.qrScannerButton = (ImageButton) findViewById(ViewIds.qrScannerButton);
        if (this.qrScannerButton != null) {
            this.qrScannerButton.setOnClickListener(this);
        }
        this.btnFlash = (ImageView) findViewById(ViewIds.btn_flash);
        this.btnFlash.setOnClickListener(this);
        // The flash button is GONE (8) on devices that do not report a camera flash.
        if (getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            this.btnFlash.setVisibility(0);
        } else {
            this.btnFlash.setVisibility(8);
        }
        // Scanner properties are set only when a back camera exists. Otherwise manual entry is
        // offered immediately.
        if (hasCamera()) {
            LibLogger.INSTANCE.d(TAG, "hasCamera");
            setScannerProperties();
        } else {
            LibLogger.INSTANCE.d(TAG, "no Camera");
            openProductKeyDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LibLogger.INSTANCE.d(TAG, "onPause");
        turnOffFlash();
        // The flash is turned off and the camera stopped on every pause. Whether the camera had
        // been running is kept so onResume can restart it.
        this.restartCameraOnResume = this.cameraRunning;
        this.cameraRunning = false;
        this.qrCodeScanner.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LibLogger.INSTANCE.d(TAG, "onRequestPermissionsResult");
        // An empty grantResults array, as when a permission request is interrupted, is ignored.
        if (grantResults.length > 0) {
            // cases have no breaks: each one continues into the next
            switch (requestCode) {
                // Request 1 reads grantResults[1], so it expects two results. Because the cases
                // fall through, it also runs the case 2 and case 11 checks on grantResults[0].
                case 1:
                    if (grantResults[0] != 0) {
                        Toast.makeText(this, ResourceHandler.INSTANCE.getStringValue(StringIds.CAMERA_PERMISSION), 0).show();
                    } else if (grantResults[1] != 0) {
                        Toast.makeText(this, ResourceHandler.INSTANCE.getStringValue(StringIds.STORAGE_ERROR), 0).show();
                        openProductKeyDialog();
                    } else {
                        closeProductKeyDialog();
                    }
                // For request 2, a grant closes the dialog here and then, through case 11, also
                // starts the scanner.
                case 2:
                    if (grantResults[0] != 0) {
                        Toast.makeText(this, ResourceHandler.INSTANCE.getStringValue(StringIds.STORAGE_ERROR), 0).show();
                        openProductKeyDialog();
                    } else {
                        closeProductKeyDialog();
                    }
                // For the camera request, a denial shows the STORAGE_ERROR text and opens manual
                // entry. A grant starts the scanner and closes any open dialog.
                case 11:
                    if (grantResults[0] != 0) {
                        Toast.makeText(this, ResourceHandler.INSTANCE.getStringValue(StringIds.STORAGE_ERROR), 0).show();
                        openProductKeyDialog();
                    } else {
                        startQrScanner();
                        closeProductKeyDialog();
                    }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the restart, so a later resume does not restart the camera
        // again unless onPause sets it anew.
        if (this.restartCameraOnResume) {
            this.restartCameraOnResume = false;
            startQrScanner();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LibLogger.INSTANCE.d(TAG, "onStart");
        // Runs each time the activity becomes visible. That includes the first launch, where this
        // call also triggers the camera permission request.
        startQrScanner();
    }
}
