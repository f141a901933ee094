/*
 * Re-exports the flash-on and flash-off icon ids from the generated R class.
 */
package app.res;

import com.reflexisinc.reflexisess43.R;

/**
 * Drawable resource ids used by the QR-code scanner.
 */
public final class DrawableIds {
    public static final int ic_flash_on = R.drawable.ic_flash_on;
    public static final int ic_flash_off = R.drawable.ic_flash_off;
}
