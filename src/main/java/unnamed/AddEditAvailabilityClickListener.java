/*
 * Handles three buttons of the add/edit availability window, chosen by the action code: save, exit
 * with result code 2, and a plain close. Saving first asks the window for conflicts. If there are
 * none, it parses the start and end time fields into the window's rule data and adjusts the end
 * time. It then puts that rule data into an Intent extra, sets result code 1 and finishes the
 * window.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.ui.ids.ViewIds;
import app.calendar.ui.DatePatterns;
import app.util.time.TimeFormatter;
import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow;
import com.valmeza.android.rws.ess.model.ESSAvailabilityRuleData;
import com.reflexisinc.reflexisess43.R;
import kotlin.jvm.internal.Intrinsics;

public final class AddEditAvailabilityClickListener implements View.OnClickListener {

    /**
     * Picks the behaviour: 0 saves, 1 finishes with result 2, 2 finishes without a result. Any
     * other value throws a NullPointerException on click.
     */
    public final int action;

    public final Object window;

    public AddEditAvailabilityClickListener(int action, Object window) {
        this.action = action;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // 0 saves the rule, 3 shows an error message, any other result does nothing
                switch (((ESSAddEditAvailabilityWindow) window).collectConflicts()) {
                    case 0:
                        // The rule data object is changed in place. That same instance is later
                        // put into the result Intent, so every time adjustment below must happen
                        // before the putExtra call.
                        ESSAvailabilityRuleData ruleData = ((ESSAddEditAvailabilityWindow) window).getRuleData();
                        EditText startTimeET = (EditText) ((ESSAddEditAvailabilityWindow) window)._$_findCachedViewById(ViewIds.startTimeET);
                        Intrinsics.checkNotNullExpressionValue(startTimeET, "startTimeET");
                        String text = startTimeET.getText().toString();
                        DatePatterns.ACCESSOR companion = DatePatterns.ACCESSOR;
                        // Start and end are parsed with the same time-only pattern from
                        // DatePatterns. A field that does not match that pattern depends on how
                        // TimeFormatter.parseMinutes handles it.
                        ruleData.setStartTime(TimeFormatter.parseMinutes(text, companion.getTimeOnly()));

                        ESSAvailabilityRuleData ruleData2 = ((ESSAddEditAvailabilityWindow) window).getRuleData();
                        EditText endTimeET = (EditText) ((ESSAddEditAvailabilityWindow) window)._$_findCachedViewById(ViewIds.endTimeET);
                        Intrinsics.checkNotNullExpressionValue(endTimeET, "endTimeET");
                        String text2 = endTimeET.getText().toString();
                        DatePatterns.ACCESSOR companion2 = DatePatterns.ACCESSOR;
                        ruleData2.setEndTime(TimeFormatter.parseMinutes(text2, companion2.getTimeOnly()));

                        // times are minutes of the day; 1440 is the end of the day
                        if (((ESSAddEditAvailabilityWindow) window).getRuleData().getEndTime() == 0) {
                            ((ESSAddEditAvailabilityWindow) window).getRuleData().setEndTime(1440);
                        }
                        // This runs after the midnight fix, so an end equal to the start is read
                        // as a full-day span. For example, start 540 and end 540 becomes end 1980.
                        // Start 0 and end 0 first becomes end 1440, which no longer equals the
                        // start, so nothing more is added.
                        if (((ESSAddEditAvailabilityWindow) window).getRuleData().getEndTime() == ((ESSAddEditAvailabilityWindow) window).getRuleData().getStartTime()) {
                            ((ESSAddEditAvailabilityWindow) window).getRuleData().setEndTime(((ESSAddEditAvailabilityWindow) window).getRuleData().getEndTime() + 1440);
                        }
                        // On save the caller gets result code 1 with the rule under the "ruleData"
                        // key. Action 1 sets code 2 and attaches no Intent.
                        Intent intent = new Intent();
                        intent.putExtra("ruleData", ((ESSAddEditAvailabilityWindow) window).getRuleData());
                        ((ESSAddEditAvailabilityWindow) window).setResult(1, intent);
                        ((ESSAddEditAvailabilityWindow) window).finish();
                        break;
                    case 3:
                        // A conflict result of 3 keeps the window open and calls showMessage with
                        // false and the string resource.
                        ESSAddEditAvailabilityWindow addEditWindow = (ESSAddEditAvailabilityWindow) window;
                        String string = addEditWindow.getString(R.string.R_1000000002803);
                        Intrinsics.checkNotNullExpressionValue((Object) string, "getString(R.string.R_1000000002803)");
                        addEditWindow.showMessage(false, string);
                        break;
                }
                break;
            case 1:
                ((ESSAddEditAvailabilityWindow) window).setResult(2);
                ((ESSAddEditAvailabilityWindow) window).finish();
                break;
            case 2:
                ((ESSAddEditAvailabilityWindow) window).finish();
                break;
            default:
                throw null;
        }
    }

}
