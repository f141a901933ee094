/*
 * Copies colour ids from the generated R class into constants, so the picker code reads them from
 * one place.
 */
package app.dialog;

import com.reflexisinc.reflexisess43.R;

/**
 * Colour resource ids used by the picker classes.
 */
public final class ColorRes {
    public static final int divider_grey = R.color.divider_grey;
    public static final int selected_text_color = R.color.selected_text_color;
    public static final int text_grey = R.color.text_grey;
}
