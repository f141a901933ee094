/*
 * One listener class serves two views of SettingDialog, which are told apart by type. Both dismiss
 * the dialog held in target, which must be a SettingDialog or the cast fails on click.
 */
package unnamed;

import android.view.View;

import app.ess.ui.SettingDialog;

/**
 * Closes the diagnostics dialog: type 0 is its cancel text, type 1 its corner icon.
 */
public final class SettingDialogClickListener implements View.OnClickListener {
    // selects the view this listener is set on
    public final int type;
    public final Object target;

    public SettingDialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
            case 1:
                ((SettingDialog) target).dismiss();
                break;
            default:
                // The constructor accepts any int, so an unknown type only fails when the view is
                // clicked.
                throw new IllegalStateException("type " + type);
        }
    }
}
