/*
 * Re-exports five layout ids from the generated R class as static constants, so screens can
 * inflate them through this class; each value is copied when the class is first loaded.
 */
package app.res;

import com.reflexisinc.reflexisess43.R;

/**
 * Layout resource ids used by the account settings and QR-code screens.
 */
public final class LayoutIds {
    public static final int activity_utils_setting = R.layout.activity_utils_setting;
    public static final int activity_qrcode_scanner = R.layout.activity_qrcode_scanner;
    public static final int layout_faq = R.layout.layout_faq;
    public static final int fragment_manual_product_key = R.layout.fragment_manual_product_key;
    public static final int qr_scan_option_item = R.layout.qr_scan_option_item;
}
