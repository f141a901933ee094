/*
 * Server stand-in calls of the landing and home screens (part of the stand-in, not of the app):
 * - POST controller/ess/mobile/dashboard.json (AvailabilityService.fetchDashboard, DashboardDataPostObj ->
 *   ESSDashboardData): the signed-in associate's shift of today and upcoming shifts from schedule.shifts, today's
 *   punches from timecard.punches, and whether the schedule is published; each part only when the request asks for
 *   it (fetchTodayShifts, fetchUpcomingShifts, fetchActuals / fetchUnprocessedPunches).
 * - POST controller/rosom/authorization/invalidatesession.json (AvailabilityService.invalidateSession, form field
 *   authToken; the landing's logout): the token is signed out, so later ESS calls answer 401.
 * Seed: "landing" (upcomingDays: how many days after today the upcoming shifts reach).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no state of its own: install registers two routes on the server, the dashboard only reads
 * the seed, and logout changes state only by signing a token out through the server.
 */
final class LandingCalls {
    /**
     * BASIC_ISO_DATE writes a LocalDate as eight digits yyyyMMdd; those keys are also parsed to
     * ints, whose numeric order is date order.
     */
    private static final DateTimeFormatter KEY = DateTimeFormatter.BASIC_ISO_DATE;

    private LandingCalls() {
    }

    static void install(StandInServer server) {
        server.ess("POST", "controller/ess/mobile/dashboard.json", request -> dashboard(server, request));
        server.ess("POST", "controller/rosom/authorization/invalidatesession.json", request -> {
            // Takes the first non-empty authToken form value; a missing field, or one with only
            // empty values, gives the empty string.
            String token = request.form().getOrDefault("authToken", new ArrayList<>()).stream()
                    .filter(value -> !value.isEmpty()).findFirst().orElse("");
            JsonObject owner = server.userOf(token);
            // Answers 400 when the token has no session or belongs to a user other than the
            // caller, so one user cannot sign out another's token; Gson's equals compares the two
            // userName values by content.
            if (owner == null || !owner.get("userName").equals(request.user.get("userName"))) {
                return StandInServer.Reply.error(400, "No session of this user for that authToken.");
            }
            server.signOut(token);
            return StandInServer.Reply.text(200, "OK");
        });
    }

    /**
     * A fetch flag missing from the request counts as true, so an empty request asks for every
     * part; an explicit false empties that part.
     */
    private static boolean flag(JsonObject body, String name) {
        return !body.has(name) || body.get(name).getAsBoolean();
    }

