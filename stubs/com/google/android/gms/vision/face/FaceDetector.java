// Stand-in for com.google.android.gms.vision.face.FaceDetector (Mobile Vision); see
// stubs/com/google/android/gms/vision/CameraSource.java. Finds no faces.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public class FaceDetector extends Detector<Face> {
    public static final int NO_CLASSIFICATIONS = 0;
    public static final int ALL_CLASSIFICATIONS = 1;

    private FaceDetector() {
    }

    /**
     * Every frame gives an empty array in this stub; Mobile Vision's detector returns the faces it
     * finds.
     */
    @Override
    public SparseArray<Face> detect(Frame frame) {
        return new SparseArray<>();
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean enabled) {
            return this;
        }

        public Builder setClassificationType(int type) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
