/*
 * Handles the clicks of the swap-shift popup, with the action number given at construction
 * choosing the behaviour and the host cast to that popup on each click. Actions 0 and 1 close the
 * popup and then either reopen or also close the previous popup. Actions 3 to 6 check one of the
 * duration or time radio buttons. Action 2 validates the form in a fixed order (duration, start
 * time, weekdays, location) and stops at the first problem, flashing that section and showing an
 * error text. When every check passes, it builds a swap request detail and hands it, with the
 * popup, to the swap-shift dialog before hiding the popup.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util.time.TimeFormatter;
import app.ui.ids.ViewIds;
import app.calendar.ui.DatePatterns;
import app.norsalin.SwapShiftPopup;
import app.norsalin.NorsalinFragment;
import app.ui.common.BackgroundColorAnimator;

import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData;
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData;
import com.valmeza.android.rws.ess.util.RUIMultiSwitch;
import com.reflexisinc.reflexisess43.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NorsalinDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the branch taken in onClick; values outside 0 to 6 throw a NullPointerException.
     */
    public final int action;
    /**
     * The popup whose views are read and updated. Every branch casts it to SwapShiftPopup, so any
     * other host type fails with a ClassCastException on click.
     */
    public final Object host;

    public NorsalinDialogClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Back: dismisses this popup and shows the previous one again, so getPrevPopup must
            // not return null here.
            case 0:
                ((SwapShiftPopup) this.host).dismiss();
                ((SwapShiftPopup) this.host).getPrevPopup().show();
                return;
            // Close: dismisses this popup and the previous one, ending the whole flow.
            case 1:
                ((SwapShiftPopup) this.host).dismiss();
                ((SwapShiftPopup) this.host).getPrevPopup().dismiss();
                return;
            case 2: {
                // A fresh detail object is built on each click, so nothing from an earlier
                // rejected attempt carries over.
                ESSNorsalinShiftRequestData.ESSSwapRequestDetails swapRequestDetail = new ESSNorsalinShiftRequestData.ESSSwapRequestDetails();
                // Views are looked up again through findViewById at every use rather than held, so
                // each read sees the popup's current view state.
                RadioButton anyDurationRadio = (RadioButton) ((SwapShiftPopup) this.host).findViewById(ViewIds.anyDurationRadio);
                // checkExpressionValueIsNotNull throws if a lookup returns null, so every id used
                // here must exist in the popup's layout.
                Intrinsics.checkExpressionValueIsNotNull(anyDurationRadio, "anyDurationRadio");
                // Any duration stores the widest bounds, 0 to 1440, and skips all duration checks.
                if (anyDurationRadio.isChecked()) {
                    swapRequestDetail.setMinDuration(0);
                    swapRequestDetail.setMaxDuration(1440);
                } else {
                    // Both custom bounds go through the popup's toMinutes before the blank check
                    // below, so toMinutes also receives blank text. A blank field is only rejected
                    // afterwards.
                    EditText editText = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.fromDurationET);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "fromDurationET");
                    swapRequestDetail.setMinDuration(((SwapShiftPopup) this.host).toMinutes(editText.getText().toString()));
                    editText = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.toDurationET);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "toDurationET");
                    swapRequestDetail.setMaxDuration(((SwapShiftPopup) this.host).toMinutes(editText.getText().toString()));
                    EditText editText2 = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.fromDurationET);
                    Intrinsics.checkExpressionValueIsNotNull(editText2, "fromDurationET");
                    // Blank means empty or whitespace only. The second field is read only when the
                    // first is filled, so durationMissing is true if either field is blank.
                    boolean durationMissing = StringsKt.isBlank(editText2.getText().toString());
                    if (!durationMissing) {
                        editText = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.toDurationET);
                        Intrinsics.checkExpressionValueIsNotNull(editText, "toDurationET");
                        durationMissing = StringsKt.isBlank(editText.getText().toString());
                    }
                    // Each failure path flashes the section holding the faulty input, shows its
                    // own string resource in errorTV and returns. The popup stays open and no
                    // request is sent.
                    if (durationMissing) {
                        BackgroundColorAnimator backgroundColorAnimator = BackgroundColorAnimator.INSTANCE;
                        LinearLayout linearLayout = (LinearLayout) ((SwapShiftPopup) this.host).findViewById(ViewIds.customDurationLL);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "customDurationLL");
                        // Every failed section uses the same animation call with 400L and 2; only
                        // the target layout and the message differ.
                        backgroundColorAnimator.animate(linearLayout, 400L, 2);
                        TextView errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setText(((SwapShiftPopup) this.host).getContext().getString(R.string.R_1000000002838));
                        // The message is set before the view is made visible. Nothing in this
                        // listener hides errorTV again, so after a first error it stays shown
                        // until another error replaces its text.
                        errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Equal bounds pass and only a minimum above the maximum is rejected: 90 to 60
                    // minutes fails, while 60 to 60 is accepted.
                    if (swapRequestDetail.getMinDuration() > swapRequestDetail.getMaxDuration()) {
                        BackgroundColorAnimator backgroundColorAnimator = BackgroundColorAnimator.INSTANCE;
                        LinearLayout linearLayout = (LinearLayout) ((SwapShiftPopup) this.host).findViewById(ViewIds.customDurationLL);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "customDurationLL");
                        backgroundColorAnimator.animate(linearLayout, 400L, 2);
                        TextView errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setText(((SwapShiftPopup) this.host).getContext().getString(R.string.R_1000000002836));
                        errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached only when any duration is chosen or the custom duration passed its
                // checks.
                RadioButton anyTimeRadio = (RadioButton) ((SwapShiftPopup) this.host).findViewById(ViewIds.anyTimeRadio);
                Intrinsics.checkExpressionValueIsNotNull(anyTimeRadio, "anyTimeRadio");
                // Any time stores the same 0 to 1440 span and skips the time checks.
                if (anyTimeRadio.isChecked()) {
                    swapRequestDetail.setShiftStartTime(0);
                    swapRequestDetail.setShiftEndTime(1440);
                } else {
                    EditText editText = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.fromTimeET);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "fromTimeET");
                    // Start and end times are parsed as minutes using the time-only pattern, again
                    // before the blank check.
                    swapRequestDetail.setShiftStartTime(TimeFormatter.parseMinutes(editText.getText().toString(), DatePatterns.ACCESSOR.getTimeOnly()));
                    editText = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.toTimeET);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "toTimeET");
                    swapRequestDetail.setShiftEndTime(TimeFormatter.parseMinutes(editText.getText().toString(), DatePatterns.ACCESSOR.getTimeOnly()));
                    EditText editText3 = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.fromTimeET);
                    Intrinsics.checkExpressionValueIsNotNull(editText3, "fromTimeET");
                    boolean timeMissing = StringsKt.isBlank(editText3.getText().toString());
                    if (!timeMissing) {
                        editText = (EditText) ((SwapShiftPopup) this.host).findViewById(ViewIds.toTimeET);
                        Intrinsics.checkExpressionValueIsNotNull(editText, "toTimeET");
                        timeMissing = StringsKt.isBlank(editText.getText().toString());
                    }
                    // A blank start or end time flashes the custom time section instead of the
                    // duration one.
                    if (timeMissing) {
                        BackgroundColorAnimator backgroundColorAnimator = BackgroundColorAnimator.INSTANCE;
                        LinearLayout linearLayout = (LinearLayout) ((SwapShiftPopup) this.host).findViewById(ViewIds.customTimeLL);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "customTimeLL");
                        backgroundColorAnimator.animate(linearLayout, 400L, 2);
                        TextView errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setText(((SwapShiftPopup) this.host).getContext().getString(R.string.R_1000000002839));
                        errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Only a start after the end is rejected; a start equal to the end is
                    // accepted.
                    if (swapRequestDetail.getShiftStartTime() > swapRequestDetail.getShiftEndTime()) {
                        BackgroundColorAnimator backgroundColorAnimator = BackgroundColorAnimator.INSTANCE;
                        LinearLayout linearLayout = (LinearLayout) ((SwapShiftPopup) this.host).findViewById(ViewIds.customTimeLL);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "customTimeLL");
                        backgroundColorAnimator.animate(linearLayout, 400L, 2);
                        TextView errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setText(((SwapShiftPopup) this.host).getContext().getString(R.string.R_1000000002837));
                        errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // When every day button is active, the day block is skipped and shiftDays keeps
                // whatever the new detail object starts with.
                if (!((RUIMultiSwitch) ((SwapShiftPopup) this.host).findViewById(ViewIds.daysMS)).isAllActive()) {
                    // getButtonStates is read as Numbers in button order, and the loop index gives
                    // each day's 1-based position.
                    Iterable buttonStates = ((RUIMultiSwitch) ((SwapShiftPopup) this.host).findViewById(ViewIds.daysMS)).getButtonStates();
                    boolean daySelected;
                    if (((RUIMultiSwitch) ((SwapShiftPopup) this.host).findViewById(ViewIds.daysMS)).isAllActive()) {
                        swapRequestDetail.setShiftDays("");
                        daySelected = true;
                    } else {
                        daySelected = false;
                    }
                    // Selected days are stored as a comma separated list of 1-based day positions
                    int index = 0;
                    for (Number value : (Iterable<Number>) buttonStates) {
                        // Only an ACTIVE state counts as selected.
                        if (Intrinsics.compare(value.intValue(), RUIMultiSwitch.ACTIVE) == 0) {
                            String shiftDays = swapRequestDetail.getShiftDays();
                            // Example, starting from a blank shiftDays: the states ACTIVE,
                            // inactive, ACTIVE at positions 0, 1 and 2 give "1" and then "1,3". A
                            // comma is added only when the list so far is not blank.
                            swapRequestDetail.setShiftDays(new StringBuilder().append(shiftDays)
                                    .append(!StringsKt.isBlank(swapRequestDetail.getShiftDays()) ? "," : "").append(index + 1).toString());
                            daySelected = true;
                        }
                        index++;
                    }
                    // If no button state is ACTIVE, daySelected stays false and the user is asked
                    // to choose at least one day.
                    if (!daySelected) {
                        BackgroundColorAnimator backgroundColorAnimator = BackgroundColorAnimator.INSTANCE;
                        LinearLayout linearLayout = (LinearLayout) ((SwapShiftPopup) this.host).findViewById(ViewIds.daysLL);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "daysLL");
                        backgroundColorAnimator.animate(linearLayout, 400L, 2);
                        TextView errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setText(((SwapShiftPopup) this.host).getContext().getString(R.string.R_1000000002803));
                        errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                        errorText.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached only after the duration, time and day checks pass, so a location error
                // appears only when everything before it is valid.
                CheckBox checkBox = (CheckBox) ((SwapShiftPopup) this.host).findViewById(ViewIds.myLocationCB);
                Intrinsics.checkExpressionValueIsNotNull(checkBox, "myLocationCB");
                // Location is stored as one letter: both boxes checked give "B", only my location
                // gives "H" and only nearby gives "N". Neither checked is an error.
                locationCheck: {
                    // The labelled block lets the both-checked case break out early, so the later
                    // my-location test cannot overwrite "B" with "H".
                    if (checkBox.isChecked()) {
                        checkBox = (CheckBox) ((SwapShiftPopup) this.host).findViewById(ViewIds.nearbyLocationCB);
                        Intrinsics.checkExpressionValueIsNotNull(checkBox, "nearbyLocationCB");
                        if (checkBox.isChecked()) {
                            swapRequestDetail.setHome("B");
                            break locationCheck;
                        }
                    }
                    checkBox = (CheckBox) ((SwapShiftPopup) this.host).findViewById(ViewIds.myLocationCB);
                    Intrinsics.checkExpressionValueIsNotNull(checkBox, "myLocationCB");
                    if (checkBox.isChecked()) {
                        swapRequestDetail.setHome("H");
                    } else {
                        checkBox = (CheckBox) ((SwapShiftPopup) this.host).findViewById(ViewIds.nearbyLocationCB);
                        Intrinsics.checkExpressionValueIsNotNull(checkBox, "nearbyLocationCB");
                        // Neither box is checked, so the location section is flashed and the flow
                        // stops.
                        if (!checkBox.isChecked()) {
                            BackgroundColorAnimator backgroundColorAnimator = BackgroundColorAnimator.INSTANCE;
                            LinearLayout linearLayout = (LinearLayout) ((SwapShiftPopup) this.host).findViewById(ViewIds.locationLL);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "locationLL");
                            backgroundColorAnimator.animate(linearLayout, 400L, 2);
                            TextView errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                            Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                            errorText.setText(((SwapShiftPopup) this.host).getContext().getString(R.string.R_1000000002639));
                            errorText = (TextView) ((SwapShiftPopup) this.host).findViewById(ViewIds.errorTV);
                            Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTV");
                            errorText.setVisibility(View.VISIBLE);
                            return;
                        }
                        swapRequestDetail.setHome("N");
                    }
                }
                // The iteration type and week indicator are copied from the popup's shift data,
                // which is also passed whole to the next dialog.
                swapRequestDetail.setIterationType(((SwapShiftPopup) this.host).getData().getIterationType());
                swapRequestDetail.setWeekInd(((SwapShiftPopup) this.host).getData().getWeekInd());
                NorsalinFragment.NorsalinDialogs dialogs = NorsalinFragment.NorsalinDialogs;
                ESSShiftDetailData shiftData = ((SwapShiftPopup) this.host).getData();
                SwapShiftPopup popup = (SwapShiftPopup) this.host;
                // The next dialog receives this popup, its context from getPContext and its
                // callback. The popup is then hidden rather than dismissed, which keeps alive the
                // instance that was handed over.
                dialogs.showSwapShiftDialog(shiftData, swapRequestDetail, popup, popup.getPContext(), ((SwapShiftPopup) this.host).getCallback());
                ((SwapShiftPopup) this.host).hide();
                return;
            }
            // Actions 3 to 6 only check one radio button each; action 2 reads the choice back when
            // it validates the form.
            case 3:
                RadioButton anyDurationRadio = (RadioButton) ((SwapShiftPopup) this.host).findViewById(ViewIds.anyDurationRadio);
                Intrinsics.checkExpressionValueIsNotNull(anyDurationRadio, "anyDurationRadio");
                anyDurationRadio.setChecked(true);
                return;
            case 4:
                RadioButton customDurationRadio = (RadioButton) ((SwapShiftPopup) this.host).findViewById(ViewIds.customDurationRadio);
                Intrinsics.checkExpressionValueIsNotNull(customDurationRadio, "customDurationRadio");
                customDurationRadio.setChecked(true);
                return;
            case 5:
                RadioButton anyTimeRadio = (RadioButton) ((SwapShiftPopup) this.host).findViewById(ViewIds.anyTimeRadio);
                Intrinsics.checkExpressionValueIsNotNull(anyTimeRadio, "anyTimeRadio");
                anyTimeRadio.setChecked(true);
                return;
            case 6:
                RadioButton customTimeRadio = (RadioButton) ((SwapShiftPopup) this.host).findViewById(ViewIds.customTimeRadio);
                Intrinsics.checkExpressionValueIsNotNull(customTimeRadio, "customTimeRadio");
                customTimeRadio.setChecked(true);
                return;
            default:
                throw null;
        }
    }
}
