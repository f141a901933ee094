// Stand-in for com.google.android.gms.vision.Tracker (Mobile Vision); see CameraSource in this
// folder.
package com.google.android.gms.vision;

/** Follows one detected item from its first detection until it is gone. */
public class Tracker<T> {
    public void onNewItem(int id, T item) {
    }

    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    public void onMissing(Detector.Detections<T> detections) {
    }

    public void onDone() {
    }
}
