/*
 * Only ids; the true or false answer comes from resolving them against the current configuration.
 */
package app.res.account.ids;

import com.reflexisinc.reflexisess43.R;

/**
 * Bool resource ids that tell the device form (values differ per resource qualifier).
 */
public final class BoolIds {
    public static final int account_isLandscape = R.bool.account_isLandscape;
    public static final int account_isTablet = R.bool.account_isTablet;
}
