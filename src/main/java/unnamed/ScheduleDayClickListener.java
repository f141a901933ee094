/*
 * Sends taps on a day cell of the weekly schedule to the schedule fragment. The action code picks
 * one of five flows: open a shift, show the additional-work dialog, show the dialog of a matching
 * existing request, show a new-request dialog, or show a drop-shift dialog. Each flow first checks
 * the shared DelayedFlag and does nothing while its flag is set; otherwise it calls arm() before
 * any other work. The day model supplies the unit id, generated shift id, sequence number and
 * date. The date is formatted as yyyyMMdd and used to look up the fragment's schedule data. If the
 * presenter is null, a click only arms the flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.ui.common.DelayedFlag;
import app.schedule.calendar.AdvertisedShiftCallback;
import app.schedule.calendar.ScheduleEventListener;
import app.schedule.calendar.ScheduleFragment2;
import app.schedule.calendar.ShiftRequestCallback;
import app.schedule.calendar.ShiftRequestCallback2;
import app.schedule.calendar.SwapShiftCallback;
import app.norsalin.AdditionalWorkDialog;
import app.norsalin.NorsalinFragment;
import app.timecard.ui.DateUtils;
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData;
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleData;
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData;
import com.valmeza.android.rws.ess.schedule.model.ESSStoreIDNameData;
import com.valmeza.android.rws.ess.schedule.model.ESSWeekScheduleDayViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ScheduleDayClickListener implements View.OnClickListener {

    public final int action;

    /**
     * Despite its name this is cast to DelayedFlag, not a View. The onClick parameter has the same
     * name, so the field is reached as this.view.
     */
    public final Object view;

    /**
     * Cast to ScheduleEventListener and then to ScheduleFragment2. It may be null, which skips
     * every action after arming the flag.
     */
    public final Object presenter;

    /**
     * Cast to ESSWeekScheduleDayViewModel and read on each click, so the cell's current values are
     * used.
     */
    public final Object dayModel;

    public ScheduleDayClickListener(int action, Object view, Object presenter, Object dayModel) {
        this.action = action;
        this.view = view;
        this.presenter = presenter;
        this.dayModel = dayModel;
    }

    @Override
    public final void onClick(View view) {
        // Any action code outside 0 to 4 throws a NullPointerException on click.
        switch (action) {
            case 0:
                if (!((DelayedFlag) this.view).flag) {
                    ((DelayedFlag) this.view).arm();
                    // The shift opens only for view type 0, or for view type 1 whose request type
                    // equals "EW". For example, view type 1 with any other request type does
                    // nothing beyond arming the flag.
                    if (((ScheduleEventListener) presenter) != null && (((ESSWeekScheduleDayViewModel) dayModel).getViewType() == 0 || (((ESSWeekScheduleDayViewModel) dayModel).getViewType() == 1 && Intrinsics.areEqual(((ESSWeekScheduleDayViewModel) dayModel).getEssRequestType(), "EW")))) {
                        ScheduleEventListener scheduleEventListener = (ScheduleEventListener) presenter;
                        String unitId = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        // The eight-digit year-month-day string is passed to onShiftClicked here
                        // and used as a map key or compared in the other actions.
                        String formatDate = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue(formatDate, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ((ScheduleFragment2) scheduleEventListener).onShiftClicked(unitId, genShiftId, shiftSeqNo, formatDate);
                    }
                }
                break;
            case 1:
                if (!((DelayedFlag) this.view).flag) {
                    ((DelayedFlag) this.view).arm();
                    ScheduleEventListener scheduleEventListener = (ScheduleEventListener) presenter;
                    if (scheduleEventListener != null) {
                        String formatDate = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue(formatDate, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment = (ScheduleFragment2) scheduleEventListener;
                        ESSScheduleData scheduleData = scheduleFragment.getScheduleData();
                        // With no schedule data loaded, no dialog is shown. Here the generated
                        // shift id comes from the schedule data, not from the day model as in the
                        // other actions.
                        if (scheduleData != null) {
                            int genShiftId = scheduleData.getGenShiftId();
                            Context context = scheduleFragment.getContext();
                            // The fragment must still have a context. If getContext returns null,
                            // the click throws a NullPointerException instead of showing the
                            // dialog. Actions 2 to 4 have the same rule.
                            if (context != null) {
                                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                                ESSScheduleData scheduleDataForRelease = scheduleFragment.getScheduleData();
                                Map<String, List<ESSStoreIDNameData>> map;
                                // Missing schedule data or release info falls back to a new empty
                                // map, so the dialog is always given a non-null map.
                                if (scheduleDataForRelease == null || (map = scheduleDataForRelease.getReleaseInfo()) == null) {
                                    map = new LinkedHashMap<>();
                                }
                                // The fourth argument is null. ShiftRequestCallback is built
                                // around the fragment.
                                AdditionalWorkDialog additionalWorkDialog = new AdditionalWorkDialog(formatDate, genShiftId, context, null, map, new ShiftRequestCallback(scheduleFragment));
                                additionalWorkDialog.show();
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }
                }
                break;
            case 2:
                if (!((DelayedFlag) this.view).flag) {
                    ((DelayedFlag) this.view).arm();
                    ScheduleEventListener scheduleEventListener = (ScheduleEventListener) presenter;
                    if (scheduleEventListener != null) {
                        String unitId = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        String formatDate = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue(formatDate, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment = (ScheduleFragment2) scheduleEventListener;
                        ESSScheduleData scheduleData = scheduleFragment.getScheduleData();
                        Map<Integer, ESSNorsalinShiftRequestData> essRequests;
                        // A null schedule or a null request map ends the action without a dialog.
                        if (scheduleData != null && (essRequests = scheduleData.getEssRequests()) != null) {
                            // The loop does not stop at the first match, so every matching request
                            // opens its own dialog. With two matches, two dialogs are shown.
                            for (Map.Entry<Integer, ESSNorsalinShiftRequestData> entry : essRequests.entrySet()) {
                                ESSNorsalinShiftRequestData value = entry.getValue();
                                // In Java && binds tighter than ||. A request matches either by
                                // equal unit id, generated shift id and sequence number, or by
                                // request type "EW" with a shift date key equal to the formatted
                                // date, whatever its unit or shift.
                                if (Intrinsics.areEqual(value.getUnitId(), unitId) && value.getGenShiftId() == genShiftId && value.getShiftSeqNo() == shiftSeqNo || Intrinsics.areEqual(value.getRequestType(), "EW") && Intrinsics.areEqual(value.getShiftDateSkey(), formatDate)) {
                                    NorsalinFragment.NorsalinDialogs norsalinDialogs = NorsalinFragment.NorsalinDialogs;
                                    Context context = scheduleFragment.getContext();
                                    if (context != null) {
                                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                                        // The callback gets the matched request together with the
                                        // clicked cell's unit, shift id, sequence number and date.
                                        norsalinDialogs.showShiftRequestDialog(value, context, new ShiftRequestCallback2(value, scheduleFragment, unitId, genShiftId, shiftSeqNo, formatDate));
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                if (!((DelayedFlag) this.view).flag) {
                    ((DelayedFlag) this.view).arm();
                    ScheduleEventListener scheduleEventListener = (ScheduleEventListener) presenter;
                    if (scheduleEventListener != null) {
                        String unitId = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        String formatDate = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue(formatDate, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment = (ScheduleFragment2) scheduleEventListener;
                        ESSScheduleData scheduleData = scheduleFragment.getScheduleData();
                        if (scheduleData != null) {
                            Map<String, List<ESSShiftDetailData>> shifts;
                            // The formatted date selects the day's shift list. A missing shift map
                            // or no entry for that date gives an empty list, so the loop shows
                            // nothing.
                            List<ESSShiftDetailData> list = (scheduleData == null || (shifts = scheduleData.getShifts()) == null || (list = shifts.get(formatDate)) == null) ? new ArrayList<ESSShiftDetailData>() : list;
                            for (ESSShiftDetailData shift : list) {
                                // A shift matches only when its sequence number, generated id and
                                // unit id all equal the cell's. As in action 2, every match opens
                                // a dialog.
                                if (shift.getShiftSeqNo() == shiftSeqNo && shift.getGenShiftId() == genShiftId && Intrinsics.areEqual(shift.getUnitId(), unitId)) {
                                    NorsalinFragment.NorsalinDialogs norsalinDialogs = NorsalinFragment.NorsalinDialogs;
                                    Context context = scheduleFragment.getContext();
                                    if (context != null) {
                                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                                        // Opens the new-request dialog for the matched shift with
                                        // a SwapShiftCallback built around the fragment.
                                        norsalinDialogs.showNewRequestDialog(shift, context, new SwapShiftCallback(scheduleFragment));
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 4:
                if (!((DelayedFlag) this.view).flag) {
                    ((DelayedFlag) this.view).arm();
                    ScheduleEventListener scheduleEventListener = (ScheduleEventListener) presenter;
                    if (scheduleEventListener != null) {
                        String unitId = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        String formatDate = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue(formatDate, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment = (ScheduleFragment2) scheduleEventListener;
                        ESSScheduleData scheduleData = scheduleFragment.getScheduleData();
                        if (scheduleData != null) {
                            Map<String, List<ESSShiftDetailData>> shifts;
                            // Same lookup and matching as action 3. Only the dialog and its
                            // callback differ.
                            List<ESSShiftDetailData> list = (scheduleData == null || (shifts = scheduleData.getShifts()) == null || (list = shifts.get(formatDate)) == null) ? new ArrayList<ESSShiftDetailData>() : list;
                            for (ESSShiftDetailData shift : list) {
                                if (shift.getShiftSeqNo() == shiftSeqNo && shift.getGenShiftId() == genShiftId && Intrinsics.areEqual(shift.getUnitId(), unitId)) {
                                    NorsalinFragment.NorsalinDialogs norsalinDialogs = NorsalinFragment.NorsalinDialogs;
                                    Context context = scheduleFragment.getContext();
                                    if (context != null) {
                                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                                        // Opens the drop-shift dialog for the matched shift with
                                        // an AdvertisedShiftCallback built around the fragment.
                                        norsalinDialogs.showDropShiftDialog(shift, context, new AdvertisedShiftCallback(scheduleFragment));
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                throw null;
        }
    }

}
