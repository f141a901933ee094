/*
 * Keeps the additional work dialog's time and duration radio options exclusive and hides or
 * reveals the matching input pickers. The index chooses which option this listener serves. Target
 * is the dialog, and the two control fields hold the duration input and the time input, in an
 * order that depends on the index. Only a change to checked does anything, so when a handler
 * unchecks its partner radio, that radio's listener does nothing if it is one of these.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.ui.ids.ViewIds;
import app.ui.common.DurationInputField;
import app.ui.common.TimePickerInput;
import app.norsalin.AdditionalWorkDialog;

import com.valmeza.android.reflexisui.commonControls.RUITimePicker;

public final class TimeOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final Object target;
  /**
   * Type depends on the index: a time picker input for indices 1 and 2, and a duration field for 0
   * and 3.
   */
  public final Object firstControl;
  /**
   * The other input: a duration field for indices 1 and 2, and a time picker input for 0 and 3.
   */
  public final Object secondControl;
  public final int index;

  public TimeOptionCheckedListener(int index, Object obj, Object obj2, Object obj3) {
    this.index = index;
    this.target = obj;
    this.firstControl = obj2;
    this.secondControl = obj3;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    int index = this.index;
    if (index != 0) {
      if (index == 1) {
        // Index 1 clears the any-duration radio and hides the time input. It then moves to the
        // duration input.
        if (z) {
          RadioButton radioButton = (RadioButton) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.anyDurationRadio);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radioButton, "anyDurationRadio");
          radioButton.setChecked(false);
          ((TimePickerInput) this.firstControl).setPickerVisible(false);
          RUITimePicker rUITimePicker = (RUITimePicker) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.durationPicker);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rUITimePicker, "durationPicker");
          // Visibility 0 is View.VISIBLE. The from-duration field is selected and scrolled into
          // view only when the duration picker is not already showing, so an open picker is not
          // reselected and the screen does not jump.
          if (rUITimePicker.getVisibility() != 0) {
            ((DurationInputField) this.secondControl).select(((DurationInputField) this.secondControl).getFromDurationField());
            ((AdditionalWorkDialog) this.target).scrollToView((LinearLayout) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.durationPickerLL));
          }
        }
      } else if (index == 2) {
        // Index 2 clears the custom-time radio and hides both pickers, so this option leaves no
        // input open.
        if (z) {
          RadioButton radioButton2 = (RadioButton) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.customTimeRadio);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radioButton2, "customTimeRadio");
          radioButton2.setChecked(false);
          ((TimePickerInput) this.firstControl).setPickerVisible(false);
          ((DurationInputField) this.secondControl).setPickerVisible(false);
        }
      } else if (index != 3) {
        throw null;
      } else if (z) {
        RadioButton radioButton3 = (RadioButton) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.anyTimeRadio);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radioButton3, "anyTimeRadio");
        radioButton3.setChecked(false);
        ((DurationInputField) this.firstControl).setPickerVisible(false);
        RUITimePicker rUITimePicker2 = (RUITimePicker) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.timePicker);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rUITimePicker2, "timePicker");
        // While the time picker is hidden, focus goes to the first empty end. If the from time is
        // empty it is selected; otherwise, if the to time is empty, that is selected. When both
        // are filled, nothing is selected or scrolled. For example, a filled from time and an
        // empty to time selects the to field.
        if (rUITimePicker2.getVisibility() != 0) {
          EditText editText = (EditText) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.fromTimeET);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "fromTimeET");
          String obj = editText.getText().toString();
          if (kotlin.jvm.internal.Intrinsics.areEqual((Object) obj, (Object) "")) {
            ((TimePickerInput) this.secondControl).select(((TimePickerInput) this.secondControl).getFromDurationField());
            ((AdditionalWorkDialog) this.target).scrollToView((LinearLayout) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.timePickerLL));
          } else {
            EditText editText2 = (EditText) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.toTimeET);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText2, "toTimeET");
            String obj2 = editText2.getText().toString();
            if (kotlin.jvm.internal.Intrinsics.areEqual((Object) obj2, (Object) "")) {
              ((TimePickerInput) this.secondControl).selectToDuration();
              ((AdditionalWorkDialog) this.target).scrollToView((LinearLayout) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.timePickerLL));
            }
          }
        }
      }
    } else if (z) {
      // Index 0 clears the custom-duration radio and hides both pickers.
      RadioButton radioButton4 = (RadioButton) ((AdditionalWorkDialog) this.target).findViewById(ViewIds.customDurationRadio);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radioButton4, "customDurationRadio");
      radioButton4.setChecked(false);
      ((DurationInputField) this.firstControl).setPickerVisible(false);
      ((TimePickerInput) this.secondControl).setPickerVisible(false);
    }
  }
}
