// Stand-in for com.google.android.gms.vision.face.Face (Mobile Vision); see
// stubs/com/google/android/gms/vision/CameraSource.java.
package com.google.android.gms.vision.face;

public class Face {
    private final int id;

    public Face(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
