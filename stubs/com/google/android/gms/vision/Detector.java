// Stand-in for com.google.android.gms.vision.Detector (Mobile Vision); see CameraSource in this
// folder. A frame given to receiveFrame is detected and the detections go to the processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    /** The items found in a frame, keyed by tracking id. */
    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        // Always reports ready, while the library's detectors report false until their native
        // parts are available.
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        Processor<T> current = processor;
        if (current != null) {
            // The detections carry only the items, without the frame metadata the library's
            // Detections also hold.
            current.receiveDetections(new Detections<>(items));
        }
    }

    public void release() {
        Processor<T> current = processor;
        processor = null;
        if (current != null) {
            current.release();
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
