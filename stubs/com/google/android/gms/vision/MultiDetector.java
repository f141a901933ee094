// Stand-in for com.google.android.gms.vision.MultiDetector (Mobile Vision); see CameraSource in
// this folder. Hands each frame to every detector it holds.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MultiDetector extends Detector<Object> {
    private final List<Detector<?>> detectors;

    private MultiDetector(List<Detector<?>> detectors) {
        this.detectors = detectors;
    }

    @Override
    public SparseArray<Object> detect(Frame frame) {
        throw new UnsupportedOperationException("A MultiDetector only passes frames on; use receiveFrame");
    }

    @Override
    public void receiveFrame(Frame frame) {
        for (Detector<?> detector : detectors) {
            detector.receiveFrame(frame);
        }
    }

    @Override
    public void release() {
        for (Detector<?> detector : detectors) {
            detector.release();
        }
    }

    public static class Builder {
        private final List<Detector<?>> detectors = new ArrayList<>();

        public Builder add(Detector<?> detector) {
            detectors.add(detector);
            return this;
        }

        /**
         * An empty builder here gives a MultiDetector that reaches no detector; Mobile Vision's
         * build throws a RuntimeException instead.
         */
        public MultiDetector build() {
            return new MultiDetector(new ArrayList<>(detectors));
        }
    }
}
