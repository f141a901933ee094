/*
 * Server stand-in calls of the leave requests, accrual balances and the team absence calendar (app.ess.api.LeaveRequestApi,
 * app.ess.api.AccrualBalanceApi, ess.absencecalendar.api.AbsenceCalendarServices). Data under the seed key
 * "leaveRequests": the reason codes (ESSRequestReasonCode, category DO = day off, TO = time off), each associate's
 * accrual entitlements, the leave-edit configuration and the requests (ESSMonthlyRequest rows with their personId).
 * Seed requests give their dates as days from today (startInDays, endInDays) and get real yyyyMMdd keys the first time
 * they are read, so the seed stays in the list's default window whatever the day.
 * A request added is listed; an update or a cancel (PUT) changes it; a delete removes it. A balance is the seed
 * entitlement less the seed usage and less every pending (R) or approved (A) request of its reason code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class RequestCalls {
    private static final DateTimeFormatter KEY = DateTimeFormatter.BASIC_ISO_DATE;

    private final StandInServer server;

    private RequestCalls(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        RequestCalls calls = new RequestCalls(server);
        server.ess("GET", "controller/ess/list/leaverequest/B/{monthStartDate}/{monthEndDate}.json", calls::list);
        server.ess("POST", "controller/ess/request/essleaverequestcontext.json", calls::context);
        server.ess("POST", "controller/ess/dayoff.json", request -> calls.add(request, "D"));
        server.ess("POST", "controller/ess/timeoff.json", request -> calls.add(request, "T"));
        server.ess("PUT", "controller/ess/dayoff/{effDateSKey}/{reqStatus}.json", calls::change);
        server.ess("PUT", "controller/ess/timeoff/{effDateSKey}/{startTime}/{reqStatus}.json", calls::change);
        server.ess("DELETE", "controller/ess/dayoff/{effDateSKey}/{reqStatus}.json", calls::delete);
        server.ess("DELETE", "controller/ess/timeoff/{effDateSKey}/{startTime}/{reqStatus}.json", calls::delete);
        server.ess("POST", "controller/ess/associate/requests/accruals/{date}.json", calls::accruals);
        server.ess("GET", "controller/ess/approval/request/absenceCal/mobile/{unitId}/{startDate}/{endDate}.json",
                calls::absenceCalendar);
    }

    private JsonObject area() {
        return server.data().getAsJsonObject("leaveRequests");
    }

    private LocalDate today() {
        String zone = server.data().getAsJsonObject("store").get("unitTimeZone").getAsString();
        return LocalDate.now(ZoneId.of(zone));
    }

    /** Every request of every associate, seed rows given in days from today turned into date keys. */
    private JsonArray requests() {
        JsonArray requests = area().getAsJsonArray("requests");
        for (JsonElement element : requests) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("startInDays")) {
                LocalDate start = today().plusDays(row.remove("startInDays").getAsLong());
                LocalDate end = today().plusDays(row.remove("endInDays").getAsLong());
                setDates(row, start, end);
                setDueBy(row, start.minusDays(1));
            }
            defaults(row);
        }
        return requests;
    }

    /** ESSMonthlyRequest's fields are non-null in the app: the ones a row lacks are given empty values. */
    private static void defaults(JsonObject row) {
        for (String name : new String[] {"paidFlag", "permTempInd", "empComment", "mgrComment", "requestedBy",
                "apprDecBy", "partRecDate", "apprType", "apprCheckStatus", "requestorName", "appDecName",
                "absenceHrs", "displayApprDecOn", "unitId"}) {
            if (!row.has(name)) {
                row.addProperty(name, "");
            }
        }
        for (String name : new String[] {"employeeAvailableHoursDetail", "employeeAvailabileShiftDetail",
                "employeeAccrualBalanceDetail"}) {
            if (!row.has(name)) {
                row.add(name, new JsonArray());
            }
        }
    }

    private void setDates(JsonObject row, LocalDate start, LocalDate end) {
        row.addProperty("effDateSkey", Integer.parseInt(start.format(KEY)));
        row.addProperty("endDateSkey", Integer.parseInt(end.format(KEY)));
        row.addProperty("effDate", millis(start));
        row.addProperty("endDate", millis(end));
        row.addProperty("endDateVal", millis(end));
    }

    private void setDueBy(JsonObject row, LocalDate dueBy) {
        row.addProperty("dueByDateSkey", dueBy == null ? 0 : Integer.parseInt(dueBy.format(KEY)));
        row.addProperty("dueBy", dueBy == null ? 0 : millis(dueBy));
    }

    private long millis(LocalDate date) {
        String zone = server.data().getAsJsonObject("store").get("unitTimeZone").getAsString();
        return date.atStartOfDay(ZoneId.of(zone)).toInstant().toEpochMilli();
    }

    private static LocalDate date(String key) {
        if (key == null || key.isEmpty() || "0".equals(key)) {
            return null;
        }
        try {
            return LocalDate.parse(key, KEY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static int personId(StandInServer.Request request) {
        return request.user.get("personId").getAsInt();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return 0;
        }
        return value.getAsInt();
    }

    private static StandInServer.Reply message(boolean success, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", success ? "1" : "0");
        body.addProperty("message", text);
        return StandInServer.Reply.ok(body);
    }

    private JsonObject reasonCode(String code) {
        for (JsonElement element : area().getAsJsonArray("reasonCodes")) {
            if (string(element.getAsJsonObject(), "requestTypeCode").equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether two requests' days and, for time off on one day, times overlap. */
    private static boolean overlaps(JsonObject a, JsonObject b) {
        if (integer(a, "effDateSkey") > integer(b, "endDateSkey") || integer(b, "effDateSkey") > integer(a, "endDateSkey")) {
            return false;
        }
        if ("T".equals(string(a, "availCd")) && "T".equals(string(b, "availCd"))) {
            return integer(a, "startTime") < integer(b, "endTime") && integer(b, "startTime") < integer(a, "endTime");
        }
        return true;
    }

    private static boolean active(JsonObject row) {
        String status = string(row, "reqStatusCd");
        return "R".equals(status) || "A".equals(status);
    }

    // Requests

    /** The signed-in associate's requests that touch the window, cancelled and declined ones too, by start date. */
    private StandInServer.Reply list(StandInServer.Request request) {
        LocalDate from = date(request.params.get("monthStartDate"));
        LocalDate to = date(request.params.get("monthEndDate"));
        if (from == null || to == null) {
            return StandInServer.Reply.error(400, "Dates must be yyyyMMdd.");
        }
        int person = personId(request);
        int first = Integer.parseInt(from.format(KEY));
        int last = Integer.parseInt(to.format(KEY));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : requests()) {
            JsonObject row = element.getAsJsonObject();
            if (integer(row, "personId") == person && integer(row, "effDateSkey") <= last
                    && integer(row, "endDateSkey") >= first) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject row) -> integer(row, "effDateSkey"))
                .thenComparingInt(row -> integer(row, "startTime")));
        JsonArray body = new JsonArray();
        rows.forEach(body::add);
        return StandInServer.Reply.ok(body);
    }

    /** A new day off (D) or time off (T) of the signed-in associate, pending unless the body says otherwise. */
    private StandInServer.Reply add(StandInServer.Request request, String availCd) {
        JsonObject post = request.json().getAsJsonObject();
        JsonObject row = new JsonObject();
        row.addProperty("personId", personId(request));
        row.addProperty("unitId", server.associateOf(request.user).get("homeUnitId").getAsString());
        row.addProperty("availCd", availCd);
        row.addProperty("reqStatusCd", string(post, "reqStatusCd").isEmpty() ? "R" : string(post, "reqStatusCd"));
        row.addProperty("requestedBy", request.user.get("userName").getAsString());
        row.addProperty("requestorName", server.associateOf(request.user).get("displayName").getAsString());
        row.addProperty("requestedOn", System.currentTimeMillis());
        row.addProperty("displayRequestedOn", System.currentTimeMillis());
        row.addProperty("editAllowedToCurrentUser", true);
        defaults(row);
        String problem = apply(row, post, availCd);
        if (problem != null) {
            return message(false, problem);
        }
        JsonObject area = area();
        int id = area.get("nextLeaveReqId").getAsInt();
        area.addProperty("nextLeaveReqId", id + 1);
        row.addProperty("leaveReqId", id);
        row.addProperty("requestNo", id);
        requests().add(row);
        return message(true, ("D".equals(availCd) ? "Day off" : "Time off") + " request submitted for approval.");
    }

    /**
     * Fills a request from an ESSAddRequestPost or ESSRequestOprerationPostData body (fields left empty or 0 keep
     * their value); null when it is valid, else the reason it is refused.
     */
    private String apply(JsonObject row, JsonObject post, String availCd) {
        JsonObject merged = row.deepCopy();
        for (String name : new String[] {"reasonCd", "empComment", "reqStatusCd"}) {
            if (!string(post, name).isEmpty()) {
                merged.addProperty(name, string(post, name));
            }
        }
        LocalDate start = date(string(post, "effDateSkey"));
        LocalDate end = date(string(post, "endDateSkey"));
        if (start == null) {
            start = date(string(row, "effDateSkey"));
        }
        if (end == null) {
            end = "T".equals(availCd) ? start : date(string(row, "endDateSkey"));
        }
        if (start == null || end == null) {
            return "Enter the start and end dates.";
        }
        if (end.isBefore(start)) {
            return "The end date is before the start date.";
        }
        int startTime = "T".equals(availCd) ? integer(post, "startTime") : 0;
        int endTime = "T".equals(availCd) ? integer(post, "endTime") : 0;
        if ("T".equals(availCd) && (post.has("startTime") || post.has("endTime")) && (startTime != 0 || endTime != 0)) {
            if (endTime <= startTime) {
                return "The end time is not after the start time.";
            }
            merged.addProperty("startTime", startTime);
            merged.addProperty("endTime", endTime);
        } else if (!merged.has("startTime")) {
            merged.addProperty("startTime", 0);
            merged.addProperty("endTime", 0);
        }
        JsonObject reason = reasonCode(string(merged, "reasonCd"));
        if (reason == null || !string(reason, "category").equals("D".equals(availCd) ? "DO" : "TO")) {
            return "Choose a reason.";
        }
        setDates(merged, start, end);
        LocalDate dueBy = date(string(post, "dueByDateSkey"));
        if (dueBy != null) {
            setDueBy(merged, dueBy);
        } else if (!merged.has("dueByDateSkey")) {
            setDueBy(merged, null);
        }
        if (post.has("employeeAvailableHoursDetail") && post.get("employeeAvailableHoursDetail").isJsonArray()) {
            merged.add("employeeAvailableHoursDetail", post.get("employeeAvailableHoursDetail"));
        } else if (!merged.has("employeeAvailableHoursDetail")) {
            merged.add("employeeAvailableHoursDetail", new JsonArray());
        }
        if (active(merged)) {
            for (JsonElement element : requests()) {
                JsonObject other = element.getAsJsonObject();
                if (other != row && integer(other, "personId") == integer(merged, "personId") && active(other)
                        && overlaps(other, merged)) {
                    return "A request already stands for " + string(other, "effDateSkey") + ".";
                }
            }
        }
        for (String name : merged.keySet()) {
            row.add(name, merged.get(name));
        }
        row.addProperty("absenceHrs", String.valueOf(hours(row)));
        return null;
    }

    /** The request of the signed-in associate at a start date, start time (time off) and status, or null. */
    private JsonObject find(StandInServer.Request request) {
        String startTime = request.params.get("startTime");
        for (JsonElement element : requests()) {
            JsonObject row = element.getAsJsonObject();
            if (integer(row, "personId") == personId(request)
                    && string(row, "effDateSkey").equals(request.params.get("effDateSKey"))
                    && string(row, "reqStatusCd").equals(request.params.get("reqStatus"))
                    && string(row, "availCd").equals(startTime == null ? "D" : "T")
                    && (startTime == null || string(row, "startTime").equals(startTime))) {
                return row;
            }
        }
        return null;
    }

    /**
     * updateDayOff / updateTimeOff (a resubmitted form) and operateDayOff / operateTimeOff (a new status such as C,
     * cancelled) share the URL: either body changes the fields it fills.
     */
    private StandInServer.Reply change(StandInServer.Request request) {
        JsonObject row = find(request);
        if (row == null) {
            return message(false, "No such request.");
        }
        JsonObject post = request.json().getAsJsonObject();
        String before = string(row, "reqStatusCd");
        String problem = apply(row, post, string(row, "availCd"));
        if (problem != null) {
            return message(false, problem);
        }
        String after = string(row, "reqStatusCd");
        if ("C".equals(after) && !"C".equals(before)) {
            return message(true, "The request has been cancelled.");
        }
        return message(true, "The request has been updated.");
    }

    private StandInServer.Reply delete(StandInServer.Request request) {
        JsonObject row = find(request);
        if (row == null) {
            return message(false, "No such request.");
        }
        Iterator<JsonElement> iterator = requests().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == row) {
                iterator.remove();
            }
        }
        return message(true, "The request has been deleted.");
    }

    // Context and balances

    /** Days of a day off (inclusive), or the hours of a time off. */
    private static double days(JsonObject row) {
        LocalDate start = date(string(row, "effDateSkey"));
        LocalDate end = date(string(row, "endDateSkey"));
        return start == null || end == null ? 0 : ChronoUnit.DAYS.between(start, end) + 1;
    }

    private double hours(JsonObject row) {
        if ("T".equals(string(row, "availCd"))) {
            return (integer(row, "endTime") - integer(row, "startTime")) / 60.0;
        }
        return days(row) * area().get("hoursPerDay").getAsDouble();
    }

    /** ESSEmpLeaveBalance rows of an associate as of a date key, usage counting every pending or approved request. */
    private JsonArray balances(int person, int asOf) {
        JsonArray balances = new JsonArray();
        for (JsonElement element : area().getAsJsonArray("entitlements")) {
            JsonObject entitlement = element.getAsJsonObject();
            if (integer(entitlement, "personId") != person) {
                continue;
            }
            JsonObject balance = entitlement.deepCopy();
            balance.remove("personId");
            String code = string(balance, "tmoffCd");
            boolean inHours = "Hours".equals(string(balance, "unitUsage"));
            double used = balance.get("used").getAsDouble();
            for (JsonElement r : requests()) {
                JsonObject row = r.getAsJsonObject();
                if (integer(row, "personId") == person && active(row) && code.equals(string(row, "reasonCd"))) {
                    used += inHours ? hours(row) : days(row);
                }
            }
            double total = balance.get("total").getAsDouble();
            balance.addProperty("used", used);
            balance.addProperty("balance", total - used);
            balance.addProperty("effDateSkey", asOf);
            balance.addProperty("effDate", millis(date(String.valueOf(asOf))));
            JsonObject reason = reasonCode(code);
            balance.addProperty("tmoffCdDesc", reason == null ? code : string(reason, "requestTypeDescription"));
            balances.add(balance);
        }
        return balances;
    }

    /** AccrualBalanceApi.getAccrualBalances / LeaveRequestApi.getLeaveAccruals: the balances as of {date}. */
    private StandInServer.Reply accruals(StandInServer.Request request) {
        LocalDate asOf = date(request.params.get("date"));
        if (asOf == null) {
            return StandInServer.Reply.error(400, "The date must be yyyyMMdd.");
        }
        return StandInServer.Reply.ok(balances(personId(request), Integer.parseInt(asOf.format(KEY))));
    }

    /**
     * ESSRequestContext for the form: the reason codes of the asked categories (all with fetchAllReasonCodes or no
     * category) and their codes as the allowed ones (rtaLeaveReasonCodes), the balances (all, or the chosen reason's),
     * the number of days asked for, the associate's shifts (seed key "schedule") in the asked days as shift conflicts,
     * the clashes with the associate's other pending or approved requests as availability conflicts, and the
     * leave-edit configuration.
     */
    private StandInServer.Reply context(StandInServer.Request request) {
        JsonObject post = request.json().getAsJsonObject();
        int person = personId(request);
        JsonArray categories = post.has("requestTypeCategories") && post.get("requestTypeCategories").isJsonArray()
                ? post.getAsJsonArray("requestTypeCategories") : new JsonArray();
        boolean allCodes = post.has("fetchAllReasonCodes") && post.get("fetchAllReasonCodes").getAsBoolean();
        JsonArray codes = new JsonArray();
        for (JsonElement element : area().getAsJsonArray("reasonCodes")) {
            JsonObject code = element.getAsJsonObject();
            if (allCodes || categories.size() == 0 || categories.contains(code.get("category"))) {
                codes.add(code);
            }
        }
        LocalDate start = date(string(post, "effDate"));
        LocalDate end = date(string(post, "endDate"));
        int asOf = Integer.parseInt((start == null ? today() : start).format(KEY));
        String reasonCd = string(post, "reasonCd");
        JsonArray balances = new JsonArray();
        boolean allBalances = post.has("fetchAllBalances") && post.get("fetchAllBalances").getAsBoolean();
        boolean reasonBalance = post.has("fetchReasonCdBalance") && post.get("fetchReasonCdBalance").getAsBoolean();
        for (JsonElement element : balances(person, asOf)) {
            if (allBalances || (reasonBalance && string(element.getAsJsonObject(), "tmoffCd").equals(reasonCd))) {
                balances.add(element);
            }
        }
        JsonObject body = new JsonObject();
        // rtaLeaveReasonCodes names the codes the associate may request; the app keeps only reason codes named there.
        JsonArray allowed = new JsonArray();
        for (JsonElement code : codes) {
            allowed.add(code.getAsJsonObject().get("requestTypeCode"));
        }
        body.add("rwsLeaveReasonCodes", codes);
        body.add("rtaLeaveReasonCodes", allowed);
        body.add("employeeAccrualBalanceBO", balances);
        boolean duration = post.has("fetchDuration") && post.get("fetchDuration").getAsBoolean();
        body.addProperty("totalLeaveDays",
                duration && start != null && end != null && !end.isBefore(start)
                        ? ChronoUnit.DAYS.between(start, end) + 1 : 0);
        boolean conflicts = post.has("fetchConflicts") && post.get("fetchConflicts").getAsBoolean();
        body.add("shiftConflicts", conflicts && start != null
                ? shiftConflicts(person, start, end == null ? start : end, integer(post, "startTime"), integer(post, "endTime"))
                : new JsonArray());
        JsonArray avpConflicts = new JsonArray();
        if (conflicts && start != null) {
            JsonObject asked = new JsonObject();
            asked.addProperty("effDateSkey", Integer.parseInt(start.format(KEY)));
            asked.addProperty("endDateSkey", Integer.parseInt((end == null ? start : end).format(KEY)));
            boolean timeOff = categories.size() == 1 && "TO".equals(categories.get(0).getAsString());
            asked.addProperty("availCd", timeOff ? "T" : "D");
            asked.addProperty("startTime", integer(post, "startTime"));
            asked.addProperty("endTime", integer(post, "endTime"));
            for (JsonElement element : requests()) {
                JsonObject row = element.getAsJsonObject();
                if (integer(row, "personId") == person && active(row) && overlaps(row, asked)) {
                    JsonObject conflict = new JsonObject();
                    conflict.addProperty("first", string(row, "effDateSkey"));
                    JsonObject reason = reasonCode(string(row, "reasonCd"));
                    conflict.addProperty("second", reason == null ? string(row, "reasonCd")
                            : string(reason, "requestTypeDescription"));
                    avpConflicts.add(conflict);
                }
            }
        }
        body.add("avpConflicts", avpConflicts);
        JsonObject editConfig = new JsonObject();
        editConfig.addProperty("absenceCode", reasonCd);
        editConfig.addProperty("allowEdit", area().get("allowEdit").getAsBoolean());
        body.add("leaveEditConfig", editConfig);
        body.add("empAvailHours", new JsonObject());
        return StandInServer.Reply.ok(body);
    }

    /**
     * ESSShiftConflicts of the associate's shifts from start to end; for a time off (times given) only the shifts its
     * times overlap. Schedule seed shifts give their day in days from today (inDays) until the schedule calls date them.
     */
    private JsonArray shiftConflicts(int person, LocalDate start, LocalDate end, int startTime, int endTime) {
        JsonArray conflicts = new JsonArray();
        for (JsonElement element : server.data().getAsJsonObject("schedule").getAsJsonArray("shifts")) {
            JsonObject shift = element.getAsJsonObject();
            LocalDate day = shift.has("date") ? date(string(shift, "date"))
                    : today().plusDays(shift.get("inDays").getAsLong());
            int from = integer(shift, "startTime");
            int duration = integer(shift, "duration");
            boolean timed = startTime >= 0 && endTime > startTime;
            if (integer(shift, "personId") != person || day == null || day.isBefore(start) || day.isAfter(end)
                    || timed && (endTime <= from || from + duration <= startTime)) {
                continue;
            }
            JsonObject conflict = new JsonObject();
            conflict.addProperty("startDate", Integer.parseInt(day.format(KEY)));
            conflict.addProperty("startTime", from);
            conflict.addProperty("duration", duration);
            conflicts.add(conflict);
        }
        return conflicts;
    }

    // Absence calendar

    /**
     * ESSAbsenceCalendarRequestData of every associate of the unit whose request touches the window: approved,
     * declined and cancelled ones (the calendar filters on those three); pending requests are not absences yet.
     */
    private StandInServer.Reply absenceCalendar(StandInServer.Request request) {
        LocalDate from = date(request.params.get("startDate"));
        LocalDate to = date(request.params.get("endDate"));
        if (from == null || to == null) {
            return StandInServer.Reply.error(400, "Dates must be yyyyMMdd.");
        }
        int first = Integer.parseInt(from.format(KEY));
        int last = Integer.parseInt(to.format(KEY));
        String unitId = request.params.get("unitId");
        JsonArray body = new JsonArray();
        for (JsonElement element : requests()) {
            JsonObject row = element.getAsJsonObject();
            String status = string(row, "reqStatusCd");
            if ("R".equals(status) || integer(row, "effDateSkey") > last || integer(row, "endDateSkey") < first) {
                continue;
            }
            JsonObject associate = associate(integer(row, "personId"));
            if (associate == null || !unitId.equals(string(associate, "homeUnitId"))) {
                continue;
            }
            JsonObject absence = new JsonObject();
            absence.addProperty("personId", integer(row, "personId"));
            absence.addProperty("employeeName", string(associate, "displayName"));
            absence.addProperty("unitId", unitId);
            absence.addProperty("employeeHomeDeptId", string(associate, "homeDeptId"));
            absence.addProperty("reason", string(row, "reasonCd"));
            absence.addProperty("requestType", string(row, "availCd"));
            absence.addProperty("requestStatus", status);
            absence.addProperty("startDateSkey", string(row, "effDateSkey"));
            absence.addProperty("endDateSkey", string(row, "endDateSkey"));
            absence.addProperty("startTime", integer(row, "startTime"));
            absence.addProperty("endTime", integer(row, "endTime"));
            absence.addProperty("genderCd", string(associate, "genderCd"));
            body.add(absence);
        }
        return StandInServer.Reply.ok(body);
    }

    private JsonObject associate(int personId) {
        for (JsonElement element : server.data().getAsJsonArray("associates")) {
            if (element.getAsJsonObject().get("personId").getAsInt() == personId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
