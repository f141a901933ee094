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

/**
 * Click listener for one day cell of the week schedule; the action code picks which shift dialog
 * opens. view must be a DelayedFlag, presenter a ScheduleFragment2 or null, and dayModel an
 * ESSWeekScheduleDayViewModel.
 */
public final class ScheduleDayClickListener implements View.OnClickListener {

    public final int action;

    public final Object view;

    public final Object presenter;

    public final Object dayModel;

    public ScheduleDayClickListener(int action, Object view, Object presenter, Object dayModel) {
        this.action = action;
        this.view = view;
        this.presenter = presenter;
        this.dayModel = dayModel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Every branch checks and arms the DelayedFlag first, so a second tap while the
                // flag is set is ignored; this keeps a double tap from opening two dialogs or
                // firing two navigations.
                if (!((DelayedFlag) this.view).flag) {
                    ((DelayedFlag) this.view).arm();
                    // Only scheduled items (type 0) and type 1 items whose request type is "EW"
                    // open the shift detail; other item types are consumed by the flag but do
                    // nothing.
                    if (((ScheduleEventListener) presenter) != null && (((ESSWeekScheduleDayViewModel) dayModel).getViewType() == 0 || (((ESSWeekScheduleDayViewModel) dayModel).getViewType() == 1 && Intrinsics.areEqual((Object) ((ESSWeekScheduleDayViewModel) dayModel).getEssRequestType(), (Object) "EW")))) {
                        ScheduleEventListener scheduleEventListener = (ScheduleEventListener) presenter;
                        String unitId = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        // Dates are passed on as yyyyMMdd strings, for example 20240315, which is
                        // also the key format of the shifts map and of getShiftDateSkey.
                        String formatDate = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue((Object) formatDate, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ((ScheduleFragment2) scheduleEventListener).onShiftClicked(unitId, genShiftId, shiftSeqNo, formatDate);
                    }
                }
                break;
            case 1:
                if (!((DelayedFlag) this.view).flag) {
                    ((DelayedFlag) this.view).arm();
                    ScheduleEventListener scheduleEventListener2 = (ScheduleEventListener) presenter;
                    if (scheduleEventListener2 != null) {
                        String formatDate2 = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue((Object) formatDate2, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment2 = (ScheduleFragment2) scheduleEventListener2;
                        ESSScheduleData scheduleData = scheduleFragment2.getScheduleData();
                        if (scheduleData != null) {
                            int genShiftId2 = scheduleData.getGenShiftId();
                            Context context = scheduleFragment2.getContext();
                            if (context != null) {
                                Intrinsics.checkNotNullExpressionValue((Object) context, "context!!");
                                ESSScheduleData scheduleData2 = scheduleFragment2.getScheduleData();
                                Map<String, List<ESSStoreIDNameData>> map;
                                // A schedule without release info still opens the dialog with an
                                // empty map rather than failing.
                                if (scheduleData2 == null || (map = scheduleData2.getReleaseInfo()) == null) {
                                    map = new LinkedHashMap<>();
                                }
                                // The genShiftId here comes from the schedule data, not from the
                                // tapped day model.
                                AdditionalWorkDialog additionalWorkDialog = new AdditionalWorkDialog(formatDate2, genShiftId2, context, null, map, new ShiftRequestCallback(scheduleFragment2));
                                additionalWorkDialog.show();
                            } else {
                                // A fragment detached from its context throws here after the flag
                                // is already armed.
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
                    ScheduleEventListener scheduleEventListener3 = (ScheduleEventListener) presenter;
                    if (scheduleEventListener3 != null) {
                        String unitId2 = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId3 = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo2 = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        String formatDate3 = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue((Object) formatDate3, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment3 = (ScheduleFragment2) scheduleEventListener3;
                        ESSScheduleData scheduleData3 = scheduleFragment3.getScheduleData();
                        Map<Integer, ESSNorsalinShiftRequestData> essRequests;
                        if (scheduleData3 != null && (essRequests = scheduleData3.getEssRequests()) != null) {
                            // A request matches by the same unit, gen shift and sequence number,
                            // or by being an "EW" request on the tapped date; && binds tighter
                            // than ||. Every matching request opens its own dialog, so several
                            // matches stack several dialogs.
                            for (Map.Entry<Integer, ESSNorsalinShiftRequestData> entry : essRequests.entrySet()) {
                                ESSNorsalinShiftRequestData value = entry.getValue();
                                if (Intrinsics.areEqual((Object) value.getUnitId(), (Object) unitId2) && value.getGenShiftId() == genShiftId3 && value.getShiftSeqNo() == shiftSeqNo2 || Intrinsics.areEqual((Object) value.getRequestType(), (Object) "EW") && Intrinsics.areEqual((Object) value.getShiftDateSkey(), (Object) formatDate3)) {
                                    NorsalinFragment.NorsalinDialogs norsalinDialogs = NorsalinFragment.NorsalinDialogs;
                                    Context context2 = scheduleFragment3.getContext();
                                    if (context2 != null) {
                                        Intrinsics.checkNotNullExpressionValue((Object) context2, "context!!");
                                        norsalinDialogs.showShiftRequestDialog(value, context2, new ShiftRequestCallback2(value, scheduleFragment3, unitId2, genShiftId3, shiftSeqNo2, formatDate3));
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
                    ScheduleEventListener scheduleEventListener4 = (ScheduleEventListener) presenter;
                    if (scheduleEventListener4 != null) {
                        String unitId3 = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId4 = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo3 = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        String formatDate4 = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue((Object) formatDate4, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment4 = (ScheduleFragment2) scheduleEventListener4;
                        ESSScheduleData scheduleData4 = scheduleFragment4.getScheduleData();
                        if (scheduleData4 != null) {
                            Map<String, List<ESSShiftDetailData>> shifts;
                            // A date with no shifts yields an empty list, so the loop opens
                            // nothing.
                            List<ESSShiftDetailData> list2 = (scheduleData4 == null || (shifts = scheduleData4.getShifts()) == null || (list2 = shifts.get(formatDate4)) == null) ? new ArrayList<ESSShiftDetailData>() : list2;
                            for (ESSShiftDetailData shift : list2) {
                                // Shifts are matched on sequence number, gen shift id and unit id
                                // together; each match opens a swap dialog.
                                if (shift.getShiftSeqNo() == shiftSeqNo3 && shift.getGenShiftId() == genShiftId4 && Intrinsics.areEqual((Object) shift.getUnitId(), (Object) unitId3)) {
                                    NorsalinFragment.NorsalinDialogs norsalinDialogs2 = NorsalinFragment.NorsalinDialogs;
                                    Context context3 = scheduleFragment4.getContext();
                                    if (context3 != null) {
                                        Intrinsics.checkNotNullExpressionValue((Object) context3, "context!!");
                                        norsalinDialogs2.showNewRequestDialog(shift, context3, new SwapShiftCallback(scheduleFragment4));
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
                    ScheduleEventListener scheduleEventListener5 = (ScheduleEventListener) presenter;
                    if (scheduleEventListener5 != null) {
                        String unitId4 = ((ESSWeekScheduleDayViewModel) dayModel).getUnitId();
                        int genShiftId5 = ((ESSWeekScheduleDayViewModel) dayModel).getGenShiftId();
                        int shiftSeqNo4 = ((ESSWeekScheduleDayViewModel) dayModel).getShiftSequenceNo();
                        String formatDate5 = DateUtils.formatDate(((ESSWeekScheduleDayViewModel) dayModel).getDate(), "yyyyMMdd");
                        Intrinsics.checkNotNullExpressionValue((Object) formatDate5, "RfxDateUtils.getFormatte…eFormatter.serverDateSDF)");
                        ScheduleFragment2 scheduleFragment5 = (ScheduleFragment2) scheduleEventListener5;
                        ESSScheduleData scheduleData5 = scheduleFragment5.getScheduleData();
                        if (scheduleData5 != null) {
                            Map<String, List<ESSShiftDetailData>> shifts2;
                            List<ESSShiftDetailData> list3 = (scheduleData5 == null || (shifts2 = scheduleData5.getShifts()) == null || (list3 = shifts2.get(formatDate5)) == null) ? new ArrayList<ESSShiftDetailData>() : list3;
                            for (ESSShiftDetailData shift2 : list3) {
                                // Same matching as the swap case, but opens the drop dialog with
                                // an AdvertisedShiftCallback.
                                if (shift2.getShiftSeqNo() == shiftSeqNo4 && shift2.getGenShiftId() == genShiftId5 && Intrinsics.areEqual((Object) shift2.getUnitId(), (Object) unitId4)) {
                                    NorsalinFragment.NorsalinDialogs norsalinDialogs3 = NorsalinFragment.NorsalinDialogs;
                                    Context context4 = scheduleFragment5.getContext();
                                    if (context4 != null) {
                                        Intrinsics.checkNotNullExpressionValue((Object) context4, "context!!");
                                        norsalinDialogs3.showDropShiftDialog(shift2, context4, new AdvertisedShiftCallback(scheduleFragment5));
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
