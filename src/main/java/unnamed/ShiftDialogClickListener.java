/*
 * Handles clicks in the additional-work dialog held in host. Mode 0 dismisses the dialog, and
 * modes 2 to 5 each check one radio: any duration, custom duration, any time or custom time. Mode
 * 1 checks the duration input and builds a post object in minutes. It takes a unit id from the
 * release info for the shift date, or else from the stored associate's home unit. It then opens
 * the next dialog and hides this one. A duration error shows text in errorTV and returns before
 * anything is opened.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.cache.GlobalPreferences;
import app.util.time.TimeFormatter;
import app.ui.ids.ViewIds;
import app.calendar.ui.DatePatterns;
import app.norsalin.AdditionalWorkDialog;
import app.norsalin.AssociateBasicDetailsToken2;
import app.norsalin.NorsalinFragment;

import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails;
import com.valmeza.android.rws.ess.model.ESSNorsalinAdditionalWorkPostObj;
import com.valmeza.android.rws.ess.schedule.model.ESSStoreIDNameData;
import com.reflexisinc.reflexisess43.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShiftDialogClickListener implements View.OnClickListener {
    // Selects which of the dialog's click actions this listener performs.
    public final int mode;
    public final Object host;

    public ShiftDialogClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ((AdditionalWorkDialog) host).dismiss();
                return;
            }
            case 1: {
                // The starting values are placeholders. Every path that reaches the next dialog
                // sets the duration and both times below, and only the date key and empty string
                // are kept as built.
                ESSNorsalinAdditionalWorkPostObj obj = new ESSNorsalinAdditionalWorkPostObj(0, 24 * 60, 0, "", ((AdditionalWorkDialog) host).getShiftDateSkey());
                RadioButton anyDurationRadio = (RadioButton) ((AdditionalWorkDialog) host).findViewById(ViewIds.anyDurationRadio);
                Intrinsics.checkNotNullExpressionValue(anyDurationRadio, "anyDurationRadio");
                // Any duration means a whole day: 24 * 60 = 1440 minutes.
                if (anyDurationRadio.isChecked()) {
                    obj.setDuration(24 * 60);
                } else {
                    EditText shiftDurationET = (EditText) ((AdditionalWorkDialog) host).findViewById(ViewIds.shiftDurationET);
                    Intrinsics.checkNotNullExpressionValue(shiftDurationET, "shiftDurationET");
                    // A blank entry, empty or only whitespace, shows one error text and returns.
                    if (!kotlin.text.StringsKt.isBlank(shiftDurationET.getText().toString())) {
                        EditText shiftDurationET2 = (EditText) ((AdditionalWorkDialog) host).findViewById(ViewIds.shiftDurationET);
                        Intrinsics.checkNotNullExpressionValue(shiftDurationET2, "shiftDurationET");
                        // The parsed duration must be above zero. An entry that parses to 0 or
                        // less shows a second error text and returns, leaving obj unused.
                        if (((AdditionalWorkDialog) host).parseDuration(shiftDurationET2.getText().toString()) <= 0) {
                            TextView errorTV = (TextView) ((AdditionalWorkDialog) host).findViewById(ViewIds.errorTV);
                            Intrinsics.checkNotNullExpressionValue(errorTV, "errorTV");
                            errorTV.setText(((AdditionalWorkDialog) host).getContext().getText(R.string.R_1000000002861));
                            TextView errorTV2 = (TextView) ((AdditionalWorkDialog) host).findViewById(ViewIds.errorTV);
                            Intrinsics.checkNotNullExpressionValue(errorTV2, "errorTV");
                            errorTV2.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            EditText shiftDurationET3 = (EditText) ((AdditionalWorkDialog) host).findViewById(ViewIds.shiftDurationET);
                            Intrinsics.checkNotNullExpressionValue(shiftDurationET3, "shiftDurationET");
                            // The text is parsed a second time here to store the value that passed
                            // the check.
                            obj.setDuration(((AdditionalWorkDialog) host).parseDuration(shiftDurationET3.getText().toString()));
                        }
                    } else {
                        TextView errorTV = (TextView) ((AdditionalWorkDialog) host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkNotNullExpressionValue(errorTV, "errorTV");
                        errorTV.setText(((AdditionalWorkDialog) host).getContext().getText(R.string.R_1000000002725));
                        TextView errorTV2 = (TextView) ((AdditionalWorkDialog) host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkNotNullExpressionValue(errorTV2, "errorTV");
                        errorTV2.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                RadioButton anyTimeRadio = (RadioButton) ((AdditionalWorkDialog) host).findViewById(ViewIds.anyTimeRadio);
                Intrinsics.checkNotNullExpressionValue(anyTimeRadio, "anyTimeRadio");
                // Any time spans the whole day, from minute 0 to minute 1440.
                if (anyTimeRadio.isChecked()) {
                    obj.setStartTime(0);
                    obj.setEndTime(24 * 60);
                } else {
                    EditText fromTimeET = (EditText) ((AdditionalWorkDialog) host).findViewById(ViewIds.fromTimeET);
                    Intrinsics.checkNotNullExpressionValue(fromTimeET, "fromTimeET");
                    // Custom times are converted to minutes by TimeFormatter.parseMinutes, using
                    // the time-only pattern for both fields.
                    obj.setStartTime(TimeFormatter.parseMinutes(fromTimeET.getText().toString(), DatePatterns.ACCESSOR.getTimeOnly()));
                    EditText toTimeET = (EditText) ((AdditionalWorkDialog) host).findViewById(ViewIds.toTimeET);
                    Intrinsics.checkNotNullExpressionValue(toTimeET, "toTimeET");
                    obj.setEndTime(TimeFormatter.parseMinutes(toTimeET.getText().toString(), DatePatterns.ACCESSOR.getTimeOnly()));
                }
                String str;
                // If release info has an entry for this shift date, the first store in its list
                // supplies the unit id. A null entry throws NullPointerException, and an empty
                // list makes get(0) throw IndexOutOfBoundsException.
                if (((AdditionalWorkDialog) host).getReleaseInfo().containsKey(((AdditionalWorkDialog) host).getShiftDateSkey())) {
                    Object storeList = ((AdditionalWorkDialog) host).getReleaseInfo().get(((AdditionalWorkDialog) host).getShiftDateSkey());
                    if (storeList == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    str = ((ESSStoreIDNameData) ((List) storeList).get(0)).getUnitId();
                } else {
                    // Otherwise the associate details cached in GlobalPreferences under
                    // "ASSOCIATE_BASIC_DETAIL" must exist; if they are missing, this throws a
                    // NullPointerException.
                    Object details = GlobalPreferences.getInstance().getObject(new AssociateBasicDetailsToken2().getType(), "ASSOCIATE_BASIC_DETAIL");
                    if (details == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    str = ((ESSAssociateBasicDetails) details).getHomeUnitId();
                }
                // This dialog is handed to the next one and then hidden, not dismissed, so it is
                // still there to be shown again.
                NorsalinFragment.NorsalinDialogs.showAdditionalWorkDialog(((AdditionalWorkDialog) host).getPContext(), (AdditionalWorkDialog) host, str, ((AdditionalWorkDialog) host).getRequestCode(), obj, ((AdditionalWorkDialog) host).getCallback());
                ((AdditionalWorkDialog) host).hide();
                return;
            }
            case 2: {
                RadioButton anyDurationRadio = (RadioButton) ((AdditionalWorkDialog) host).findViewById(ViewIds.anyDurationRadio);
                Intrinsics.checkNotNullExpressionValue(anyDurationRadio, "anyDurationRadio");
                // Modes 2 to 5 only check a radio. setChecked(true) on a radio that is already
                // checked changes nothing and fires no change listener.
                anyDurationRadio.setChecked(true);
                return;
            }
            case 3: {
                RadioButton customDurationRadio = (RadioButton) ((AdditionalWorkDialog) host).findViewById(ViewIds.customDurationRadio);
                Intrinsics.checkNotNullExpressionValue(customDurationRadio, "customDurationRadio");
                customDurationRadio.setChecked(true);
                return;
            }
            case 4: {
                RadioButton anyTimeRadio = (RadioButton) ((AdditionalWorkDialog) host).findViewById(ViewIds.anyTimeRadio);
                Intrinsics.checkNotNullExpressionValue(anyTimeRadio, "anyTimeRadio");
                anyTimeRadio.setChecked(true);
                return;
            }
            case 5: {
                RadioButton customTimeRadio = (RadioButton) ((AdditionalWorkDialog) host).findViewById(ViewIds.customTimeRadio);
                Intrinsics.checkNotNullExpressionValue(customTimeRadio, "customTimeRadio");
                customTimeRadio.setChecked(true);
                return;
            }
            default:
                // Any mode outside 0 to 5 throws a NullPointerException.
                throw null;
        }
    }
}
