/*
 * Server stand-in calls of the availability requests (app.ess.api.AvailabilityApi, app.availability.api.AvailabilityApi
 * and LeaveRequestApi.getAvailabilityList). Data under the seed key "availability": the next request number and the
 * requests. A request is stored as the rows the app sends (ESSAvailabilityData.getRawData: one row per rotation and
 * window kind BA/PR/OC, with nonWorkDay01..07, start0dk and duration0dk, day 1 being the first day of the week) plus
 * requestNo, personId, effDate and endDate. Seed requests give their start and end as weeks from the current week
 * (startInWeeks, endInWeeks) and get real yyyyMMdd keys the first time they are read.
 * A request added is listed; an edit replaces its rows; a delete removes it. The day-wise calendar is worked out
 * from the pending and approved requests: for each day the request with the latest start that covers it, its
 * rotation for that week, whether the day is non-working and whether it has base / preferred / on-call windows.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers five ESS routes in install, each bound to a method of one instance. Every method reads
 * and writes the shared seed data through StandInServer.data(), so each call sees the rows that
 * earlier calls added, edited or removed. Every read goes through rows(), which rewrites seed rows
 * in place the first time it runs, so rows given in weeks stay fixed to the week of that first
 * read. add and edit check the sent rows in received before touching the store. edit removes the
 * old pending rows only after the new rows pass that check.
 */
final class AvailabilityCalls {
    private static final DateTimeFormatter KEY = DateTimeFormatter.BASIC_ISO_DATE;

    private final StandInServer server;

    private AvailabilityCalls(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        AvailabilityCalls calls = new AvailabilityCalls(server);
        server.ess("GET", "controller/ess/list/availability/{monthStartDate}/{monthEndDate}.json", calls::list);
        server.ess("GET", "controller/ess/availability/daywisedetails/{startDate}/{endDate}.json", calls::dayWise);
        server.ess("POST", "controller/ess/availability/add.json", calls::add);
        server.ess("PUT", "controller/ess/availability/edit.json", calls::edit);
        server.ess("DELETE", "controller/ess/availability/delete/{requestNo}.json", calls::delete);
    }

    private JsonObject area() {
        return server.data().getAsJsonObject("availability");
    }

    private String zone() {
        return server.data().getAsJsonObject("store").get("unitTimeZone").getAsString();
    }

    private LocalDate today() {
        return LocalDate.now(ZoneId.of(zone()));
    }

    private DayOfWeek firstDay() {
        int calendarDay = server.data().getAsJsonObject("setup").get("weekStart").getAsInt();
        return DayOfWeek.SUNDAY.plus(calendarDay - 1L);
    }

    private long millis(LocalDate date) {
        return date.atStartOfDay(ZoneId.of(zone())).toInstant().toEpochMilli();
    }

    private static LocalDate date(String key) {
        return LocalDate.parse(key, KEY);
    }

