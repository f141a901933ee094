/*
 * Dismisses a SettingDialog when clicked; kinds 0 and 1 act the same, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ess.ui.SettingDialog;

public final class DialogDismissClickListener4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target is cast only when clicked, so a target that is not a SettingDialog fails at that
     * point with a ClassCastException.
     */
    public DialogDismissClickListener4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((SettingDialog) this.target).dismiss();
            } else {
                throw null;
            }
        } else {
            ((SettingDialog) this.target).dismiss();
        }
    }
}
