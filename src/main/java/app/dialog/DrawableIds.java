/*
 * Copies drawable ids from the generated R class into constants, so the dialog and widget code
 * refers to them by one name each. This holds icons as well as backgrounds.
 */
package app.dialog;

import com.reflexisinc.reflexisess43.R;

/**
 * Drawable resource ids used by the dialog and widget classes.
 */
public final class DrawableIds {
    public static final int ic_dialoguesuccess = R.drawable.ic_dialoguesuccess;
    public static final int ic_dialogueerror = R.drawable.ic_dialogueerror;
    public static final int ic_dialoguealert = R.drawable.ic_dialoguealert;
    public static final int dialog_success = R.drawable.dialog_success;
    public static final int dialog_error = R.drawable.dialog_error;
    public static final int secondary_circle = R.drawable.secondary_circle;
}
