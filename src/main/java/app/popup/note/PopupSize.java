/*
 * BasePopupDialog.applySize turns each value into window dimensions; DYNAMIC is that dialog's
 * default.
 */
package app.popup.note;

/**
 * How much of the screen a popup takes: all of it, a fixed share of its height, or the height of
 * its content.
 */
public enum PopupSize {
    FULL_SCREEN,
    FIXED,
    DYNAMIC
}
