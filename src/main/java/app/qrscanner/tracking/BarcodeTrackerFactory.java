/*
 * Factory that a Mobile Vision MultiProcessor calls for each newly detected barcode; every tracker
 * is an inner object that reads the factory's listener field. The listener can be replaced or
 * cleared at any time, and barcodes found afterwards go to the new one.
 */
package app.qrscanner.tracking;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import com.valmeza.android.reflexisui.qrscanner.GraphicOverlay;
import com.valmeza.android.reflexisui.qrscanner.RfxQrReaderView;

/**
 * Makes one tracker per barcode found; each new barcode's raw value goes to the listener set at
 * that time, if any.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    public final GraphicOverlay overlay;
    /**
     * Public and mutable, so the listener can change after detection has started.
     */
    public RfxQrReaderView.QrCodeListener listener;

    public BarcodeTrackerFactory(GraphicOverlay overlay, RfxQrReaderView.QrCodeListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // The barcode argument is not needed here; the tracker gets it through onNewItem.
        return new BarcodeTracker();
    }

    public class BarcodeTracker extends Tracker<Barcode> {
        @Override
        public void onNewItem(int id, Barcode item) {
            // A null listener drops the scan; the raw value is passed on as it is, without
            // parsing.
            if (listener != null) {
                listener.onQrCodeScanned(item.rawValue);
            }
        }
    }
}
