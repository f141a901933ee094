/*
 * Face counterpart of BarcodeTrackerFactory for a Mobile Vision MultiProcessor: it holds the
 * overlay and a face listener that stays null until onScanEvent sets it.
 */
package app.qrscanner.tracking;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;

import com.valmeza.android.reflexisui.qrscanner.GraphicOverlay;
import com.valmeza.android.reflexisui.qrscanner.RfxQrReaderView;

/**
 * Makes one tracker per face found and keeps the face listener set through onScanEvent.
 */
public class FaceTrackerFactory implements MultiProcessor.Factory<Face> {
    public final GraphicOverlay overlay;
    public RfxQrReaderView.FaceIdListener listener;

    public FaceTrackerFactory(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public void onScanEvent(RfxQrReaderView.FaceIdListener listener) {
        // Replaces any earlier listener; passing null clears it.
        this.listener = listener;
    }

    @Override
    public Tracker<Face> create(Face face) {
        return new Tracker<>();
    }
}
