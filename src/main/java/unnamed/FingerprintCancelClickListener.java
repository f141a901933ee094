/*
 * Handles two buttons on a LoginWebFragment. Kind 0 hands the click to the static
 * onConfirmClicked. Kind 1 unchecks cbEnableFingerprint on the host's owner fragment and then
 * dismisses. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import app.ui.ids.ViewIds;
import app.ess.ui.FingerprintDialogCallback;
import app.login.web.LoginWebFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FingerprintCancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FingerprintCancelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // With no host attached, the kind-1 click does nothing, not even dismissing.
                if (((LoginWebFragment) this.target).getHost() != null) {
                    // The host is cast to FingerprintDialogCallback, so it must be one; the
                    // checkbox comes from its owner fragment's cached view lookup, not from this
                    // fragment's views.
                    CheckBox checkBox = (CheckBox) ((FingerprintDialogCallback) ((LoginWebFragment) this.target).getHost()).owner.fragment
                            ._$_findCachedViewById(ViewIds.cbEnableFingerprint);
                    Intrinsics.checkExpressionValueIsNotNull(checkBox, "cbEnableFingerprint");
                    checkBox.setChecked(false);
                    ((LoginWebFragment) this.target).dismiss();
                    return;
                }
                return;
            }
            throw null;
        }
        LoginWebFragment.onConfirmClicked((LoginWebFragment) this.target);
    }
}
