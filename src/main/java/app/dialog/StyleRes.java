/*
 * Exposes the id of the animation style used by the picker dialogs.
 */
package app.dialog;

import com.reflexisinc.reflexisess43.R;

/**
 * Style resource ids used by the picker dialogs.
 */
public final class StyleRes {
    public static final int DialogAnimation = R.style.DialogAnimation;
}
