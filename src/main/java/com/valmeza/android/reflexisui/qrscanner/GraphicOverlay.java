/*
 * A bare View: only the constructor that XML inflation uses is given, and nothing is drawn here.
 */
package com.valmeza.android.reflexisui.qrscanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent view laid over the camera preview; the trackers of the scanner are given it to draw
 * on.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
