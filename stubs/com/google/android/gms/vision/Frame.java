// Stand-in for com.google.android.gms.vision.Frame (Mobile Vision); see CameraSource in this folder.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/** One image handed to a detector. */
public class Frame {
    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            // Builds even when no bitmap was set, unlike the library, which throws an
            // IllegalStateException for a frame without image data.
            return new Frame(bitmap);
        }
    }
}