    private static StandInServer.Reply dashboard(StandInServer server, StandInServer.Request request) {
        // An empty body is treated as {}, so every flag defaults to true; any other body must be a
        // JSON object or getAsJsonObject throws.
        JsonObject post = request.body.isEmpty() ? new JsonObject() : request.json().getAsJsonObject();
        int personId = request.user.get("personId").getAsInt();
        JsonObject store = server.data().getAsJsonObject("store");
        // Today is taken in the home store's time zone, not the JVM's, so near midnight it can
        // differ from the test machine's own date.
        ZoneId zone = ZoneId.of(store.get("unitTimeZone").getAsString());
        LocalDate today = LocalDate.now(zone);
        int upcomingDays = server.data().getAsJsonObject("landing").get("upcomingDays").getAsInt();
        JsonObject schedule = server.data().getAsJsonObject("schedule");

        List<JsonObject> todayShifts = new ArrayList<>();
        List<JsonObject> upcoming = new ArrayList<>();
        for (JsonElement element : schedule.getAsJsonArray("shifts")) {
            JsonObject row = element.getAsJsonObject();
            // Only the caller's own rows count; shifts of other associates in the seed are
            // skipped.
            if (row.get("personId").getAsInt() != personId) {
                continue;
            }
            // A row gives its day either as a fixed yyyyMMdd date or as inDays counted from today
            // (0 is today, 1 tomorrow), so a seed can stay current; a row with neither key throws.
            LocalDate day = row.has("date") ? LocalDate.parse(row.get("date").getAsString(), KEY)
                    : today.plusDays(row.get("inDays").getAsLong());
            if (day.equals(today)) {
                todayShifts.add(shift(server, row, day));
            } else if (day.isAfter(today) && !day.isAfter(today.plusDays(upcomingDays))) {
                upcoming.add(shift(server, row, day));
            }
        }
        // Orders by startDate, then by startTime within the same day.
        Comparator<JsonObject> byStart = Comparator.<JsonObject>comparingInt(s -> s.get("startDate").getAsInt())
                .thenComparingInt(s -> s.get("startTime").getAsInt());
        todayShifts.sort(byStart);
        upcoming.sort(byStart);

        JsonObject body = new JsonObject();
        // Both shift lists are always built and both keys are always present; a false flag only
        // swaps the list for an empty array.
        body.add("todayShift", flag(post, "fetchTodayShifts") ? array(todayShifts) : new JsonArray());
        body.add("upcomingShifts", flag(post, "fetchUpcomingShifts") ? array(upcoming) : new JsonArray());
        JsonArray punches = new JsonArray();
        // Punches are gathered when either actuals or unprocessed punches are asked for, and only
        // those whose punchDate equals today's key as an int are kept; todayPunches is present
        // even when empty.
        if (flag(post, "fetchActuals") || flag(post, "fetchUnprocessedPunches")) {
            int todayKey = Integer.parseInt(today.format(KEY));
            for (JsonObject punch : TimecardCalls.punchesOf(server, personId)) {
                if (punch.get("punchDate").getAsInt() == todayKey) {
                    punches.add(punch(server, punch, today));
                }
            }
        }
        body.add("todayPunches", punches);
        // The seed's schedule must have a published value; a missing key makes get return null and
        // this line throw.
        body.addProperty("schedulePublished", schedule.get("published").getAsBoolean());
        return StandInServer.Reply.ok(body);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /**
     * Goes back to the nearest day on or before the given one that starts the week.
     * setup.weekStart counts from 1 for Sunday: 1 gives Sunday and 2 Monday, so a Wednesday with
     * weekStart 2 goes back two days.
     */
    private static LocalDate weekStart(StandInServer server, LocalDate day) {
        int weekStart = server.data().getAsJsonObject("setup").get("weekStart").getAsInt();
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY.plus(weekStart - 1L)));
    }

    /** ESSShiftBasicDetail of a seed shift; genShiftId is the iteration type followed by the week start. */
    private static JsonObject shift(StandInServer server, JsonObject row, LocalDate day) {
        JsonObject schedule = server.data().getAsJsonObject("schedule");
        String weekStart = weekStart(server, day).format(KEY);
        String unitId = row.get("unitId").getAsString();
        // Unit details come from unit(), which always returns an object, even for an id the seed
        // does not list.
        JsonObject unit = unit(server, unitId);
        JsonObject shift = new JsonObject();
        shift.addProperty("duration", row.get("duration").getAsInt());
        shift.addProperty("unitName", unit.get("name").getAsString());
        shift.addProperty("unitLongitude", unit.get("longitude").getAsDouble());
        shift.addProperty("unitLatitude", unit.get("latitude").getAsDouble());
        shift.addProperty("iterationType", schedule.get("iterationType").getAsInt());
        shift.addProperty("unitId", unitId);
        shift.addProperty("startTime", row.get("startTime").getAsInt());
        shift.addProperty("shiftSeqNo", row.get("shiftSeqNo").getAsInt());
        // weekInd and startDate are yyyyMMdd keys as ints; weekInd is the same for every day of
        // one week.
        shift.addProperty("weekInd", Integer.parseInt(weekStart));
        shift.addProperty("startDate", Integer.parseInt(day.format(KEY)));
        // Joins the iteration type's digits to the week start's eight digits and parses the result
        // as one int: type 1 and a week starting yyyyMMdd give 1yyyyMMdd.
        shift.addProperty("genShiftId", Integer.parseInt(schedule.get("iterationType").getAsString() + weekStart));
        shift.addProperty("unitTimeZone", unit.get("timeZone").getAsString());
        // A deep copy, so the reply holds its own task nodes and does not share them with the
        // seed; a row without wtasks gets an empty array.
        shift.add("wtasks", row.has("wtasks") ? row.get("wtasks").deepCopy() : new JsonArray());
        shift.addProperty("effectiveStaffGroupId", row.get("staffGroupId").getAsString());
        // The same values for every shift: trading status N, request number 0 and an empty request
        // type.
        shift.addProperty("shiftTradingStatus", "N");
        shift.addProperty("requestNo", 0);
        shift.addProperty("essRequestType", "");
        return shift;
    }

    /** ESSPunchDetail of a timecard punch (adjPunchTime as the punch's yyyyMMddHHmmss time). */
    private static JsonObject punch(StandInServer server, JsonObject punch, LocalDate day) {
        JsonObject detail = new JsonObject();
        detail.addProperty("iterationType", server.data().getAsJsonObject("schedule").get("iterationType").getAsInt());
        // deptId, unitId, actualTime and transactionType are passed on as the punch's own JSON
        // elements; Gson's add stores a missing one as JSON null.
        detail.add("deptId", punch.get("deptId"));
        detail.add("unitId", punch.get("unitId"));
        detail.addProperty("weekInd", Integer.parseInt(weekStart(server, day).format(KEY)));
        // shiftSeqNo is 0 and staffGroupId is empty for every punch; weekInd is the start of the
        // week of the day passed in, which the dashboard gives as today.
        detail.addProperty("shiftSeqNo", 0);
        detail.add("adjPunchTime", punch.get("actualTime"));
        detail.add("txnTypeId", punch.get("transactionType"));
        detail.addProperty("staffGroupId", "");
        return detail;
    }

    /** Name, position and time zone of a unit: the home store, else a store of the clock. */
    private static JsonObject unit(StandInServer server, String unitId) {
        JsonObject store = server.data().getAsJsonObject("store");
        JsonObject unit = new JsonObject();
        JsonObject contact = store.getAsJsonObject("unitContactInfoDetails");
        // The home store is checked first; then the clock's stores are searched in seed order, and
        // the first storeId equal to unitId wins.
        if (store.getAsJsonObject("unitBasicDetailsBO").get("unitId").getAsString().equals(unitId)) {
            unit.add("name", store.getAsJsonObject("unitBasicDetailsBO").get("unitName"));
            unit.add("latitude", contact.get("latitude"));
            unit.add("longitude", contact.get("longitude"));
            unit.add("timeZone", store.get("unitTimeZone"));
            return unit;
        }
        for (JsonElement element : server.data().getAsJsonObject("clock").getAsJsonArray("stores")) {
            JsonObject clockStore = element.getAsJsonObject();
            if (clockStore.get("storeId").getAsString().equals(unitId)) {
                unit.add("name", clockStore.get("storeName"));
                unit.add("latitude", clockStore.get("latitude"));
                unit.add("longitude", clockStore.get("longitude"));
                unit.add("timeZone", clockStore.get("timeZone"));
                return unit;
            }
        }
        // An unknown unitId still gives a unit: its name is the id itself, its position is 0,0 and
        // its time zone is the home store's.
        unit.addProperty("name", unitId);
        unit.addProperty("latitude", 0.0);
        unit.addProperty("longitude", 0.0);
        unit.add("timeZone", store.get("unitTimeZone"));
        return unit;
    }
}