    /** Every stored row, seed rows given in weeks from now turned into date keys. */
    private JsonArray rows() {
        JsonArray rows = area().getAsJsonArray("rows");
        LocalDate week = today().with(TemporalAdjusters.previousOrSame(firstDay()));
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("startInWeeks")) {
                LocalDate start = week.plusWeeks(row.remove("startInWeeks").getAsLong());
                row.addProperty("effDateSkey", Integer.parseInt(start.format(KEY)));
                if (row.has("endInWeeks")) {
                    LocalDate end = week.plusWeeks(row.remove("endInWeeks").getAsLong()).plusDays(6);
                    row.addProperty("endDateSkey", Integer.parseInt(end.format(KEY)));
                }
                dates(row);
            }
        }
        return rows;
    }

    /** effDate / endDate (millis) from the keys; a permanent request runs open-ended. */
    private void dates(JsonObject row) {
        row.addProperty("effDate", millis(date(row.get("effDateSkey").getAsString())));
        if ("T".equals(row.get("permTempInd").getAsString()) && row.has("endDateSkey")
                && !row.get("endDateSkey").isJsonNull()) {
            row.addProperty("endDate", millis(date(row.get("endDateSkey").getAsString())));
        } else {
            row.remove("endDateSkey");
            row.addProperty("endDate", 0);
        }
    }

    private static int end(JsonObject row) {
        return row.has("endDateSkey") ? row.get("endDateSkey").getAsInt() : 20991231;
    }

    private static boolean mine(JsonObject row, int personId) {
        return row.get("personId").getAsInt() == personId;
    }

    /** The rows of the signed-in associate's requests that overlap the range. */
    private StandInServer.Reply list(StandInServer.Request request) {
        int personId = request.user.get("personId").getAsInt();
        int start = Integer.parseInt(request.params.get("monthStartDate"));
        int end = Integer.parseInt(request.params.get("monthEndDate"));
        JsonArray answer = new JsonArray();
        for (JsonElement element : rows()) {
            JsonObject row = element.getAsJsonObject();
            if (mine(row, personId) && row.get("effDateSkey").getAsInt() <= end && end(row) >= start) {
                answer.add(row);
            }
        }
        return StandInServer.Reply.ok(answer);
    }

    /** The requests (rows by requestNo) of the associate that are pending or approved. */
    private Map<Integer, List<JsonObject>> activeRequests(int personId) {
        Map<Integer, List<JsonObject>> requests = new LinkedHashMap<>();
        for (JsonElement element : rows()) {
            JsonObject row = element.getAsJsonObject();
            String status = row.get("reqStatusCd").getAsString();
            if (mine(row, personId) && ("A".equals(status) || "R".equals(status))) {
                requests.computeIfAbsent(row.get("requestNo").getAsInt(), k -> new ArrayList<>()).add(row);
            }
        }
        return requests;
    }

    /** ESSDayWiseVailabilityData for each day of the range that some request covers. */
    private StandInServer.Reply dayWise(StandInServer.Request request) {
        int personId = request.user.get("personId").getAsInt();
        LocalDate start = date(request.params.get("startDate"));
        LocalDate end = date(request.params.get("endDate"));
        Map<Integer, List<JsonObject>> requests = activeRequests(personId);
        JsonArray answer = new JsonArray();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            int key = Integer.parseInt(day.format(KEY));
            List<JsonObject> covering = null;
            for (List<JsonObject> rows : requests.values()) {
                JsonObject head = rows.get(0);
                if (head.get("effDateSkey").getAsInt() <= key && end(head) >= key && (covering == null
                        || head.get("effDateSkey").getAsInt() > covering.get(0).get("effDateSkey").getAsInt()
                        || (head.get("effDateSkey").getAsInt() == covering.get(0).get("effDateSkey").getAsInt()
                        && head.get("requestNo").getAsInt() > covering.get(0).get("requestNo").getAsInt()))) {
                    covering = rows;
                }
            }
            if (covering != null) {
                answer.add(day(day, covering));
            }
        }
        return StandInServer.Reply.ok(answer);
    }

    private JsonObject day(LocalDate day, List<JsonObject> rows) {
        JsonObject head = rows.get(0);
        int rotations = 0;
        for (JsonObject row : rows) {
            rotations = Math.max(rotations, row.get("rotationValue").getAsInt());
        }
        LocalDate firstWeek = date(head.get("effDateSkey").getAsString()).with(TemporalAdjusters.previousOrSame(firstDay()));
        long weeks = ChronoUnit.WEEKS.between(firstWeek, day.with(TemporalAdjusters.previousOrSame(firstDay())));
        int rotation = (int) (weeks % Math.max(1, rotations)) + 1;
        int index = (day.getDayOfWeek().getValue() - firstDay().getValue() + 7) % 7 + 1;
        boolean nonWorking = false;
        boolean base = false;
        boolean preferred = false;
        boolean onCall = false;
        for (JsonObject row : rows) {
            if (row.get("rotationValue").getAsInt() != rotation) {
                continue;
            }
            nonWorking = row.get("nonWorkDay0" + index).getAsBoolean();
            boolean windows = row.get("duration0" + index + "1").getAsInt() != 0
                    || row.get("duration0" + index + "2").getAsInt() != 0;
            switch (row.get("basePrefOcInd").getAsString()) {
                case "PR":
                    preferred = windows;
                    break;
                case "OC":
                    onCall = windows;
                    break;
                default:
                    base = windows;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("startDate", day.format(KEY));
        data.addProperty("dayOff", false);
        data.addProperty("permTempInd", head.get("permTempInd").getAsString());
        data.addProperty("nonWorkingDay", nonWorking ? "Y" : "N");
        data.addProperty("base", !nonWorking && base);
        data.addProperty("preferred", !nonWorking && preferred);
        data.addProperty("oncall", !nonWorking && onCall);
        return data;
    }

    /** The rows as sent, checked for the fields the list and the calendar read. */
    private List<JsonObject> received(StandInServer.Request request, int requestNo, int personId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : request.json().getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            for (String name : new String[] {"permTempInd", "effDateSkey", "rotationValue", "basePrefOcInd"}) {
                if (!row.has(name) || row.get(name).isJsonNull()) {
                    throw new IllegalArgumentException(name + " is missing");
                }
            }
            if (!row.has("reqStatusCd") || row.get("reqStatusCd").isJsonNull()) {
                row.addProperty("reqStatusCd", "R");
            }
            if (!row.has("reasonCd") || row.get("reasonCd").isJsonNull()) {
                row.addProperty("reasonCd", "");
            }
            row.addProperty("requestNo", requestNo);
            row.addProperty("personId", personId);
            dates(row);
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new IllegalArgumentException("no rows");
        }
        return rows;
    }

    private StandInServer.Reply add(StandInServer.Request request) {
        int personId = request.user.get("personId").getAsInt();
        int requestNo = area().get("nextRequestNo").getAsInt();
        List<JsonObject> rows;
        try {
            rows = received(request, requestNo, personId);
        } catch (RuntimeException e) {
            return meta(false, "The availability request is incomplete: " + e.getMessage());
        }
        area().addProperty("nextRequestNo", requestNo + 1);
        JsonArray stored = rows();
        for (JsonObject row : rows) {
            stored.add(row);
        }
        return meta(true, "Availability request " + requestNo + " submitted.");
    }

    private StandInServer.Reply edit(StandInServer.Request request) {
        int personId = request.user.get("personId").getAsInt();
        JsonArray sent = request.json().getAsJsonArray();
        if (sent.size() == 0 || !sent.get(0).getAsJsonObject().has("requestNo")) {
            return meta(false, "The availability request to change is not given.");
        }
        int requestNo = sent.get(0).getAsJsonObject().get("requestNo").getAsInt();
        List<JsonObject> rows;
        try {
            rows = received(request, requestNo, personId);
        } catch (RuntimeException e) {
            return meta(false, "The availability request is incomplete: " + e.getMessage());
        }
        if (!remove(requestNo, personId, true)) {
            return meta(false, "Availability request " + requestNo + " cannot be changed.");
        }
        JsonArray stored = rows();
        for (JsonObject row : rows) {
            stored.add(row);
        }
        return meta(true, "Availability request " + requestNo + " resubmitted.");
    }

    private StandInServer.Reply delete(StandInServer.Request request) {
        int personId = request.user.get("personId").getAsInt();
        int requestNo = Integer.parseInt(request.params.get("requestNo"));
        JsonObject body = new JsonObject();
        boolean removed = remove(requestNo, personId, true);
        body.addProperty("statusCode", removed ? "1" : "0");
        body.addProperty("message", removed ? "Availability request " + requestNo + " deleted."
                : "Availability request " + requestNo + " cannot be deleted.");
        return StandInServer.Reply.ok(body);
    }

    /** Removes the associate's rows of the request; only a pending (R) request can change when pendingOnly. */
    private boolean remove(int requestNo, int personId, boolean pendingOnly) {
        boolean removed = false;
        for (Iterator<JsonElement> it = rows().iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("requestNo").getAsInt() == requestNo && mine(row, personId)
                    && (!pendingOnly || "R".equals(row.get("reqStatusCd").getAsString()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** ESSResponseMetaData: statusCode "1" is success. */
    private static StandInServer.Reply meta(boolean success, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", success ? "1" : "0");
        body.addProperty("message", message);
        return StandInServer.Reply.ok(body);
    }
}
