/*
 * Handles every button of TimePickerDialog2, with id choosing the action. 0 dismisses; 1 and 3
 * pass the dialog's current time text to its time-selected or time-string listener when one is
 * set; 2 closes the dialog when a time marker is set. 4 and 5 step the hour forward or backward
 * with wrap-around through the dialog's 12- or 24-hour label table, move the hour picker and
 * rebuild the time text; 6 and 7 step minutes, and 8 and 9 step minutes in 24-hour mode or toggle
 * AM/PM otherwise. The hour steps parse the time text as "hh:mm" or "hh:mm XX" and need it to hold
 * the old time until it is rebuilt at the end.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.ui.ids.ViewIds;
import app.datepicker.NoOpTimeListener;
import app.datepicker.TimePickerDialog2;
import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimePickerClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick, from 0 to 9; any other value throws a NullPointerException.
     */
    public final int id;
    /**
     * Cast to TimePickerDialog2 in every case, so it must be that dialog.
     */
    public final Object target;

    public TimePickerClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((TimePickerDialog2) this.target).dismiss();
                return;
            case 1:
                // The listener is optional; with none set, the click does nothing.
                TimePickerDialog2.OnTimeSelectedListener timeSelectedListener = ((TimePickerDialog2) this.target).getTimeSelectedListener();
                if (timeSelectedListener != null) {
                    TimePickerDialog2 selectedDialog = (TimePickerDialog2) this.target;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    // Sends the dialog, the clicked view and the time text as it currently stands,
                    // without reading the pickers again.
                    timeSelectedListener.onTimeSelected(selectedDialog, view, ((TimePickerDialog2) this.target).getTimeText());
                    return;
                }
                return;
            case 2:
                TimePickerDialog2.TimeMarker timeMarker = ((TimePickerDialog2) this.target).getTimeMarker();
                if (timeMarker != null) {
                    Dialog dialog = (TimePickerDialog2) this.target;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    String timeString = ((TimePickerDialog2) this.target).getTimeText();
                    // The marker is cast to NoOpTimeListener, so a marker of any other type throws
                    // ClassCastException here.
                    NoOpTimeListener timeListener = (NoOpTimeListener) timeMarker;
                    if (dialog == null) {
                        Intrinsics.checkNotNullParameter(dialog, "dialog");
                        throw null;
                    }
                    // A null time text throws through Kotlin's null check before the dialog is
                    // dismissed.
                    if (timeString == null) {
                        Intrinsics.checkNotNullParameter(timeString, "timeString");
                        throw null;
                    }
                    dialog.dismiss();
                    return;
                }
                return;
            case 3:
                TimePickerDialog2.OnTimeStringListener listener = ((TimePickerDialog2) this.target).getListener();
                if (listener != null) {
                    // Gets the same time text as case 1, but without the dialog or the view.
                    listener.onTimeChanged(((TimePickerDialog2) this.target).getTimeText());
                    return;
                }
                return;
            case 4:
                // The hour is the text before the first colon, e.g. "9" from "9:05 PM".
                String hourText = (String) StringsKt.split(((TimePickerDialog2) this.target).getTimeText(), new String[]{":"}, false, 0).get(0);
                // A one-character hour gets a leading zero before the lookup, so "9" is compared
                // as "09"; longer text is used as it is.
                String valueHour = hourText.length() == 1 ? "0" + hourText : hourText;
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    String[] hourLabels24 = ((TimePickerDialog2) this.target).getHourLabels24();
                    int length = hourLabels24.length;
                    int hourPosition = 0;
                    // Linear, case-sensitive search of the 24-hour labels for the current hour. If
                    // nothing matches, the position falls back to 0, so the forward step moves to
                    // the label at index 1.
                    while (true) {
                        if (hourPosition < length) {
                            if (StringsKt.equals(hourLabels24[hourPosition], valueHour, false)) {
                                break;
                            }
                            hourPosition++;
                        } else {
                            hourPosition = 0;
                            break;
                        }
                    }
                    // The wrap point and the label read afterwards come from the 24-hour table,
                    // so the new hour is always one of the 24-hour labels.
                    int hourPositionAfter = hourPosition == ((TimePickerDialog2) this.target).getHourLabels24().length + -1 ? 0 : hourPosition + 1;
                    TimePickerDialog2 dialog = (TimePickerDialog2) this.target;
                    String newHourLabel = dialog.getHourLabels24()[hourPositionAfter];
                    if (newHourLabel != null) {
                        // Integer.valueOf parses the label, so each label must be a decimal
                        // number; "09" becomes 9. The hour text is stored too, since the 24-hour
                        // time text is rebuilt from it.
                        dialog.setSelectedHour(Integer.valueOf(newHourLabel));
                        dialog.setHourText(newHourLabel);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    // Same search over the 12-hour labels, with the same fallback to position 0
                    // when the hour is not found.
                    String[] hourLabels12 = ((TimePickerDialog2) this.target).getHourLabels12();
                    int length = hourLabels12.length;
                    int hourPosition = 0;
                    while (true) {
                        if (hourPosition < length) {
                            if (StringsKt.equals(hourLabels12[hourPosition], valueHour, false)) {
                                break;
                            }
                            hourPosition++;
                        } else {
                            hourPosition = 0;
                            break;
                        }
                    }
                    // Forward step with wrap-around: the last 12-hour label moves to index 0, e.g.
                    // index 11 of 12 labels goes to 0.
                    int hourPositionAfter = hourPosition == ((TimePickerDialog2) this.target).getHourLabels12().length + -1 ? 0 : hourPosition + 1;
                    TimePickerDialog2 dialog = (TimePickerDialog2) this.target;
                    String newHourLabel = dialog.getHourLabels12()[hourPositionAfter];
                    if (newHourLabel != null) {
                        // Only the selected hour changes here; the 12-hour time text is rebuilt
                        // from this number, not from the hour text.
                        dialog.setSelectedHour(Integer.valueOf(newHourLabel));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // The hour picker must exist or Kotlin's null check throws; it is set to the new
                // hour number, not to a label index.
                CustomNumberPicker hourPicker = (CustomNumberPicker) ((TimePickerDialog2) this.target).findViewById(ViewIds.picker_one_time);
                Intrinsics.checkNotNullExpressionValue(hourPicker, "picker_one_time");
                Integer selectedHour = ((TimePickerDialog2) this.target).getSelectedHour();
                if (selectedHour != null) {
                    hourPicker.setValue(selectedHour.intValue());
                    Integer hourAfterIncrement = ((TimePickerDialog2) this.target).getSelectedHour();
                    if (hourAfterIncrement == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    TimePickerDialog2 dialog = (TimePickerDialog2) this.target;
                    // Minutes and the AM/PM marker are read again from the old time text, "hh:mm
                    // XX", before that text is rebuilt; the time text must contain a colon, and
                    // in 12-hour mode a space, or get(1) throws.
                    dialog.setMinuteText((String) StringsKt.split(StringsKt.split(dialog.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(0));
                    if (!dialog.getUse24Hour()) {
                        // For "09:05 PM" the part after the colon is "05 PM", so the minutes are
                        // "05" and the marker is "PM".
                        dialog.setAmPmText((String) StringsKt.split(StringsKt.split(dialog.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(1));
                    }
                    // In 24-hour mode the text is rebuilt from the stored hour text, set above to
                    // the new hour's label; in 12-hour mode the selected hour is formatted to two
                    // digits, e.g. 9, "05", "PM" gives "09:05 PM".
                    dialog.setTimeText(dialog.getUse24Hour() ? ((TimePickerDialog2) this.target).getHourText() + ":" + ((TimePickerDialog2) this.target).getMinuteText() : ((TimePickerDialog2) this.target).getTwoDigitFormat().format(((TimePickerDialog2) this.target).getSelectedHour()) + ":" + ((TimePickerDialog2) this.target).getMinuteText() + " " + ((TimePickerDialog2) this.target).getAmPmText());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case 5:
                // Same parsing and zero padding as the increment branch.
                String hourTextDec = (String) StringsKt.split(((TimePickerDialog2) this.target).getTimeText(), new String[]{":"}, false, 0).get(0);
                String valueHourDec = hourTextDec.length() == 1 ? "0" + hourTextDec : hourTextDec;
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    String[] hourLabels24 = ((TimePickerDialog2) this.target).getHourLabels24();
                    int length = hourLabels24.length;
                    int hourPosition = 0;
                    while (true) {
                        if (hourPosition < length) {
                            if (StringsKt.equals(hourLabels24[hourPosition], valueHourDec, false)) {
                                break;
                            }
                            hourPosition++;
                        } else {
                            // An unmatched hour is treated as position 0, so the backward step
                            // wraps it to the last label.
                            hourPosition = 0;
                            break;
                        }
                    }
                    // Step backward with wrap-around: position 0 moves to the last 24-hour label,
                    // e.g. 23 with 24 labels.
                    int hourPositionAfter = hourPosition == 0 ? ((TimePickerDialog2) this.target).getHourLabels24().length - 1 : hourPosition - 1;
                    TimePickerDialog2 dialog = (TimePickerDialog2) this.target;
                    String newHourLabel = dialog.getHourLabels24()[hourPositionAfter];
                    if (newHourLabel != null) {
                        dialog.setSelectedHour(Integer.valueOf(newHourLabel));
                        // As in the increment branch, the hour text is kept only in 24-hour mode,
                        // where the time text is rebuilt from it.
                        dialog.setHourText(newHourLabel);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    String[] hourLabels12 = ((TimePickerDialog2) this.target).getHourLabels12();
                    int length = hourLabels12.length;
                    int hourPosition = 0;
                    while (true) {
                        if (hourPosition < length) {
                            if (StringsKt.equals(hourLabels12[hourPosition], valueHourDec, false)) {
                                break;
                            }
                            hourPosition++;
                        } else {
                            hourPosition = 0;
                            break;
                        }
                    }
                    // Backward step with wrap-around: index 0 moves to the last 12-hour label,
                    // e.g. index 11 with 12 labels.
                    int hourPositionAfter = hourPosition == 0 ? ((TimePickerDialog2) this.target).getHourLabels12().length - 1 : hourPosition - 1;
                    TimePickerDialog2 dialog = (TimePickerDialog2) this.target;
                    String newHourLabel = dialog.getHourLabels12()[hourPositionAfter];
                    if (newHourLabel != null) {
                        dialog.setSelectedHour(Integer.valueOf(newHourLabel));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // The picker is moved to the new hour before the minutes and marker are read back
                // from the still unchanged time text.
                CustomNumberPicker hourPickerDec = (CustomNumberPicker) ((TimePickerDialog2) this.target).findViewById(ViewIds.picker_one_time);
                Intrinsics.checkNotNullExpressionValue(hourPickerDec, "picker_one_time");
                Integer selectedHourDec = ((TimePickerDialog2) this.target).getSelectedHour();
                if (selectedHourDec != null) {
                    hourPickerDec.setValue(selectedHourDec.intValue());
                    Integer hourAfterDecrement = ((TimePickerDialog2) this.target).getSelectedHour();
                    if (hourAfterDecrement == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    TimePickerDialog2 dialog = (TimePickerDialog2) this.target;
                    dialog.setMinuteText((String) StringsKt.split(StringsKt.split(dialog.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(0));
                    if (!dialog.getUse24Hour()) {
                        dialog.setAmPmText((String) StringsKt.split(StringsKt.split(dialog.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(1));
                    }
                    // Rebuilds the text in the same format as the increment branch, e.g. hour 8,
                    // "05" and "PM" give "08:05 PM".
                    dialog.setTimeText(dialog.getUse24Hour() ? ((TimePickerDialog2) this.target).getHourText() + ":" + ((TimePickerDialog2) this.target).getMinuteText() : ((TimePickerDialog2) this.target).getTwoDigitFormat().format(((TimePickerDialog2) this.target).getSelectedHour()) + ":" + ((TimePickerDialog2) this.target).getMinuteText() + " " + ((TimePickerDialog2) this.target).getAmPmText());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            // Minute steps are done by the dialog itself.
            case 6:
                ((TimePickerDialog2) this.target).incrementMinute();
                return;
            case 7:
                ((TimePickerDialog2) this.target).decrementMinute();
                return;
            case 8:
                // With no AM/PM in 24-hour mode, this control steps the minutes up instead.
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    ((TimePickerDialog2) this.target).incrementMinute();
                    return;
                }
                TimePickerDialog2 dialog = (TimePickerDialog2) this.target;
                // The view found under picker_three_time is passed to toggleAmPm; if it is
                // missing, an exception is thrown.
                CustomNumberPicker amPmPicker = (CustomNumberPicker) dialog.findViewById(ViewIds.picker_three_time);
                if (amPmPicker != null) {
                    dialog.toggleAmPm(amPmPicker);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            case 9:
                // In 12-hour mode this does the same toggle as case 8, so both directions just
                // flip between AM and PM; in 24-hour mode it steps the minutes down.
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    ((TimePickerDialog2) this.target).decrementMinute();
                    return;
                }
                TimePickerDialog2 dialogDec = (TimePickerDialog2) this.target;
                CustomNumberPicker amPmPickerDec = (CustomNumberPicker) dialogDec.findViewById(ViewIds.picker_three_time);
                if (amPmPickerDec != null) {
                    dialogDec.toggleAmPm(amPmPickerDec);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            // Ids outside 0 to 9 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
