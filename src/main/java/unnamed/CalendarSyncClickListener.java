/*
 * Handles the buttons of the schedule sharing dialog, with target being the ShareScheduleDialog
 * and actionId choosing the action. The branches capture the week as an image, refresh, print in
 * two variants, sync the schedule into a local device calendar, email it, send it by SMS through
 * the network service, or delete synced events for the shown week. Several branches reach the
 * hosting screen through the dialog's ActionsListener, which they cast to ScheduleFragment2. The
 * calendar branch sets the dialog's calendar ID before it calls syncCalendarEvents.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.reflexisinc.reflexisess43.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.log.AppLogger;
import app.network.ApiClient;
import app.timecard.ui.DateUtils;
import app.ui.ids.ViewIds;
import app.schedule.calendar.CalendarObject;
import app.schedule.calendar.ScheduleCallback;
import app.schedule.calendar.ScheduleDetailsHolder;
import app.schedule.calendar.ScheduleFragment2;
import app.schedule.calendar.ShareScheduleDialog;
import app.schedule.calendar.ShiftResponseCallback;
import app.schedule.calendar.WeekScheduleFragment;
import schedule.api.ScheduleShareApi;
import kotlin.jvm.internal.Intrinsics;

/**
 * The id given at construction never changes; ids outside 0 to 8 throw a NullPointerException on
 * click.
 */
