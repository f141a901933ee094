/*
 * Shows a camera preview that scans for QR codes and faces at the same time, with an optional
 * scanning line sweeping over it and a popup that reports scan results. Construction reads the XML
 * attributes, inflates the child views, starts the line animation and then builds and starts the
 * camera source, in that order. One MultiDetector sends each camera frame to both a face detector
 * and a barcode detector. Each detector's processor gets trackers from a factory tied to the
 * shared face overlay. The QR listener set later is pushed into the barcode factory, which was
 * built before any listener existed.
 */
package com.valmeza.android.reflexisui.qrscanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import app.dialog.DrawableIds;
import app.dialog.LayoutIds;
import app.dialog.ViewIds;
import app.qrscanner.tracking.BarcodeTrackerFactory;
import app.qrscanner.tracking.FaceTrackerFactory;
import app.qrscanner.tracking.ViewFadeRunnable;

import com.reflexisinc.reflexisess43.R;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiDetector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.face.FaceDetector;

import java.io.IOException;

public class RfxQrReaderView extends RelativeLayout {
    public Context context;
    public CameraSource cameraSource;
    public View scannerLine;
    public LinearLayout eventPopup;
    public ImageView eventImage;
    public TextView eventMessage;
    public TextView scanMessage;
    public CameraSourcePreview preview;
    public TranslateAnimation lineAnimation;
    public int cameraFacing = CameraSource.CAMERA_FACING_FRONT;
    public int lineAnimationDurationInMillis = 2000;
    public int popupDelayInMillis = 3000;
    public int popUpFadeInDurationInMillis = 300;
    public int popUpFadeOutDurationInMillis = 1000;
    public float popUpAlpha = 0.9f;
    public String scanText;
    public MultiDetector detector;
    public boolean lineAnimationEnabled;
    public GraphicOverlay faceOverlay;
    public QrCodeListener qrCodeListener;
    public FaceTrackerFactory faceFactory;
    public BarcodeTrackerFactory barcodeFactory;

    public RfxQrReaderView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RfxQrReaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public RfxQrReaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Static accessors return the popup view and its fade-out duration for a given view instance,
     * so code outside the view can read them.
     */
    public static LinearLayout getEventPopup(RfxQrReaderView thiz) {
        return thiz.eventPopup;
    }

    public static int getPopupFadeOutDuration(RfxQrReaderView thiz) {
        return thiz.popUpFadeOutDurationInMillis;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the height is measured under the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Attributes are read before inflation because the facing, line duration and scan text are
     * used by the steps after it. Any attribute left out keeps its field default, so the line
     * animation stays off unless isLineAnimationEnabled is set. The TypedArray is recycled in
     * finally even if reading an attribute throws.
     */
    public final void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray storedAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.rfxQRStyleable, 0, 0);
        try {
            if (storedAttributes.hasValue(R.styleable.rfxQRStyleable_cameraFacing)) {
                // Any stored value other than the back-camera constant falls through to the front
                // camera.
                int cameraId = storedAttributes.getInt(R.styleable.rfxQRStyleable_cameraFacing, CameraSource.CAMERA_FACING_FRONT);
                if (cameraId == CameraSource.CAMERA_FACING_BACK) {
                    cameraFacing = CameraFacing.getFacingValue(CameraFacing.BACK);
                } else {
                    cameraFacing = CameraFacing.getFacingValue(CameraFacing.FRONT);
                }
            }
            lineAnimationDurationInMillis = storedAttributes.getInt(R.styleable.rfxQRStyleable_lineAnimationDurationInMillis, lineAnimationDurationInMillis);
            lineAnimationEnabled = storedAttributes.getBoolean(R.styleable.rfxQRStyleable_isLineAnimationEnabled, lineAnimationEnabled);
            popupDelayInMillis = storedAttributes.getInt(R.styleable.rfxQRStyleable_popupDelayInMillis, popupDelayInMillis);
            popUpFadeInDurationInMillis = storedAttributes.getInt(R.styleable.rfxQRStyleable_popUpFadeInDurationInMillis, popUpFadeInDurationInMillis);
            popUpFadeOutDurationInMillis = storedAttributes.getInt(R.styleable.rfxQRStyleable_popUpFadeOutDurationInMillis, popUpFadeOutDurationInMillis);
            popUpAlpha = storedAttributes.getFloat(R.styleable.rfxQRStyleable_popUpAlpha, popUpAlpha);
            scanText = storedAttributes.getString(R.styleable.rfxQRStyleable_scanText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            storedAttributes.recycle();
        }
        LayoutInflater.from(context).inflate(LayoutIds.rfx_qr_reader_view, this);
        SurfaceView surfaceView = findViewById(ViewIds.surfaceView);
        ImageView qrBracket = findViewById(ViewIds.ivQRBracket);
        scannerLine = findViewById(ViewIds.scannerLine);
        eventPopup = findViewById(ViewIds.llEventPopup);
        eventImage = findViewById(ViewIds.ivEvent);
        eventMessage = findViewById(ViewIds.tvEventMessage);
        scanMessage = findViewById(ViewIds.tvScanMessage);
        preview = findViewById(ViewIds.preview);
        faceOverlay = findViewById(ViewIds.faceOverlay);
        scanMessage.setText(scanText);
        // X stays fixed at 0 while Y goes from 0 to 1.0 of the parent's height, so the line sweeps
        // top to bottom. With REVERSE and INFINITE repeat it then sweeps back up, and so on. At
        // the default 2000 ms, each one-way pass takes two seconds.
        lineAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        lineAnimation.setDuration(lineAnimationDurationInMillis);
        lineAnimation.setRepeatCount(Animation.INFINITE);
        lineAnimation.setRepeatMode(Animation.REVERSE);
        lineAnimation.setInterpolator(new LinearInterpolator());
        startLineAnimation();
        createCameraSource(context, cameraFacing);
    }

