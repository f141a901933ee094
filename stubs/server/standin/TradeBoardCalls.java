/*
 * Server stand-in calls of the shift trade board ("norsalin"; app.ess.api.EssApiService): the open requests of others
 * and my own requests of a week, my shifts, my requests and responses of a date range, advertising a shift, posting
 * extra work or a swap (with the associates and shifts to swap with), withdrawing a request, responding to a request
 * (taking it, offering a shift, or swapping one of my shifts) and withdrawing the response, the request details with
 * its responses, a preferred responder, notes, and the names/store hours the trade board caches. Data under the seed
 * key "tradeBoard": the requests (a seed request names its shift by unitId and shiftSeqNo; requestDayOffset = days
 * from today it was posted) with their responses, and the next request number. The shifts, the week ids (genShiftId)
 * and the store hours are those of the schedule (seed key "schedule", see ScheduleCalls).
 * A request added is listed for the others (and as "mine" for its requester); a response added shows on the request
 * (numResponses, the responders list, and as the responder's own response); a withdrawn request or response is gone.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

final class TradeBoardCalls {
    private static final DateTimeFormatter KEY = DateTimeFormatter.BASIC_ISO_DATE;
    /** The request's posting time as the app reads requestDateSkey (a number yyyyMMddHHmmss). */
    private static final DateTimeFormatter POSTED = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final StandInServer server;

    private TradeBoardCalls(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        TradeBoardCalls calls = new TradeBoardCalls(server);
        server.ess("POST", "controller/ess/mobile/shiftNorsaLin/search/getShiftNorsaLinFilterResultsForMob.json",
                calls::search);
        server.ess("POST", "controller/ess/mobile/shiftNorsaLin/search/getMyRequestsOrResponsesWithDetailsAndTasks.json",
                calls::myRequests);
        server.ess("POST", "controller/ess/advertised/{shiftUnitId}/{genShiftId}/{shiftSeqNo}.json", calls::advertise);
        server.ess("POST", "controller/ess/extrawork/getAlertsGenerated/{unitId}/{genShiftId}.json",
                request -> StandInServer.Reply.ok(new JsonArray()));
        server.ess("POST", "controller/ess/extrawork/{unitId}/{genShiftId}.json", calls::extraWork);
        server.ess("POST", "controller/ess/swapshift/{genShiftId}/{shiftSeqNo}/{unitId}.json", calls::swap);
        server.ess("POST", "controller/rws/associate/map/eligibleAssociates/{startDate}.json", calls::eligible);
        server.ess("GET", "controller/ess/shiftNorsaLin/advanced/{genShiftId}/{requesterPersonId}/{unitId}/{shiftSeqNo}/{personId}.json",
                calls::shiftsOfWeek);
        server.ess("GET", "controller/ess/list/othersrequest/extrawork/respond/{shiftDatesKey}/{requestNo}.json",
                calls::myShiftsOnDay);
        server.ess("GET", "controller/rws/weekplan/mobile/schedule/shift/basic/{unitId}/{genshiftId}/{shiftSeqNo}.json",
                calls::shiftBasic);
        server.ess("POST", "controller/ess/swapshift/respond/{respondShiftUnitId}/{genShiftID}/{requestShiftSeqNo}/{RequestNo}/{responseDate}/{responseTime}/true.json",
                calls::respondToSwap);
        server.ess("DELETE", "controller/ess/advertised/{requestNo}.json", request -> calls.withdraw(request, "AD"));
        server.ess("DELETE", "controller/ess/extrawork/{requestNo}.json", request -> calls.withdraw(request, "EW"));
        server.ess("DELETE", "controller/ess/swapshift/request/{requestNo}.json", request -> calls.withdraw(request, "SW"));
        server.ess("POST", "controller/ess/advertised/respond/{shiftUnitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json",
                calls::respond);
        server.ess("POST", "controller/ess/available/shiftNorsaLin/respond/{shiftUnitId}/{genShiftId}/{shiftSeqNo}/{requestNo}/{currentDate}/{minutes}.json",
                calls::respond);
        server.ess("PUT", "controller/ess/offered/{unitId}/{genShiftId}/{requestNo}/{shiftSeqNo}/{responseDateSkey}/{responseTimeInMins}/{responderUnitSkey}.json",
                request -> calls.respond(request, request.params.get("requestNo"), request.params.get("responseDateSkey"),
                        Integer.parseInt(request.params.get("responseTimeInMins")), null));
        server.ess("DELETE", "controller/ess/{requestType}/response/{requestNo}.json", calls::withdrawResponse);
        server.ess("DELETE", "controller/ess/offered/{requestNo}.json", calls::withdrawResponse);
        server.ess("GET", "controller/ess/shiftNorsaLin/request/withtaskdetails/{requestNo}.json", calls::details);
        server.ess("POST", "controller/ess/shiftNorsaLin/response/{requestNo}/{personId}.json", calls::prefer);
        server.ess("POST", "controller/ess/shiftNorsaLin/response/{requestNo}.json", calls::responses);
        server.ess("POST", "controller/ess/shiftNorsaLin/updateNotes/{requestNo}/{responderId}.json", calls::notes);
        server.ess("POST", "controller/rws/weekplan/mobile/associate/core/basic/map/{startDate}/{endDate}.json",
                calls::associateMap);
        server.ess("POST", "controller/ess/unit/getUnitContactInfoDetailsWithStoreEvents/{eventDate}.json",
                calls::unitInfo);
    }

    private JsonObject area() {
        return server.data().getAsJsonObject("tradeBoard");
    }

    private ZoneId zone() {
        return ZoneId.of(server.data().getAsJsonObject("store").get("unitTimeZone").getAsString());
    }

    private LocalDate today() {
        return LocalDate.now(zone());
    }

    private static int personId(JsonObject user) {
        return user.get("personId").getAsInt();
    }

    private JsonObject schedule() {
        return server.data().getAsJsonObject("schedule");
    }

    /** The week's schedule id, as the schedule calls build it: the iteration type followed by the week start. */
    private int genShiftId(String weekStart) {
        return Integer.parseInt(schedule().get("iterationType").getAsInt() + weekStart);
    }

    private int genShiftId(LocalDate weekStart) {
        return genShiftId(weekStart.format(KEY));
    }

    /** The first day of the week of a date, as the app counts weeks (setup weekStart, a Calendar day: 1 = Sunday). */
    private LocalDate weekStartOf(LocalDate date) {
        int calendarDay = server.data().getAsJsonObject("setup").get("weekStart").getAsInt();
        DayOfWeek first = DayOfWeek.of((calendarDay + 5) % 7 + 1);
        return date.with(TemporalAdjusters.previousOrSame(first));
    }

    private int unitSkey() {
        return server.data().getAsJsonObject("store").getAsJsonObject("unitBasicDetailsBO").get("unitSkey").getAsInt();
    }

    /**
     * The shifts of the schedule (seed key "schedule", shared with the schedule calls), each with its date key: seed
     * rows given in days from today get it the first time they are read, the same way the schedule calls do.
     */
    private JsonArray shifts() {
        JsonArray shifts = schedule().getAsJsonArray("shifts");
        for (JsonElement element : shifts) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("inDays")) {
                row.addProperty("date", today().plusDays(row.remove("inDays").getAsLong()).format(KEY));
            }
        }
        return shifts;
    }

    /** ESSShiftDetailData of a schedule shift, in the week whose schedule id is genShiftId. */
    private JsonObject shiftDetail(JsonObject row, int genShiftId) {
        String dateKey = row.get("date").getAsString();
        int duration = row.get("duration").getAsInt();
        JsonObject shift = new JsonObject();
        shift.addProperty("staffGroupId", row.get("staffGroupId").getAsString());
        shift.addProperty("effectiveStaffGroupId", row.get("staffGroupId").getAsString());
        shift.addProperty("startDate", dateKey);
        shift.addProperty("startDateSkey", dateKey);
        shift.addProperty("startTime", row.get("startTime").getAsInt());
        shift.addProperty("duration", duration);
        shift.addProperty("effectiveDuration", duration);
        shift.addProperty("evaluatedEffectiveDuration", duration);
        shift.addProperty("assignedTo", row.get("personId").getAsInt());
        shift.addProperty("unitId", row.get("unitId").getAsString());
        shift.addProperty("unitSkey", unitSkey());
        shift.addProperty("genShiftId", genShiftId);
        shift.addProperty("shiftSeqNo", row.get("shiftSeqNo").getAsInt());
        shift.addProperty("shiftTag", "");
        shift.add("wtasks", row.has("wtasks") ? row.get("wtasks").deepCopy() : new JsonArray());
        return shift;
    }

    /** A schedule shift by unit and sequence number (the sequence numbers of the seed are unique). */
    private JsonObject shift(String unitId, int shiftSeqNo) {
        for (JsonElement element : shifts()) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("unitId").getAsString().equals(unitId) && row.get("shiftSeqNo").getAsInt() == shiftSeqNo) {
                return row;
            }
        }
        return null;
    }

    /** Every request; seed rows get the fields of their shift and their posting date the first time they are read. */
    private JsonArray requests() {
        JsonArray requests = area().getAsJsonArray("requests");
        for (JsonElement element : requests) {
            JsonObject request = element.getAsJsonObject();
            if (request.has("requestDayOffset")) {
                LocalDate posted = today().plusDays(request.remove("requestDayOffset").getAsLong());
                JsonObject shift = shift(request.get("unitId").getAsString(), request.get("shiftSeqNo").getAsInt());
                fillFromShift(request, shift, genShiftId(weekStartOf(LocalDate.parse(shift.get("date").getAsString(), KEY))));
                request.addProperty("requestDate", posted.atTime(9, 0).atZone(zone()).toInstant().toEpochMilli());
                request.addProperty("requestDateSkey", Long.parseLong(posted.atTime(9, 0).format(POSTED)));
                request.addProperty("requestorName", name(request.get("requestorId").getAsInt()));
                if (!request.has("responses")) {
                    request.add("responses", new JsonArray());
                }
                JsonArray responses = request.getAsJsonArray("responses");
                for (int i = 0; i < responses.size(); i++) {
                    JsonObject seed = responses.get(i).getAsJsonObject();
                    LocalDate answered = today().plusDays(seed.get("responseDayOffset").getAsLong());
                    responses.set(i, response(request, seed.get("responderId").getAsInt(), answered.format(KEY),
                            seed.get("responseTimeInMins").getAsInt(), seed.get("responderNotes").getAsString()));
                }
            }
        }
        return requests;
    }

    private JsonObject request(int requestNo) {
        for (JsonElement element : requests()) {
            if (element.getAsJsonObject().get("requestNo").getAsInt() == requestNo) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void fillFromShift(JsonObject request, JsonObject shift, int genShiftId) {
        String dateKey = shift.get("date").getAsString();
        int start = shift.get("startTime").getAsInt();
        int duration = shift.get("duration").getAsInt();
        request.addProperty("unitId", shift.get("unitId").getAsString());
        request.addProperty("unitSkey", unitSkey());
        request.addProperty("genShiftId", genShiftId);
        request.addProperty("shiftSeqNo", shift.get("shiftSeqNo").getAsInt());
        request.addProperty("shiftDateSkey", dateKey);
        request.addProperty("shiftDate", Integer.parseInt(dateKey));
        request.addProperty("startTime", start);
        request.addProperty("duration", duration);
        request.addProperty("endTime", start + duration);
        request.addProperty("staffGrpId", shift.get("staffGroupId").getAsString());
        request.addProperty("requestStatus", "R");
        request.addProperty("numResponses", 0);
        request.add("taskList", new JsonArray());
    }

    private String name(int personId) {
        for (JsonElement associate : server.data().getAsJsonArray("associates")) {
            if (associate.getAsJsonObject().get("personId").getAsInt() == personId) {
                return associate.getAsJsonObject().get("displayName").getAsString();
            }
        }
        return "";
    }

    private static JsonObject responseOf(JsonObject request, int personId) {
        for (JsonElement element : request.getAsJsonArray("responses")) {
            if (element.getAsJsonObject().get("responderId").getAsInt() == personId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request as one associate sees it: with numResponses and that associate's own response. */
    private static JsonObject viewOf(JsonObject request, int personId) {
        JsonObject view = request.deepCopy();
        JsonArray responses = (JsonArray) view.remove("responses");
        view.addProperty("numResponses", responses.size());
        JsonObject mine = responseOf(request, personId);
        view.add("loggedInUserResponseObj", mine == null ? JsonNull.INSTANCE : mine.deepCopy());
        return view;
    }

    private static boolean inRange(String dateKey, String start, String end) {
        return dateKey.compareTo(start) >= 0 && dateKey.compareTo(end) <= 0;
    }

    private static JsonObject meta(String statusCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.addProperty("message", message);
        return body;
    }

    private static String notesOf(StandInServer.Request request) {
        if (request.body == null || request.body.isEmpty()) {
            return "";
        }
        JsonElement body = JsonParser.parseString(request.body);
        if (body.isJsonObject()) {
            JsonElement notes = body.getAsJsonObject().get("notes");
            return notes == null || notes.isJsonNull() ? "" : notes.getAsString();
        }
        return body.isJsonPrimitive() ? body.getAsString() : "";
    }

    private static boolean flag(JsonObject object, String name, boolean fallback) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsBoolean();
    }

    // The week lists

    private StandInServer.Reply search(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject body = request.json().getAsJsonObject();
        JsonObject filter = body.has("norsalinFilter") ? body.getAsJsonObject("norsalinFilter") : new JsonObject();
        JsonObject scheduleFilter = body.has("scheduleFilter") ? body.getAsJsonObject("scheduleFilter") : new JsonObject();
        String start = filter.get("weekStartDateSkey").getAsString();
        String end = filter.get("weekEndDateSkey").getAsString();
        JsonArray typeList = filter.has("shiftTypeList") && filter.get("shiftTypeList").isJsonArray()
                ? filter.getAsJsonArray("shiftTypeList") : new JsonArray();

        JsonObject lists = new JsonObject();
        for (String key : new String[] {"MY_AD", "EW", "MY_EW", "AD", "SW", "AV", "MY_SWAP_SHIFTS"}) {
            lists.add(key, new JsonArray());
        }
        for (JsonElement element : requests()) {
            JsonObject row = element.getAsJsonObject();
            String type = row.get("requestType").getAsString();
            if (!"R".equals(row.get("requestStatus").getAsString())
                    || !inRange(row.get("shiftDateSkey").getAsString(), start, end)) {
                continue;
            }
            boolean mine = row.get("requestorId").getAsInt() == me;
            if (mine && flag(filter, "fetchMyRequests", true)) {
                String key = "AD".equals(type) ? "MY_AD" : "EW".equals(type) ? "MY_EW" : "SW".equals(type) ? "MY_SWAP_SHIFTS" : null;
                if (key != null) {
                    lists.getAsJsonArray(key).add(viewOf(row, me));
                }
            } else if (!mine && flag(filter, "fetchOtherRequests", true)
                    && (typeList.size() == 0 || typeList.contains(new JsonPrimitive(type)))) {
                lists.getAsJsonArray(type).add(viewOf(row, me));
            }
        }

        JsonObject reply = new JsonObject();
        reply.add("shiftRequests", lists);
        if (flag(scheduleFilter, "fetchShifts", false)) {
            JsonObject schedule = new JsonObject();
            schedule.addProperty("schedulePublished", true);
            int weekId = genShiftId(start);
            schedule.addProperty("genShiftId", weekId);
            JsonObject byDate = new JsonObject();
            for (JsonElement element : shifts()) {
                JsonObject row = element.getAsJsonObject();
                String dateKey = row.get("date").getAsString();
                if (row.get("personId").getAsInt() == me && inRange(dateKey, start, end)) {
                    if (!byDate.has(dateKey)) {
                        byDate.add(dateKey, new JsonArray());
                    }
                    byDate.getAsJsonArray(dateKey).add(shiftDetail(row, weekId));
                }
            }
            schedule.add("shifts", byDate);
            schedule.add("releaseInfo", new JsonObject());
            schedule.add("swapOnMyShifts", new JsonObject());
            reply.add("schedule", schedule);
        }
        return StandInServer.Reply.ok(reply);
    }

    /** My requests and the requests I responded to, with shift dates in the range and the given statuses. */
    private StandInServer.Reply myRequests(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject body = request.json().getAsJsonObject();
        String start = body.get("weekStartDateSkey").getAsString();
        String end = body.get("weekEndDateSkey").getAsString();
        JsonArray statuses = body.has("requestTypeList") && body.get("requestTypeList").isJsonArray()
                ? body.getAsJsonArray("requestTypeList") : new JsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement element : requests()) {
            JsonObject row = element.getAsJsonObject();
            if (!inRange(row.get("shiftDateSkey").getAsString(), start, end)) {
                continue;
            }
            JsonObject mine = responseOf(row, me);
            String status;
            if (row.get("requestorId").getAsInt() == me) {
                status = row.get("requestStatus").getAsString();
            } else if (mine != null) {
                status = mine.get("responseStatus").getAsString();
            } else {
                continue;
            }
            if (statuses.size() == 0 || statuses.contains(new JsonPrimitive(status))) {
                result.add(viewOf(row, me));
            }
        }
        return StandInServer.Reply.ok(result);
    }

    // Posting and withdrawing a request

    private JsonObject newRequest(String type, int requestor, String notes) {
        JsonObject area = area();
        int requestNo = area.get("nextRequestNo").getAsInt();
        area.addProperty("nextRequestNo", requestNo + 1);
        JsonObject row = new JsonObject();
        row.addProperty("requestNo", requestNo);
        row.addProperty("requestType", type);
        row.addProperty("requestorId", requestor);
        row.addProperty("requestorName", name(requestor));
        row.addProperty("requestorNotes", notes);
        ZonedDateTime now = ZonedDateTime.now(zone());
        row.addProperty("requestDate", now.toInstant().toEpochMilli());
        row.addProperty("requestDateSkey", Long.parseLong(now.format(POSTED)));
        row.add("responses", new JsonArray());
        return row;
    }

    private JsonObject openRequestOn(JsonObject shift) {
        for (JsonElement element : requests()) {
            JsonObject row = element.getAsJsonObject();
            if ("R".equals(row.get("requestStatus").getAsString())
                    && row.get("unitId").getAsString().equals(shift.get("unitId").getAsString())
                    && row.get("shiftSeqNo").getAsInt() == shift.get("shiftSeqNo").getAsInt()) {
                return row;
            }
        }
        return null;
    }

    private StandInServer.Reply advertise(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject shift = shift(request.params.get("shiftUnitId"), Integer.parseInt(request.params.get("shiftSeqNo")));
        if (shift == null || shift.get("personId").getAsInt() != me) {
            return StandInServer.Reply.ok(meta("0", "This is not one of your shifts."));
        }
        if (openRequestOn(shift) != null) {
            return StandInServer.Reply.ok(meta("0", "This shift already has an open request."));
        }
        JsonObject row = newRequest("AD", me, notesOf(request));
        fillFromShift(row, shift, Integer.parseInt(request.params.get("genShiftId")));
        requests().add(row);
        JsonObject metaInfo = new JsonObject();
        metaInfo.add("addedAdvertisedShiftRequest", viewOf(row, me));
        JsonObject body = meta("1", "Your shift is advertised.");
        body.add("metaInfo", metaInfo);
        return StandInServer.Reply.ok(body);
    }

    private StandInServer.Reply extraWork(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject post = request.json().getAsJsonObject();
        String dateKey = post.get("shiftDate").getAsString();
        int start = post.has("startTime") ? post.get("startTime").getAsInt() : 0;
        int endTime = post.has("endTime") ? post.get("endTime").getAsInt() : 24 * 60;
        JsonObject row = newRequest("EW", me, post.has("requestorNotes") ? post.get("requestorNotes").getAsString() : "");
        row.addProperty("unitId", request.params.get("unitId"));
        row.addProperty("unitSkey", unitSkey());
        row.addProperty("genShiftId", Integer.parseInt(request.params.get("genShiftId")));
        row.addProperty("shiftSeqNo", 0);
        row.addProperty("shiftDateSkey", dateKey);
        row.addProperty("shiftDate", Integer.parseInt(dateKey));
        row.addProperty("startTime", start);
        row.addProperty("endTime", endTime);
        row.addProperty("duration", post.has("duration") ? post.get("duration").getAsInt() : endTime - start);
        row.addProperty("staffGrpId", "");
        row.addProperty("requestStatus", "R");
        row.add("taskList", new JsonArray());
        requests().add(row);
        JsonObject metaInfo = new JsonObject();
        metaInfo.add("addedExtraWorkShiftRequest", viewOf(row, me));
        JsonObject body = meta("1", "Your additional work request is posted.");
        body.add("metaInfo", metaInfo);
        return StandInServer.Reply.ok(body);
    }

    /** A swap request on one of my shifts; the wanted shift (or "any" preferences) comes as requestDetailsObj. */
    private StandInServer.Reply swap(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject shift = shift(request.params.get("unitId"), Integer.parseInt(request.params.get("shiftSeqNo")));
        if (shift == null || shift.get("personId").getAsInt() != me) {
            return StandInServer.Reply.ok(meta("0", "This is not one of your shifts."));
        }
        if (openRequestOn(shift) != null) {
            return StandInServer.Reply.ok(meta("0", "This shift already has an open request."));
        }
        JsonObject post = request.json().getAsJsonObject();
        JsonObject row = newRequest("SW", me, post.has("notes") ? post.get("notes").getAsString() : "");
        fillFromShift(row, shift, Integer.parseInt(request.params.get("genShiftId")));
        row.add("requestDetails", post.has("requestDetailsObj") ? post.get("requestDetailsObj").deepCopy() : new JsonObject());
        requests().add(row);
        JsonObject metaInfo = new JsonObject();
        metaInfo.add("swapshiftrequest", viewOf(row, me));
        JsonObject body = meta("1", "Your swap request is posted.");
        body.add("metaInfo", metaInfo);
        return StandInServer.Reply.ok(body);
    }

    /** The associates of the unit a swap can go to: everyone of the unit but the signed-in associate. */
    private StandInServer.Reply eligible(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject post = request.json().getAsJsonObject();
        String unitId = post.get("unitId").getAsString();
        JsonArray employees = new JsonArray();
        for (JsonElement element : server.data().getAsJsonArray("associates")) {
            JsonObject associate = element.getAsJsonObject();
            if (associate.get("personId").getAsInt() != me && unitId.equals(associate.get("homeUnitId").getAsString())) {
                JsonObject info = new JsonObject();
                info.addProperty("id", associate.get("personId").getAsInt());
                info.addProperty("empId", associate.get("employeeId").getAsString());
                info.addProperty("dispName", associate.get("displayName").getAsString());
                employees.add(info);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("TOTAL", employees.size());
        body.add("EMPLOYEES", employees);
        return StandInServer.Reply.ok(body);
    }

    /** The shifts, from today on, of one associate in the week of a schedule id (to swap with). */
    private StandInServer.Reply shiftsOfWeek(StandInServer.Request request) {
        String genShiftId = request.params.get("genShiftId");
        int person = Integer.parseInt(request.params.get("personId"));
        String weekStart = genShiftId.substring(genShiftId.length() - 8);
        String weekEnd = LocalDate.parse(weekStart, KEY).plusDays(6).format(KEY);
        String from = today().format(KEY);
        JsonArray result = new JsonArray();
        for (JsonElement element : shifts()) {
            JsonObject row = element.getAsJsonObject();
            String dateKey = row.get("date").getAsString();
            if (row.get("personId").getAsInt() == person && inRange(dateKey, weekStart, weekEnd) && dateKey.compareTo(from) >= 0) {
                result.add(shiftDetail(row, Integer.parseInt(genShiftId)));
            }
        }
        return StandInServer.Reply.ok(result);
    }

    /** My shifts on the day of an extra-work request, one of which I can give. */
    private StandInServer.Reply myShiftsOnDay(StandInServer.Request request) {
        int me = personId(request.user);
        String day = request.params.get("shiftDatesKey");
        int weekId = genShiftId(weekStartOf(LocalDate.parse(day, KEY)));
        JsonArray result = new JsonArray();
        for (JsonElement element : shifts()) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("personId").getAsInt() == me && day.equals(row.get("date").getAsString())) {
                result.add(shiftDetail(row, weekId));
            }
        }
        return StandInServer.Reply.ok(result);
    }

    /** One shift (the one a swap request asks for). */
    private StandInServer.Reply shiftBasic(StandInServer.Request request) {
        JsonObject row = shift(request.params.get("unitId"), Integer.parseInt(request.params.get("shiftSeqNo")));
        if (row == null) {
            return StandInServer.Reply.error(404, "There is no such shift.");
        }
        return StandInServer.Reply.ok(shiftDetail(row, genShiftId(weekStartOf(LocalDate.parse(row.get("date").getAsString(), KEY)))));
    }

    /** A response to a swap request offering one of my shifts: the response carries that shift. */
    private StandInServer.Reply respondToSwap(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject mine = shift(request.params.get("respondShiftUnitId"), Integer.parseInt(request.params.get("requestShiftSeqNo")));
        if (mine == null || mine.get("personId").getAsInt() != me) {
            return StandInServer.Reply.ok(meta("0", "Choose one of your own shifts."));
        }
        return respond(request, request.params.get("RequestNo"), request.params.get("responseDate"),
                Integer.parseInt(request.params.get("responseTime")), mine);
    }

    /** The requester withdraws the request: it is gone from every list. */
    private StandInServer.Reply withdraw(StandInServer.Request request, String type) {
        int me = personId(request.user);
        int requestNo = Integer.parseInt(request.params.get("requestNo"));
        for (Iterator<JsonElement> it = requests().iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("requestNo").getAsInt() == requestNo) {
                if (row.get("requestorId").getAsInt() != me || !type.equals(row.get("requestType").getAsString())) {
                    return StandInServer.Reply.ok(meta("0", "Only the requester can withdraw this request."));
                }
                it.remove();
                return StandInServer.Reply.ok(meta("1", "Your request is withdrawn."));
            }
        }
        return StandInServer.Reply.ok(meta("0", "There is no such request."));
    }

    // Responses

    /** A response (ESSOtherResponseData) of the responder to the request, sent on date (yyyyMMdd) at minutes. */
    private JsonObject response(JsonObject row, int responder, String date, int minutes, String notes) {
        JsonObject response = new JsonObject();
        response.addProperty("requestNo", row.get("requestNo").getAsInt());
        response.addProperty("requestType", row.get("requestType").getAsString());
        response.addProperty("responderId", responder);
        response.addProperty("responderName", name(responder));
        long when = LocalDate.parse(date, KEY).atStartOfDay(zone()).plusMinutes(minutes).toInstant().toEpochMilli();
        response.addProperty("responseDate", when);
        response.addProperty("displayResponseDate", when);
        response.addProperty("responseDateSkey", Integer.parseInt(date));
        response.addProperty("responseTimeInMins", minutes);
        response.addProperty("responseStatus", "R");
        response.addProperty("responderNotes", notes);
        response.addProperty("unitId", row.get("unitId").getAsString());
        response.addProperty("unitSkey", row.get("unitSkey").getAsInt());
        response.addProperty("genShiftId", row.get("genShiftId").getAsInt());
        response.addProperty("shiftSeqNo", row.get("shiftSeqNo").getAsInt());
        response.addProperty("shiftDate", row.get("shiftDate").getAsInt());
        response.addProperty("shiftDateSkey", row.get("shiftDate").getAsInt());
        response.addProperty("startTime", row.get("startTime").getAsInt());
        response.addProperty("endTime", row.get("endTime").getAsInt());
        response.addProperty("duration", row.get("duration").getAsInt());
        response.add("taskList", new JsonArray());
        return response;
    }

    private StandInServer.Reply respond(StandInServer.Request request) {
        return respond(request, request.params.get("requestNo"), request.params.get("currentDate"),
                Integer.parseInt(request.params.get("minutes")), null);
    }

    /**
     * A response to an open request of another associate (an offered shift for extra work answers the same way). For
     * a swap, offered is the responder's shift given in exchange, which the response then describes.
     */
    private StandInServer.Reply respond(StandInServer.Request request, String requestNo, String date, int minutes,
            JsonObject offered) {
        int me = personId(request.user);
        JsonObject row = request(Integer.parseInt(requestNo));
        if (row == null || !"R".equals(row.get("requestStatus").getAsString())) {
            return StandInServer.Reply.ok(meta("0", "This request is no longer open."));
        }
        if (row.get("requestorId").getAsInt() == me) {
            return StandInServer.Reply.ok(meta("0", "You cannot respond to your own request."));
        }
        if (responseOf(row, me) != null) {
            return StandInServer.Reply.ok(meta("0", "You have already responded to this request."));
        }
        JsonObject response = response(row, me, date, minutes, notesOf(request));
        if (offered != null) {
            int start = offered.get("startTime").getAsInt();
            int duration = offered.get("duration").getAsInt();
            String day = offered.get("date").getAsString();
            response.addProperty("shiftDate", Integer.parseInt(day));
            response.addProperty("shiftDateSkey", Integer.parseInt(day));
            response.addProperty("shiftSeqNo", offered.get("shiftSeqNo").getAsInt());
            response.addProperty("genShiftId", genShiftId(weekStartOf(LocalDate.parse(day, KEY))));
            response.addProperty("startTime", start);
            response.addProperty("duration", duration);
            response.addProperty("endTime", start + duration);
        }
        row.getAsJsonArray("responses").add(response);
        JsonObject metaInfo = new JsonObject();
        metaInfo.add("shiftResponseObj", response.deepCopy());
        JsonObject body = meta("1", "Your response is sent.");
        body.add("metaInfo", metaInfo);
        return StandInServer.Reply.ok(body);
    }

    /** The responder withdraws the response: it is gone from the request. */
    private StandInServer.Reply withdrawResponse(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject row = request(Integer.parseInt(request.params.get("requestNo")));
        JsonObject mine = row == null ? null : responseOf(row, me);
        if (mine == null) {
            return StandInServer.Reply.ok(meta("0", "You have no response on this request."));
        }
        row.getAsJsonArray("responses").remove(mine);
        return StandInServer.Reply.ok(meta("1", "Your response is withdrawn."));
    }

    private StandInServer.Reply details(StandInServer.Request request) {
        JsonObject row = request(Integer.parseInt(request.params.get("requestNo")));
        if (row == null) {
            return StandInServer.Reply.error(404, "There is no such request.");
        }
        return StandInServer.Reply.ok(viewOf(row, personId(request.user)));
    }

    private StandInServer.Reply responses(StandInServer.Request request) {
        JsonObject row = request(Integer.parseInt(request.params.get("requestNo")));
        return StandInServer.Reply.ok(row == null ? new JsonArray() : row.getAsJsonArray("responses").deepCopy());
    }

    /** The requester marks one responder as preferred; the others lose the mark. */
    private StandInServer.Reply prefer(StandInServer.Request request) {
        JsonObject row = request(Integer.parseInt(request.params.get("requestNo")));
        if (row == null || row.get("requestorId").getAsInt() != personId(request.user)) {
            return StandInServer.Reply.ok(meta("0", "Only the requester can choose a responder."));
        }
        int responder = Integer.parseInt(request.params.get("personId"));
        if (responseOf(row, responder) == null) {
            return StandInServer.Reply.ok(meta("0", "This associate has not responded."));
        }
        for (JsonElement element : row.getAsJsonArray("responses")) {
            JsonObject response = element.getAsJsonObject();
            response.add("responsePreference", response.get("responderId").getAsInt() == responder
                    ? new JsonPrimitive("Y") : JsonNull.INSTANCE);
        }
        return StandInServer.Reply.ok(meta("1", "The responder is marked as preferred."));
    }

    /**
     * Responder 0 edits the requester's notes; otherwise the responder edits the notes of the own response. The app
     * sends the note as a plain text body (its scalars converter comes first), so the body is the note as it is.
     */
    private StandInServer.Reply notes(StandInServer.Request request) {
        int me = personId(request.user);
        JsonObject row = request(Integer.parseInt(request.params.get("requestNo")));
        int responder = Integer.parseInt(request.params.get("responderId"));
        if (row == null) {
            return StandInServer.Reply.ok(meta("0", "There is no such request."));
        }
        if (responder == 0) {
            if (row.get("requestorId").getAsInt() != me) {
                return StandInServer.Reply.ok(meta("0", "Only the requester can edit these notes."));
            }
            row.addProperty("requestorNotes", request.body);
        } else {
            JsonObject mine = responseOf(row, responder);
            if (responder != me || mine == null) {
                return StandInServer.Reply.ok(meta("0", "You can edit only the notes of your own response."));
            }
            mine.addProperty("responderNotes", request.body);
        }
        return StandInServer.Reply.ok(meta("1", "The notes are saved."));
    }

    // What the trade board caches

    private StandInServer.Reply associateMap(StandInServer.Request request) {
        Set<Integer> wanted = new TreeSet<>();
        for (JsonElement id : request.json().getAsJsonArray()) {
            wanted.add(id.getAsInt());
        }
        JsonObject map = new JsonObject();
        for (JsonElement element : server.data().getAsJsonArray("associates")) {
            int id = element.getAsJsonObject().get("personId").getAsInt();
            if (wanted.contains(id)) {
                map.add(String.valueOf(id), element.deepCopy());
            }
        }
        return StandInServer.Reply.ok(map);
    }

    /**
     * The contact details (address and position) of the home store and of the other units of the seed (workLocations
     * units), and their opening hours (the schedule's store hours, event ST01) for each day of the trade-board weeks.
     */
    private StandInServer.Reply unitInfo(StandInServer.Request request) {
        JsonObject store = server.data().getAsJsonObject("store");
        JsonObject contact = store.getAsJsonObject("unitContactInfoDetails");
        JsonObject hours = schedule().getAsJsonObject("storeHours");
        JsonObject details = new JsonObject();
        JsonObject events = new JsonObject();
        for (JsonElement unit : request.json().getAsJsonArray()) {
            String unitId = unit.getAsString();
            JsonObject unitData = null;
            if (unitId.equals(contact.get("unitId").getAsString())) {
                unitData = new JsonObject();
                unitData.addProperty("unitSkey", unitSkey());
                for (String field : new String[] {"unitId", "unitName", "location", "zipCode", "unitCompleteAddress",
                        "latitude", "longitude"}) {
                    unitData.add(field, contact.get(field));
                }
            }
            for (JsonElement other : server.data().getAsJsonObject("workLocations").getAsJsonArray("units")) {
                if (unitData == null && other.getAsJsonObject().get("unitId").getAsString().equals(unitId)) {
                    unitData = other.getAsJsonObject().deepCopy();
                }
            }
            if (unitData == null) {
                continue;
            }
            details.add(unitId, unitData);
            JsonObject days = new JsonObject();
            LocalDate from = LocalDate.parse(request.params.get("eventDate"), KEY).minusDays(7);
            for (int i = 0; i < 42; i++) {
                LocalDate day = from.plusDays(i);
                JsonElement open = hours.get(String.valueOf(day.getDayOfWeek().getValue()));
                if (open != null) {
                    days.add(day.format(KEY), open.deepCopy());
                }
            }
            JsonObject byEvent = new JsonObject();
            byEvent.add("ST01", days);
            events.add(unitId, byEvent);
        }
        JsonObject reply = new JsonObject();
        reply.add("unitDetails", details);
        reply.add("unitEvents", events);
        return StandInServer.Reply.ok(reply);
    }
}
