package unnamed;

import android.app.Dialog;
import android.view.View;

import app.ui.ids.ViewIds;
import app.datepicker.NoOpTimeListener;
import app.datepicker.TimePickerDialog2;
import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One listener class serves several buttons of the time picker dialog; the id picks the behaviour
 * and target is always cast to the dialog, so any id from 0 to 9 must be paired with a
 * TimePickerDialog2.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public TimePickerClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An id outside 0..9 reaches the default branch and throws, so new buttons need a new case
        // here.
        switch (this.id) {
            case 0:
                ((TimePickerDialog2) this.target).dismiss();
                return;
            case 1:
                // The selection callback is optional; with none registered the click does nothing
                // and the dialog stays open.
                TimePickerDialog2.OnTimeSelectedListener timeSelectedListener2 = ((TimePickerDialog2) this.target).getTimeSelectedListener();
                if (timeSelectedListener2 != null) {
                    TimePickerDialog2 selectedDialog = (TimePickerDialog2) this.target;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    timeSelectedListener2.onTimeSelected(selectedDialog, view, ((TimePickerDialog2) this.target).getTimeText());
                    return;
                }
                return;
            case 2:
                // With a listener set, this branch only checks its arguments and closes the
                // dialog; without one the dialog is not dismissed.
                TimePickerDialog2.TimeMarker timeMarker2 = ((TimePickerDialog2) this.target).getTimeMarker();
                if (timeMarker2 != null) {
                    Dialog dialog = (TimePickerDialog2) this.target;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    String timeString = ((TimePickerDialog2) this.target).getTimeText();
                    NoOpTimeListener timeListener = (NoOpTimeListener) timeMarker2;
                    Dialog dialog2 = dialog;
                    if (dialog2 == null) {
                        Intrinsics.checkNotNullParameter(dialog2, "dialog");
                        throw null;
                    }
                    if (timeString == null) {
                        Intrinsics.checkNotNullParameter(timeString, "timeString");
                        throw null;
                    }
                    dialog2.dismiss();
                    return;
                }
                return;
            case 3:
                TimePickerDialog2.OnTimeStringListener listener2 = ((TimePickerDialog2) this.target).getListener();
                if (listener2 != null) {
                    listener2.onTimeChanged(((TimePickerDialog2) this.target).getTimeText());
                    return;
                }
                return;
            case 4:
                // The hour is the text before the first colon, padded to two digits so it matches
                // the labels, e.g. "7:05 PM" gives "07".
                String minute_hour = (String) StringsKt.split((CharSequence) ((TimePickerDialog2) this.target).getTimeText(), new String[]{":"}, false, 0).get(0);
                String valueHour = minute_hour.length() == 1 ? "0" + minute_hour : minute_hour;
                String incrementBefore = "Increment Hour before change :" + valueHour;
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    String[] hourLabels24 = ((TimePickerDialog2) this.target).getHourLabels24();
                    int length = hourLabels24.length;
                    int hourPosition = 0;
                    // Linear search for the current hour label; if nothing matches, the position
                    // falls back to 0, so an unparsable time restarts at the first label.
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
                    String positionBefore = "Position before change :" + hourPosition;
                    // The wrap point and the label read afterwards come from the 24-hour table,
                    // so the new hour is always one of the 24-hour labels.
                    int hourPositionAfter = hourPosition == ((TimePickerDialog2) this.target).getHourLabels24().length + -1 ? 0 : hourPosition + 1;
                    String positionAfter = "Position after change :" + hourPositionAfter;
                    String hourAfter = "Hour after change :" + ((TimePickerDialog2) this.target).getHourLabels24()[hourPositionAfter];
                    TimePickerDialog2 timePickerDialog2 = (TimePickerDialog2) this.target;
                    String str = timePickerDialog2.getHourLabels24()[hourPositionAfter];
                    if (str != null) {
                        // The label must parse as an integer; a non-numeric label makes
                        // Integer.valueOf throw.
                        timePickerDialog2.setSelectedHour(Integer.valueOf(str));
                        timePickerDialog2.setHourText(str);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    String[] hourLabels122 = ((TimePickerDialog2) this.target).getHourLabels12();
                    int length2 = hourLabels122.length;
                    int hourPosition2 = 0;
                    while (true) {
                        if (hourPosition2 < length2) {
                            if (StringsKt.equals(hourLabels122[hourPosition2], valueHour, false)) {
                                break;
                            }
                            hourPosition2++;
                        } else {
                            hourPosition2 = 0;
                            break;
                        }
                    }
                    String positionBefore2 = "Position before change :" + hourPosition2;
                    // Step forward with wrap-around: the last position goes back to 0, e.g. with
                    // 12 labels position 11 becomes 0.
                    int hourPositionAfter2 = hourPosition2 == ((TimePickerDialog2) this.target).getHourLabels12().length + -1 ? 0 : hourPosition2 + 1;
                    String positionAfter2 = "Position after change :" + hourPositionAfter2;
                    String hourAfter2 = "Hour after change :" + ((TimePickerDialog2) this.target).getHourLabels12()[hourPositionAfter2];
                    TimePickerDialog2 timePickerDialog22 = (TimePickerDialog2) this.target;
                    String str2 = timePickerDialog22.getHourLabels12()[hourPositionAfter2];
                    if (str2 != null) {
                        timePickerDialog22.setSelectedHour(Integer.valueOf(str2));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // The hour picker is updated after the selected hour is stored, so the wheel shows
                // the new value.
                CustomNumberPicker custom_number_picker_1 = (CustomNumberPicker) ((TimePickerDialog2) this.target).findViewById(ViewIds.picker_one_time);
                Intrinsics.checkNotNullExpressionValue(custom_number_picker_1, "picker_one_time");
                Integer selectedHour = ((TimePickerDialog2) this.target).getSelectedHour();
                if (selectedHour != null) {
                    custom_number_picker_1.setValue(selectedHour.intValue());
                    Integer hourAfterIncrement = ((TimePickerDialog2) this.target).getSelectedHour();
                    if (hourAfterIncrement == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String incrementAfter = "Increment Hour after change :" + hourAfterIncrement.intValue();
                    TimePickerDialog2 timePickerDialog23 = (TimePickerDialog2) this.target;
                    // Minutes and the AM/PM marker are read again from the old time text, "hh:mm
                    // XX", before that text is rebuilt; the time text must contain a colon, and
                    // in 12-hour mode a space, or get(1) throws.
                    timePickerDialog23.setMinuteText((String) StringsKt.split((CharSequence) StringsKt.split((CharSequence) timePickerDialog23.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(0));
                    TimePickerDialog2 timePickerDialog24 = (TimePickerDialog2) this.target;
                    if (!timePickerDialog24.getUse24Hour()) {
                        timePickerDialog24.setAmPmText((String) StringsKt.split((CharSequence) StringsKt.split((CharSequence) timePickerDialog24.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(1));
                    }
                    TimePickerDialog2 timePickerDialog25 = (TimePickerDialog2) this.target;
                    // In 24-hour mode the text is rebuilt from the stored hour text, set above to
                    // the new hour's label; in 12-hour mode the selected hour is formatted to two
                    // digits, e.g. 9, "05", "PM" gives "09:05 PM".
                    timePickerDialog25.setTimeText(timePickerDialog25.getUse24Hour() ? ((TimePickerDialog2) this.target).getHourText() + ":" + ((TimePickerDialog2) this.target).getMinuteText() : ((TimePickerDialog2) this.target).getTwoDigitFormat().format(((TimePickerDialog2) this.target).getSelectedHour()) + ":" + ((TimePickerDialog2) this.target).getMinuteText() + " " + ((TimePickerDialog2) this.target).getAmPmText());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case 5:
                String minute_hour2 = (String) StringsKt.split((CharSequence) ((TimePickerDialog2) this.target).getTimeText(), new String[]{":"}, false, 0).get(0);
                String valueHourDec = minute_hour2.length() == 1 ? "0" + minute_hour2 : minute_hour2;
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    String[] hourLabels24_2 = ((TimePickerDialog2) this.target).getHourLabels24();
                    int length3 = hourLabels24_2.length;
                    int hourPositiondec = 0;
                    while (true) {
                        if (hourPositiondec < length3) {
                            if (StringsKt.equals(hourLabels24_2[hourPositiondec], valueHourDec, false)) {
                                break;
                            }
                            hourPositiondec++;
                        } else {
                            hourPositiondec = 0;
                            break;
                        }
                    }
                    String positionBeforeDec = "Position before change :" + hourPositiondec;
                    // Step backward with wrap-around: position 0 moves to the last 24-hour label,
                    // e.g. 23 with 24 labels.
                    int hourPositiondec2 = hourPositiondec == 0 ? ((TimePickerDialog2) this.target).getHourLabels24().length - 1 : hourPositiondec - 1;
                    String positionAfterDec = "Position after change :" + hourPositiondec2;
                    String hourAfterDec = "Hour after change :" + ((TimePickerDialog2) this.target).getHourLabels24()[hourPositiondec2];
                    TimePickerDialog2 timePickerDialog26 = (TimePickerDialog2) this.target;
                    String str3 = timePickerDialog26.getHourLabels24()[hourPositiondec2];
                    if (str3 != null) {
                        timePickerDialog26.setSelectedHour(Integer.valueOf(str3));
                        timePickerDialog26.setHourText(str3);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    String[] hourLabels122_2 = ((TimePickerDialog2) this.target).getHourLabels12();
                    int length4 = hourLabels122_2.length;
                    int hourPositionone = 0;
                    while (true) {
                        if (hourPositionone < length4) {
                            if (StringsKt.equals(hourLabels122_2[hourPositionone], valueHourDec, false)) {
                                break;
                            }
                            hourPositionone++;
                        } else {
                            hourPositionone = 0;
                            break;
                        }
                    }
                    String positionBeforeDec2 = "Position before change :" + hourPositionone;
                    int hourPositionone2 = hourPositionone == 0 ? ((TimePickerDialog2) this.target).getHourLabels12().length - 1 : hourPositionone - 1;
                    String positionAfterDec2 = "Position after change :" + hourPositionone2;
                    String hourAfterDec2 = "Hour after change :" + ((TimePickerDialog2) this.target).getHourLabels12()[hourPositionone2];
                    TimePickerDialog2 timePickerDialog27 = (TimePickerDialog2) this.target;
                    String str4 = timePickerDialog27.getHourLabels12()[hourPositionone2];
                    if (str4 != null) {
                        timePickerDialog27.setSelectedHour(Integer.valueOf(str4));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                CustomNumberPicker custom_number_picker_2 = (CustomNumberPicker) ((TimePickerDialog2) this.target).findViewById(ViewIds.picker_one_time);
                Intrinsics.checkNotNullExpressionValue(custom_number_picker_2, "picker_one_time");
                Integer selectedHour2 = ((TimePickerDialog2) this.target).getSelectedHour();
                if (selectedHour2 != null) {
                    custom_number_picker_2.setValue(selectedHour2.intValue());
                    Integer hourAfterDecrement = ((TimePickerDialog2) this.target).getSelectedHour();
                    if (hourAfterDecrement == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String decrementAfter = "Decrement Hour after change :" + hourAfterDecrement.intValue();
                    TimePickerDialog2 timePickerDialog28 = (TimePickerDialog2) this.target;
                    timePickerDialog28.setMinuteText((String) StringsKt.split((CharSequence) StringsKt.split((CharSequence) timePickerDialog28.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(0));
                    TimePickerDialog2 timePickerDialog29 = (TimePickerDialog2) this.target;
                    if (!timePickerDialog29.getUse24Hour()) {
                        timePickerDialog29.setAmPmText((String) StringsKt.split((CharSequence) StringsKt.split((CharSequence) timePickerDialog29.getTimeText(), new String[]{":"}, false, 0).get(1), new String[]{" "}, false, 0).get(1));
                    }
                    TimePickerDialog2 timePickerDialog210 = (TimePickerDialog2) this.target;
                    timePickerDialog210.setTimeText(timePickerDialog210.getUse24Hour() ? ((TimePickerDialog2) this.target).getHourText() + ":" + ((TimePickerDialog2) this.target).getMinuteText() : ((TimePickerDialog2) this.target).getTwoDigitFormat().format(((TimePickerDialog2) this.target).getSelectedHour()) + ":" + ((TimePickerDialog2) this.target).getMinuteText() + " " + ((TimePickerDialog2) this.target).getAmPmText());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case 6:
                ((TimePickerDialog2) this.target).incrementMinute();
                return;
            case 7:
                ((TimePickerDialog2) this.target).decrementMinute();
                return;
            // In 24-hour mode this button changes minutes; otherwise it flips the AM/PM picker,
            // which must exist in the layout.
            case 8:
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    ((TimePickerDialog2) this.target).incrementMinute();
                    return;
                }
                TimePickerDialog2 timePickerDialog211 = (TimePickerDialog2) this.target;
                CustomNumberPicker custom_number_picker = (CustomNumberPicker) timePickerDialog211.findViewById(ViewIds.picker_three_time);
                if (custom_number_picker != null) {
                    timePickerDialog211.toggleAmPm(custom_number_picker);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            // Same as case 8 but decrements minutes in 24-hour mode; the AM/PM toggle is the same
            // either way.
            case 9:
                if (((TimePickerDialog2) this.target).getUse24Hour()) {
                    ((TimePickerDialog2) this.target).decrementMinute();
                    return;
                }
                TimePickerDialog2 timePickerDialog212 = (TimePickerDialog2) this.target;
                CustomNumberPicker custom_number_picker_22 = (CustomNumberPicker) timePickerDialog212.findViewById(ViewIds.picker_three_time);
                if (custom_number_picker_22 != null) {
                    timePickerDialog212.toggleAmPm(custom_number_picker_22);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            default:
                throw null;
        }
    }
}
