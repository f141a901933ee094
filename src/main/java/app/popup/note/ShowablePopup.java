/*
 * Dialog's own public show() already satisfies this method, so BasePopupDialog implements it
 * without extra code.
 */
package app.popup.note;

/**
 * A popup that a click can open.
 */
public interface ShowablePopup {
    void show();
}
