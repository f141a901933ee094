/*
 * Handles the controls of an ESSSettingActivity, with the type choosing one of seven actions. The
 * actions cover the fingerprint toggle, mail and feedback, going back, camera permission before
 * the QR reader, location setup and clearing stored fingerprint data. Several actions start
 * activities with request codes that the activity's result and permission callbacks must match.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.ids.ViewIds;
import app.login.web.FingerprintHelper;
import com.valmeza.android.rws.ess.home.ESSLocationActivity;
import com.valmeza.android.rws.ess.setting.ESSQrReaderActivity;
import com.valmeza.android.rws.ess.setting.ESSSettingActivity;
import com.reflexisinc.reflexisess43.R;
import kotlin.jvm.internal.Intrinsics;
import app.ess.api.ArrayHelper;

public final class SettingsClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public SettingsClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            // Reads the checkbox after the click, so isChecked is the new state the user just set.
            case 0:
                CheckBox cbEnableFingerprint = (CheckBox) ((ESSSettingActivity) target).findViewById(ViewIds.cbEnableFingerprint);
                Intrinsics.checkNotNullExpressionValue(cbEnableFingerprint, "cbEnableFingerprint");
                if (cbEnableFingerprint.isChecked()) {
                    // Turning fingerprint on starts setup only when the device reports support;
                    // otherwise a message is shown and the box is unchecked again, so it never
                    // stays on without support.
                    if (ArrayHelper.hasFingerprintSupport((ESSSettingActivity) target)) {
                        ESSSettingActivity.startFingerprintSetup((ESSSettingActivity) target);
                    } else {
                        ESSSettingActivity essSettingActivity = (ESSSettingActivity) target;
                        String string = essSettingActivity.getString(R.string.R_1000000002391);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.R_1000000002391)");
                        essSettingActivity.showMessage(false, string);
                        CheckBox cbEnableFingerprint2 = (CheckBox) ((ESSSettingActivity) target).findViewById(ViewIds.cbEnableFingerprint);
                        Intrinsics.checkNotNullExpressionValue(cbEnableFingerprint2, "cbEnableFingerprint");
                        cbEnableFingerprint2.setChecked(false);
                    }
                } else {
                    // Turning it off only clears the enabled flag in FingerprintHelper's prefs;
                    // case 6 wipes all stored fingerprint data.
                    FingerprintHelper.FingerprintPrefs.setEnabled(false);
                }


                break;
            case 1:
                FragmentActivity activity = (ESSSettingActivity) target;
                // The mail intent is wrapped in a system chooser and started for a result under
                // code 3524.
                activity.startActivityForResult(Intent.createChooser(ESSSettingActivity.Companion.startMailActivity(activity), "Send mail..."), 3524);
                break;
            case 2:
                ((ESSSettingActivity) target).onBackPressed();
                break;
            case 3:
                ESSSettingActivity.sendFeedback((ESSSettingActivity) target);
                break;
            case 4:
                // Without camera permission, permission is requested under code 6848 and the
                // reader is not started here; with it, the QR reader starts under code 6838.
                if (ContextCompat.checkSelfPermission((ESSSettingActivity) target, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((ESSSettingActivity) target, new String[]{Manifest.permission.CAMERA}, 6848);
                } else {
                    ESSQrReaderActivity.Companion.startQrReader((ESSSettingActivity) target, 6838);
                }
                break;
            case 5:

                // Acts only while location is off: it updates the state, opens ESSLocationActivity
                // for code 9999 and refreshes; when location is already on, the click does
                // nothing.
                if (!ESSSettingActivity.getLocationState((ESSSettingActivity) target).enabled) {
                    ESSSettingActivity.getLocationState((ESSSettingActivity) target).update();
                    Intent intent = new Intent((ESSSettingActivity) target, ESSLocationActivity.class);
                    ((ESSSettingActivity) target).startActivityForResult(intent, 9999);
                    ((ESSSettingActivity) target).refreshLocation();
                }

                break;
            case 6:
                // Clears every entry in FingerprintHelper's preferences, then unchecks the box and
                // hides the reset option so the screen matches the empty store.
                FingerprintHelper.getInstance().edit().clear().apply();
                CheckBox cbEnableFingerprint4 = (CheckBox) ((ESSSettingActivity) target).findViewById(ViewIds.cbEnableFingerprint);
                Intrinsics.checkNotNullExpressionValue(cbEnableFingerprint4, "cbEnableFingerprint");
                cbEnableFingerprint4.setChecked(false);

                TextView tvResetCredentials = (TextView) ((ESSSettingActivity) target).findViewById(ViewIds.tvResetCredentials);
                Intrinsics.checkNotNullExpressionValue(tvResetCredentials, "tvResetCredentials");
                tvResetCredentials.setVisibility(View.GONE);
                break;
            default:
                throw null;
        }
    }
}
