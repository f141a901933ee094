// Stand-in for Google Mobile Vision (com.google.android.gms.vision, play-services-vision): camera
// source, detectors and trackers. The real detectors run in Google Play services and the camera
// source needs a camera, neither of which exists here. This camera source opens no camera; a test
// hands images to the detector itself (Detector.receiveFrame with a Frame of a Bitmap): the barcode
// detector decodes QR and other codes with ZXing, the face detector finds none, and the trackers of
// a MultiProcessor are told as with a camera.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private final Detector<?> detector;
    private final int facing;
    private final Size previewSize;
    private boolean running;

    private CameraSource(Detector<?> detector, int facing, Size previewSize) {
        this.detector = detector;
        this.facing = facing;
        this.previewSize = previewSize;
    }

    /** Starts the preview; there is no camera here, so nothing is captured. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        // No frame ever reaches the detector from this source, and no camera permission is
        // checked; the library opens the camera and feeds each preview frame to the detector.
        running = true;
        return this;
    }

    public CameraSource start() throws IOException {
        running = true;
        return this;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        detector.release();
    }

    public boolean isRunning() {
        return running;
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * Returns the requested size unchanged, while the library reports the size the camera actually
     * chose once it has started.
     */
    public Size getPreviewSize() {
        return previewSize;
    }

    public static class Builder {
        private final Detector<?> detector;
        private int facing = CAMERA_FACING_BACK;
        private Size previewSize = new Size(1024, 768);

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            previewSize = new Size(width, height);
            return this;
        }

        /**
         * Autofocus and frame rate are accepted but ignored.
         */
        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, facing, previewSize);
        }
    }
}
