/*
 * Holds a blank 10 by 10 ARGB_8888 bitmap, created for each instance.
 */
package app.ui.common

import android.graphics.Bitmap

class PlaceholderBitmapHolder {
    @JvmField
    var placeholder = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
}
