/*
 * Runnable that starts an alpha animation to 0 on the scanner's event popup, with the duration
 * read from the view; the popup stays in place, only transparent.
 */
package app.qrscanner.tracking;

import com.valmeza.android.reflexisui.qrscanner.RfxQrReaderView;

/**
 * Fades the scanner's event popup out over the view's fade-out duration.
 */
public class ViewFadeRunnable implements Runnable {
    public final RfxQrReaderView view;

    public ViewFadeRunnable(RfxQrReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        RfxQrReaderView.getEventPopup(view).animate().alpha(0f).setDuration(RfxQrReaderView.getPopupFadeOutDuration(view));
    }
}
