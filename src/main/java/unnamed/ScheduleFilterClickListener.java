/*
 * Handles the cancel and apply buttons of the store schedule preference dialog. Applying copies
 * the date picker's selected date, the show-all choice and the chosen view type into the dialog's
 * shared filterData. It then passes that object to filterCallback and dismisses; with no callback
 * set, apply does nothing and the dialog stays open.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.ui.ids.ViewIds;
import app.store.schedule.StoreSchedulePreferenceDialog;

import com.valmeza.android.reflexisui.datePicker.RfxDatePicker;
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleFilterClickListener implements View.OnClickListener {
    /**
     * 0 dismisses without touching filterData and 1 applies the filter; other values throw a
     * NullPointerException.
     */
    public final int action;
    public final Object host;

    public ScheduleFilterClickListener(int i, Object obj) {
        this.action = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((StoreSchedulePreferenceDialog) this.host).dismiss();
                return;
            case 1:
                if (((StoreSchedulePreferenceDialog) this.host).filterCallback != null) {
                    // filterData is updated in place, so its changes remain on the dialog even if
                    // the callback does nothing with them.
                    ESSStoreScheduleFilterData eSSStoreScheduleFilterData = ((StoreSchedulePreferenceDialog) this.host).filterData;
                    RfxDatePicker rfxDatePicker = (RfxDatePicker) ((StoreSchedulePreferenceDialog) this.host).findViewById(ViewIds.rfxDatePicker);
                    // A missing date picker or a null selected date falls to the else branch,
                    // which throws a NullPointerException instead of applying.
                    String selectedDate = rfxDatePicker != null ? rfxDatePicker.getSelectedDate() : null;
                    if (selectedDate != null) {
                        eSSStoreScheduleFilterData.setSelectedDate(selectedDate);
                        eSSStoreScheduleFilterData = ((StoreSchedulePreferenceDialog) this.host).filterData;
                        RadioButton radioButton = (RadioButton) ((StoreSchedulePreferenceDialog) this.host).findViewById(ViewIds.rbShowAll);
                        // Without an rbShowAll view, the filter defaults to showing all days.
                        eSSStoreScheduleFilterData.setShowAllDays(radioButton != null ? radioButton.isChecked() : true);
                        RadioButton viewButton = (RadioButton) ((StoreSchedulePreferenceDialog) this.host).findViewById(ViewIds.rbWeekView);
                        Intrinsics.checkExpressionValueIsNotNull(viewButton, "rbWeekView");
                        // The view type is 1 for week, 2 for three-day and 3 for day view, tested
                        // in that order. With none checked, filterData keeps its earlier type.
                        if (viewButton.isChecked()) {
                            ((StoreSchedulePreferenceDialog) this.host).filterData.setViewType(1);
                        } else {
                            viewButton = (RadioButton) ((StoreSchedulePreferenceDialog) this.host).findViewById(ViewIds.rb3DayView);
                            Intrinsics.checkExpressionValueIsNotNull(viewButton, "rb3DayView");
                            if (viewButton.isChecked()) {
                                ((StoreSchedulePreferenceDialog) this.host).filterData.setViewType(2);
                            } else {
                                viewButton = (RadioButton) ((StoreSchedulePreferenceDialog) this.host).findViewById(ViewIds.rbDayView);
                                Intrinsics.checkExpressionValueIsNotNull(viewButton, "rbDayView");
                                if (viewButton.isChecked()) {
                                    ((StoreSchedulePreferenceDialog) this.host).filterData.setViewType(3);
                                }
                            }
                        }
                        // filterCallback is read again before the call, and the dialog's own
                        // filterData object is what gets passed on. The dismiss comes after the
                        // callback, so the callback runs while the dialog is still showing.
                        Function1 access$getFilterCallback$p = ((StoreSchedulePreferenceDialog) this.host).filterCallback;
                        if (access$getFilterCallback$p != null) {
                            access$getFilterCallback$p.invoke(((StoreSchedulePreferenceDialog) this.host).filterData);
                        }
                        ((StoreSchedulePreferenceDialog) this.host).dismiss();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