public final class CalendarSyncClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public CalendarSyncClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // A null listener or presenter skips the capture, but the dialog still closes. The
            // casts to ScheduleFragment2 and ScheduleCallback mean that any other listener type
            // throws ClassCastException.
            case 0:
                ShareScheduleDialog.ActionsListener actionsListener = ((ShareScheduleDialog) this.target).getActionsListener();
                if (actionsListener != null) {
                    ScheduleDetailsHolder scheduleDetailsHolder = ((ScheduleFragment2) actionsListener).getPresenter();
                    if (scheduleDetailsHolder != null) {
                        WeekScheduleFragment.captureWeekImage(((ScheduleCallback) scheduleDetailsHolder).getFragment());
                    }
                }
                ((ShareScheduleDialog) this.target).dismiss();
                return;
            // A null Listener skips the refresh; dismiss runs either way.
            case 1:
                ShareScheduleDialog.Listener listener = ((ShareScheduleDialog) this.target).getListener();
                if (listener != null) {
                    listener.onRefresh();
                }
                ((ShareScheduleDialog) this.target).dismiss();
                return;
            case 2:
                ((ShareScheduleDialog) this.target).dismiss();
                return;
            // Ids 3 and 4 differ only in the flag passed to printSchedule, and neither one closes
            // the dialog.
            case 3:
                ((ShareScheduleDialog) this.target).printSchedule(false);
                return;
            case 4:
                ((ShareScheduleDialog) this.target).printSchedule(true);
                return;
            // Calendar sync runs in three steps: check calendar permissions, find or create the
            // local calendar, then call syncCalendarEvents.
            case 5:
                String[] strArr = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
                Context context = ((ShareScheduleDialog) this.target).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // checkSelfPermission returns 0 for a granted permission. The request path runs
                // only when read and write are both missing; if either one is granted, control
                // falls through to the calendar lookup.
                if (ContextCompat.checkSelfPermission(context, strArr[0]) != 0) {
                    Context context2 = ((ShareScheduleDialog) this.target).getContext();
                    if (context2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (ContextCompat.checkSelfPermission(context2, strArr[1]) != 0) {
                        // With no ActionsListener the click does nothing and the dialog stays
                        // open. Otherwise the host requests the permissions and the dialog closes,
                        // so the sync does not run on this click.
                        if (((ShareScheduleDialog) this.target).getActionsListener() != null) {
                            ShareScheduleDialog.ActionsListener actionsListener2 = ((ShareScheduleDialog) this.target).getActionsListener();
                            if (actionsListener2 != null) {
                                ((ScheduleFragment2) actionsListener2).requestCalendarPermissionsAndSync();
                                ((ShareScheduleDialog) this.target).dismiss();
                                return;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        return;
                    }
                }
                // Look up the app's local calendar and create it when it does not exist yet.
                List calendars = new ArrayList();
                Uri uri = CalendarContract.Calendars.CONTENT_URI;
                Intrinsics.checkExpressionValueIsNotNull(uri, "CalendarContract.Calendars.CONTENT_URI");
                // Selection arguments in the order of the three placeholders: account name, local
                // account type, owner account. The same array is reused for the re-query after an
                // insert.
                String[] ACCOUNT = {"Valmeza", CalendarContract.ACCOUNT_TYPE_LOCAL, "Valmeza"};
                try {
                    Context context3 = ((ShareScheduleDialog) this.target).getContext();
                    if (context3 != null) {
                        Intrinsics.checkExpressionValueIsNotNull(context3, "context!!");
                        ContentResolver resolver = context3.getContentResolver();
                        Object obj = this.target;
                        String[] projection = ((ShareScheduleDialog) obj).getProjection();
                        // The column indexes read below must match the dialog's projection: 0 is
                        // the calendar ID, 1 the account name, 2 the display name and 3 the owner
                        // account, as the null-check messages name them.
                        Cursor cursor = resolver.query(uri, projection, "((account_name = ?) AND (account_type = ?) AND (ownerAccount = ?))", ACCOUNT, null);
                        if (cursor != null) {
                            // Only the first matching calendar is read.
                            if (cursor.moveToNext()) {
                                ShareScheduleDialog shareScheduleDialog = (ShareScheduleDialog) this.target;
                                // The ID is stored on the dialog first and then read back to build
                                // the CalendarObject. A found calendar therefore both sets the
                                // dialog state and makes the list non-empty.
                                shareScheduleDialog.setCalendarId(Long.valueOf(cursor.getLong(0)));
                                String displayName = cursor.getString(2);
                                // Each string column is checked for null. A null column throws,
                                // and the catch below logs it, which leaves the list empty and
                                // leads to the create step even though the ID was already set.
                                Intrinsics.checkExpressionValueIsNotNull((Object) displayName, "cursor.getString(PROJECTION_DISPLAY_NAME_INDEX)");
                                String accountName = cursor.getString(1);
                                Intrinsics.checkExpressionValueIsNotNull((Object) accountName, "cursor.getString(PROJECTION_ACCOUNT_NAME_INDEX)");
                                String ownerAccount = cursor.getString(3);
                                Intrinsics.checkExpressionValueIsNotNull((Object) ownerAccount, "cursor.getString(PROJECTION_OWNER_ACCOUNT_INDEX)");
                                Long calendarId = ((ShareScheduleDialog) this.target).getCalendarId();
                                if (calendarId != null) {
                                    calendars.add(new CalendarObject(calendarId.longValue(), displayName, accountName, ownerAccount));
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            cursor.close();
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } catch (Exception exp) {
                    AppLogger.error(ShareScheduleDialog.TAG, exp);
                }
                // An empty list means no matching calendar was read. One is created with the same
                // three account values the query filters on, so the re-query below can find it.
                if (calendars.isEmpty()) {
                    ContentValues values = new ContentValues();
                    values.put("account_name", "Valmeza");
                    values.put("account_type", CalendarContract.ACCOUNT_TYPE_LOCAL);
                    values.put("calendar_displayName", "ESS 2.0");
                    values.put("sync_events", 1);
                    values.put("visible", 1);
                    values.put("calendar_access_level", 700);
                    values.put("ownerAccount", "Valmeza");
                    values.put("dirty", (Integer) 1);
                    // The calendar's time zone is the device default at the moment of creation.
                    TimeZone timeZone = TimeZone.getDefault();
                    Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
                    String tId = timeZone.getID();
                    values.put("calendar_timezone", tId);
                    Uri uri2 = CalendarContract.Calendars.CONTENT_URI;
                    Uri.Builder buildUpon = uri2.buildUpon();
                    // Calendar rows can be inserted only as a sync adapter, so the URI carries
                    // caller_is_syncadapter along with the account name and type, which must match
                    // the inserted values.
                    Uri calendarUri = buildUpon.appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", "Valmeza").appendQueryParameter("account_type", CalendarContract.ACCOUNT_TYPE_LOCAL).build();
                    try {
                        Object obj2 = this.target;
                        Activity activity = ((ShareScheduleDialog) obj2).getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            // The insert uses the activity's resolver and the re-query uses the
                            // context's resolver; a null activity or context throws, and the catch
                            // logs it.
                            activity.getContentResolver().insert(calendarUri, values);
                            Context context4 = ((ShareScheduleDialog) this.target).getContext();
                            if (context4 != null) {
                                Intrinsics.checkExpressionValueIsNotNull(context4, "context!!");
                                ContentResolver resolver2 = context4.getContentResolver();
                                Object obj3 = this.target;
                                // Re-queries with the same selection to learn the ID the provider
                                // assigned; if no row comes back, the calendar ID keeps whatever
                                // value it already had.
                                Cursor cursor2 = resolver2.query(uri, ((ShareScheduleDialog) obj3).getProjection(), "((account_name = ?) AND (account_type = ?) AND (ownerAccount = ?))", ACCOUNT, null);
                                if (cursor2 != null && cursor2.moveToNext()) {
                                    ShareScheduleDialog shareScheduleDialog2 = (ShareScheduleDialog) this.target;
                                    shareScheduleDialog2.setCalendarId(Long.valueOf(cursor2.getLong(0)));
                                }
                                if (cursor2 != null) {
                                    cursor2.close();
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } catch (Exception exp2) {
                        AppLogger.error(ShareScheduleDialog.TAG, exp2);
                    }
                }
                ((ShareScheduleDialog) this.target).syncCalendarEvents();
                return;
            case 6:
                // On 0 the typed text is passed to sendEmail as it is. Results 1 and 2 each set a
                // different error string on the input layout, and any other value does nothing.
                int result = ((ShareScheduleDialog) this.target).validateEmail();
                if (result == 0) {
                    ShareScheduleDialog shareScheduleDialog5 = (ShareScheduleDialog) this.target;
                    EditText etEmail = (EditText) shareScheduleDialog5._$_findCachedViewById(ViewIds.etEmail);
                    Intrinsics.checkExpressionValueIsNotNull(etEmail, "etEmail");
                    shareScheduleDialog5.sendEmail(etEmail.getText().toString());
                    return;
                } else if (result == 1) {
                    TextInputLayout textInputLayout5 = (TextInputLayout) ((ShareScheduleDialog) this.target)._$_findCachedViewById(ViewIds.tiEmail);
                    Intrinsics.checkExpressionValueIsNotNull(textInputLayout5, "tiEmail");
                    textInputLayout5.setError(((ShareScheduleDialog) this.target).getResources().getString(R.string.R_1000000002236));
                    return;
                } else if (result == 2) {
                    TextInputLayout textInputLayout6 = (TextInputLayout) ((ShareScheduleDialog) this.target)._$_findCachedViewById(ViewIds.tiEmail);
                    Intrinsics.checkExpressionValueIsNotNull(textInputLayout6, "tiEmail");
                    textInputLayout6.setError(((ShareScheduleDialog) this.target).getResources().getString(R.string.R_1000000002235));
                    return;
                } else {
                    return;
                }
            case 7:
                // With no ActionsListener nothing happens. Otherwise the host's progress bar
                // starts and an SMS request is made for the selected shift sequence number, or for
                // 0 when none is selected. The dialog closes right after the request is enqueued,
                // without waiting for ShiftResponseCallback.
                if (((ShareScheduleDialog) this.target).getActionsListener() != null) {
                    ShareScheduleDialog.ActionsListener actionsListener3 = ((ShareScheduleDialog) this.target).getActionsListener();
                    if (actionsListener3 != null) {
                        ScheduleFragment2 scheduleFragment2 = (ScheduleFragment2) actionsListener3;
                        scheduleFragment2.startProgressBar();
                        // The service is created on each click, and a null result throws before
                        // any request is sent.
                        Object create = ApiClient.createService(ScheduleShareApi.class);
                        Intrinsics.checkExpressionValueIsNotNull(create, "RfxNetworkManager.create\u2026duleServices::class.java)");
                        ScheduleShareApi scheduleShareApi = (ScheduleShareApi) create;
                        Integer num = scheduleFragment2.getSelectedShiftSeqNo();
                        scheduleShareApi.sendScheduleSms(num != null ? num.intValue() : 0).enqueue(new ShiftResponseCallback(scheduleFragment2, scheduleFragment2));
                        ((ShareScheduleDialog) this.target).dismiss();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            case 8:
                // Deletes the synced events of the shown week. The map key is the week start date
                // formatted as yyyyMMdd (four-digit year, then two-digit month and day), so a week
                // with no entry passes null to deleteEvents. A null map throws, and this branch
                // does not dismiss the dialog.
                ShareScheduleDialog shareScheduleDialog6 = (ShareScheduleDialog) this.target;
                Map syncCalendarObjects = shareScheduleDialog6.getSyncCalendarObjects();
                if (syncCalendarObjects != null) {
                    shareScheduleDialog6.deleteEvents((List) syncCalendarObjects.get(DateUtils.formatDate(((ShareScheduleDialog) this.target).getWeekStartDate(), "yyyyMMdd")), true);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            default:
                throw null;
        }
    }
}
