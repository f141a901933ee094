/*
 * Re-exports two colour ids from the generated R class as constants.
 */
package app.res;

import com.reflexisinc.reflexisess43.R;

/**
 * Color resource ids used by the QR-code scanner.
 */
public final class ColorIds {
    public static final int account_red = R.color.account_red;
    public static final int account_colorAccent = R.color.account_colorAccent;
}