    /**
     * Does nothing when cameraSource is null. If the preview fails to start, the source is
     * released and set to null, so later calls skip starting it.
     */
    public void startCameraSource() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        availability.isGooglePlayServicesAvailable(context);

        if (cameraSource != null) {
            try {
                preview.start(cameraSource, faceOverlay);
            } catch (IOException e) {
                Log.e("RfxQrReaderView", "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Each MultiProcessor asks its factory for a tracker per detected face or barcode, and both
     * factories draw on faceOverlay. The listener passed to the barcode factory is whatever
     * qrCodeListener holds at this moment. During init that is still null, which is why
     * setQrCodeListener also updates the factory. The preview size of 1024x768 and 30 fps are
     * requests that the camera source is asked to meet.
     */
    public void createCameraSource(Context context, int facing) {
        FaceDetector faceDetector = new FaceDetector.Builder(context).setTrackingEnabled(true).setClassificationType(FaceDetector.ALL_CLASSIFICATIONS).build();
        faceFactory = new FaceTrackerFactory(faceOverlay);
        faceDetector.setProcessor(new MultiProcessor.Builder(faceFactory).build());

        Detector barcodeDetector = new BarcodeDetector.Builder(context).build();
        barcodeFactory = new BarcodeTrackerFactory(faceOverlay, qrCodeListener);
        barcodeDetector.setProcessor(new MultiProcessor.Builder(barcodeFactory).build());
        detector = new MultiDetector.Builder().add(faceDetector).add(barcodeDetector).build();
        cameraSource = new CameraSource.Builder(context, detector).setFacing(facing).setRequestedPreviewSize(1024, 768).setAutoFocusEnabled(true).setRequestedFps(30f).build();
        startCameraSource();
    }

    @Nullable
    public QrCodeListener getQrCodeListener() {
        return qrCodeListener;
    }

    /**
     * Also updates the barcode factory built in createCameraSource, so barcodes scanned from now
     * on reach the new listener. This relies on init having run first so that barcodeFactory is
     * set.
     */
    public void setQrCodeListener(@NonNull QrCodeListener qrCodeListener) {
        this.qrCodeListener = qrCodeListener;
        barcodeFactory.listener = qrCodeListener;
    }

    @UiThread
    public void showEventPopup(final boolean success, @NonNull final String message) {
        if (success) {
            eventImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.dialog_success));
        } else {
            eventImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.dialog_error));
        }
        eventMessage.setText(message);
        eventPopup.animate().alpha(popUpAlpha).setDuration(popUpFadeInDurationInMillis);
        new Handler(Looper.getMainLooper()).postDelayed(new ViewFadeRunnable(this), popupDelayInMillis);
    }

    public void startLineAnimation() {
        try {
            // Starts only when the animation is enabled by attribute and the line view exists in
            // the inflated layout. Once started, it repeats without end.
            if (lineAnimationEnabled && scannerLine != null) {
                scannerLine.startAnimation(lineAnimation);
                scannerLine.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CameraSourcePreview getCameraSourcePreview() {
        return preview;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    /**
     * Only stores the new value; the camera source already built keeps its facing until
     * createCameraSource is called again.
     */
    public void setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = CameraFacing.getFacingValue(cameraFacing);
    }

    public CameraSource getCameraSource() {
        return cameraSource;
    }

    public int getLineAnimationDurationInMillis() {
        return lineAnimationDurationInMillis;
    }

    /**
     * Also updates the existing animation, so a running sweep takes on the new per-pass length.
     */
    public void setLineAnimationDurationInMillis(int lineAnimationDurationInMillis) {
        try {
            this.lineAnimationDurationInMillis = lineAnimationDurationInMillis;
            if (lineAnimation != null) {
                lineAnimation.setDuration(this.lineAnimationDurationInMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FaceIdListener getFaceIdListener() {
        return null;
    }

    /**
     * Hands the listener to the face tracker factory built in createCameraSource, which must
     * therefore have run first.
     */
    public void setFaceIdListener(FaceIdListener faceIdListener) {
        faceFactory.onScanEvent(faceIdListener);
    }

    /**
     * Pairs each choice with its CameraSource facing constant, which is the int stored in
     * cameraFacing.
     */
    public enum CameraFacing {
        BACK(CameraSource.CAMERA_FACING_BACK),
        FRONT(CameraSource.CAMERA_FACING_FRONT);

        public int value;

        CameraFacing(int id) {
            value = id;
        }

        public static int getFacingValue(CameraFacing facing) {
            return facing.value;
        }
    }

    public interface FaceIdListener {

    }

    /**
     * Receives the decoded text of each scanned QR code through the barcode tracker factory.
     */
    public interface QrCodeListener {
        void onQrCodeScanned(String qrString);
    }
}
