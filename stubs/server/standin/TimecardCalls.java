/*
 * Server stand-in, for tests and runs only (it is not built into the app): the timecard calls of the ESS REST API
 * (app.ess.api.TimecardApi). The data is the seed's "timecard" object: the punches every associate holds (from the
 * timecard screens and from the mobile clock, see ClockCalls), the notes, the signed weeks and the audits. A weekly
 * timecard is computed from the punches of that week, so a punch added, edited or deleted shows at the next load.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class TimecardCalls {
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private TimecardCalls() {
    }

    static void install(StandInServer server) {
        String rta = "controller/rta/mobile/";
        server.ess("GET", rta + "associate/timecard/advanced/{personId}/{startDate}/{tcBoolean}.json",
                request -> StandInServer.Reply.ok(timecard(server, request.params.get("personId"),
                        request.params.get("startDate"))));
        server.ess("POST", rta + "associate/time/adjusted/add/{personId}/{weekStartDate}.json",
                request -> adjusted(server, request, "add"));
        server.ess("POST", rta + "associate/time/adjusted/edit/{personId}/{weekStartDate}.json",
                request -> adjusted(server, request, "edit"));
        server.ess("POST", rta + "associate/time/adjusted/delete/{personId}/{weekStartDate}.json",
                request -> adjusted(server, request, "delete"));
        server.ess("POST", rta + "associate/time/notes/{personId}/{weekStartDate}/{noteType}.json",
                request -> saveNote(server, request));
        server.ess("GET", rta + "timecard/signingStatusForMonth/{personId}/{month}/{year}.json",
                request -> signingStatus(server, request));
        server.ess("POST",
                "controller/rta/mobile/actuals/core/advanced/accept/{personId}/{timecardId}/SELF_APPROVAL/{weekStartDate}/{weekEndDate}.json",
                request -> sign(server, request));
        server.ess("POST", rta + "associate/audits/reviewaudits.json", request -> reviewAudits(server, request));
        server.ess("POST", "controller/rosom/mobile/unit/map/getUnitIdNameMap.json",
                request -> StandInServer.Reply.ok(unitNames(server, request.json().getAsJsonArray())));
        server.ess("POST", "controller/rosom/users/map/useridtoname.json",
                request -> StandInServer.Reply.ok(userNames(server, request.json().getAsJsonArray())));
        server.ess("GET", "controller/rosom/mobile/dept/list/details/{unitId}.json",
                request -> StandInServer.Reply.ok(departments(server, request.params.get("unitId"))));
        server.ess("GET", "controller/rosom/mobile/unit/list/locationDropdown/{unitId}.json",
                request -> StandInServer.Reply.ok(server.data().getAsJsonObject("timecard").getAsJsonArray("locations")));
    }

    static JsonObject data(StandInServer server) {
        return server.data().getAsJsonObject("timecard");
    }

    /** Every punch of one associate, from the timecard and the clock. */
    static List<JsonObject> punchesOf(StandInServer server, int personId) {
        List<JsonObject> punches = new ArrayList<>();
        for (JsonElement element : data(server).getAsJsonArray("punches")) {
            if (element.getAsJsonObject().get("personId").getAsInt() == personId) {
                punches.add(element.getAsJsonObject());
            }
        }
        punches.sort(Comparator.comparingLong(p -> p.get("actualTime").getAsLong()));
        return punches;
    }

    /** Adds one punch to the data: the next punch id, and the time it was last changed for that associate. */
    static JsonObject addPunch(StandInServer server, int personId, int type, long actualTime, String unitId,
                               String deptId, String reasonCode, String activityCode, String source, String deviceId) {
        JsonObject data = data(server);
        int punchId = data.get("nextPunchId").getAsInt();
        data.addProperty("nextPunchId", punchId + 1);
        JsonObject punch = new JsonObject();
        punch.addProperty("punchId", punchId);
        punch.addProperty("personId", personId);
        punch.addProperty("transactionType", type);
        punch.addProperty("punchDate", Integer.parseInt(String.valueOf(actualTime).substring(0, 8)));
        punch.addProperty("actualTime", actualTime);
        punch.addProperty("unitId", unitId == null ? "" : unitId);
        punch.addProperty("deptId", deptId == null ? "" : deptId);
        punch.addProperty("reasonCode", reasonCode == null ? "" : reasonCode);
        punch.addProperty("activityCode", activityCode == null ? "" : activityCode);
        punch.addProperty("source", source);
        punch.addProperty("deviceId", deviceId == null ? "" : deviceId);
        data.getAsJsonArray("punches").add(punch);
        touch(server, personId);
        return punch;
    }

    static void touch(StandInServer server, int personId) {
        data(server).getAsJsonObject("lastUpdateTime").addProperty(String.valueOf(personId), System.currentTimeMillis());
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** ESSTimecardData of the week that starts on startDate (yyyyMMdd), computed from the punches. */
    static JsonObject timecard(StandInServer server, String personIdText, String startDate) {
        int personId = Integer.parseInt(personIdText);
        LocalDate start = LocalDate.parse(startDate, DAY);
        LocalDate end = start.plusDays(6);
        int from = Integer.parseInt(start.format(DAY));
        int to = Integer.parseInt(end.format(DAY));
        JsonObject data = data(server);

        Map<Integer, List<JsonObject>> byDay = new TreeMap<>();
        JsonArray rawPunches = new JsonArray();
        for (JsonObject punch : punchesOf(server, personId)) {
            int day = punch.get("punchDate").getAsInt();
            if (day < from || day > to) {
                continue;
            }
            byDay.computeIfAbsent(day, key -> new ArrayList<>()).add(punch);
            if ("clock".equals(string(punch, "source"))) {
                rawPunches.add(rawPunch(punch));
            }
        }
        JsonArray shifts = new JsonArray();
        int weekMinutes = 0;
        for (Map.Entry<Integer, List<JsonObject>> day : byDay.entrySet()) {
            JsonObject shift = new JsonObject();
            int minutes = workedMinutes(day.getValue());
            weekMinutes += minutes;
            shift.addProperty("shiftDate", day.getKey());
            shift.addProperty("scheduleDuration", 0);
            shift.addProperty("actualDuration", minutes);
            shift.addProperty("hasNotes", hasNote(data, personId, day.getKey()));
            shift.addProperty("locked", false);
            shift.addProperty("shiftStatus", "");
            JsonArray punches = new JsonArray();
            for (JsonObject punch : day.getValue()) {
                JsonObject p = new JsonObject();
                p.add("transactionType", punch.get("transactionType"));
                p.add("punchDate", punch.get("punchDate"));
                p.add("actualTime", punch.get("actualTime"));
                p.add("unitId", punch.get("unitId"));
                p.add("deptId", punch.get("deptId"));
                p.add("reasonCode", punch.get("reasonCode"));
                p.add("activityCode", punch.get("activityCode"));
                p.add("adjPunchId", punch.get("punchId"));
                p.addProperty("scheduleTime", 0);
                p.addProperty("warningReviewStatus", "");
                p.addProperty("duration", 0);
                p.addProperty("prevNextDay", "");
                p.add("utcTime", punch.get("actualTime"));
                p.add("audits", new JsonArray());
                p.add("warnings", new JsonArray());
                p.addProperty("missedPunch", false);
                p.addProperty("systemGenerated", false);
                p.add("shiftDate", punch.get("punchDate"));
                p.addProperty("scheduleDuration", 0);
                p.addProperty("actualDuration", minutes);
                punches.add(p);
            }
            shift.add("punches", punches);
            shifts.add(shift);
        }
        JsonArray notes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            int day = note.get("dateSkey").getAsInt();
            if (note.get("personId").getAsInt() == personId && day >= from && day <= to) {
                notes.add(note);
            }
        }
        JsonArray audits = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("audits")) {
            JsonObject audit = element.getAsJsonObject();
            if (audit.get("personId").getAsInt() == personId && audit.get("weekStartDate").getAsInt() == from) {
                audits.add(audit);
            }
        }
        JsonObject associate = associate(server, personId);
        JsonObject timecard = new JsonObject();
        timecard.add("rawPunches", rawPunches);
        timecard.add("unAcceptedPunches", new JsonArray());
        timecard.add("shifts", shifts);
        timecard.add("specialPays", new JsonArray());
        timecard.add("warnings", new JsonArray());
        timecard.add("payDetails", new JsonArray());
        timecard.add("notes", notes);
        timecard.add("audit", audits);
        timecard.add("payTypes", new JsonArray());
        timecard.add("unit2TransactionListMap", new JsonObject());
        timecard.add("payCodesDetails", new JsonArray());
        boolean signed = isSigned(data, personId, from);
        timecard.addProperty("approvalStatus", signed ? "A" : "");
        timecard.addProperty("timecardId", timecardId(personId, from));
        timecard.addProperty("periodStartDate", from);
        timecard.addProperty("payDuration", weekMinutes);
        timecard.addProperty("signed", signed ? "S" : "U");
        timecard.addProperty("otherSigned", "U");
        timecard.addProperty("workDuration", weekMinutes);
        timecard.addProperty("warnReviewStatus", "");
        timecard.add("payCodes", new JsonArray());
        timecard.addProperty("homeUnitId", associate == null ? "" : string(associate, "homeUnitId"));
        timecard.addProperty("released", false);
        timecard.addProperty("editable", !signed);
        timecard.addProperty("lastUpdateTime", lastUpdateTime(data, personId));
        timecard.addProperty("tcardSignOffDisplay", true);
        timecard.add("tcardSignOffAudit", signOffAudit(data, personId, from));
        return timecard;
    }

    /** Minutes between each clock in (1) and the next clock out (2), less the meals (3 to 4) and breaks (5 to 6). */
    static int workedMinutes(List<JsonObject> punches) {
        long minutes = 0;
        LocalDateTime in = null;
        LocalDateTime pause = null;
        for (JsonObject punch : punches) {
            LocalDateTime time = LocalDateTime.parse(punch.get("actualTime").getAsString(), TIME);
            switch (punch.get("transactionType").getAsInt()) {
                case 1:
                    in = time;
                    break;
                case 2:
                    if (in != null) {
                        minutes += ChronoUnit.MINUTES.between(in, time);
                        in = null;
                    }
                    break;
                case 3:
                case 5:
                    pause = time;
                    break;
                case 4:
                case 6:
                    if (pause != null) {
                        minutes -= ChronoUnit.MINUTES.between(pause, time);
                        pause = null;
                    }
                    break;
                default:
                    break;
            }
        }
        return (int) Math.max(0, minutes);
    }

    private static JsonObject rawPunch(JsonObject punch) {
        JsonObject raw = new JsonObject();
        raw.addProperty("badgeId", "");
        raw.add("personId", punch.get("personId"));
        raw.add("punchDate", punch.get("punchDate"));
        raw.add("txnTypeId", punch.get("transactionType"));
        raw.add("deviceId", punch.get("deviceId"));
        raw.addProperty("mgrBadgeId", "");
        raw.addProperty("mgrPersonId", 0);
        raw.addProperty("bioFlag", "N");
        raw.addProperty("entryMode", "M");
        raw.addProperty("taskId", 0);
        raw.addProperty("staffGroupId", "");
        raw.addProperty("jobCode", "");
        raw.addProperty("laborCode", 0);
        raw.addProperty("processFlag", "Y");
        raw.add("receiptTime", punch.get("actualTime"));
        raw.add("unitId", punch.get("unitId"));
        raw.add("punchId", punch.get("punchId"));
        raw.add("punchTime", punch.get("actualTime"));
        raw.addProperty("tempBadgeFlag", "N");
        raw.add("deptId", punch.get("deptId"));
        raw.add("rawUtcTime", punch.get("actualTime"));
        raw.addProperty("overrideTime", 0);
        raw.addProperty("acceptMode", "A");
        raw.add("activityCode", punch.get("activityCode"));
        raw.add("unAcceptedPunches", new JsonArray());
        raw.addProperty("errorCode", "");
        return raw;
    }

    private static boolean hasNote(JsonObject data, int personId, int day) {
        for (JsonElement element : data.getAsJsonArray("notes")) {
            JsonObject note = element.getAsJsonObject();
            if (note.get("personId").getAsInt() == personId && note.get("dateSkey").getAsInt() == day) {
                return true;
            }
        }
        return false;
    }

    /** The sign-off entries of the week (ESSSignedOffAudit), kept with the signed week. */
    private static JsonArray signOffAudit(JsonObject data, int personId, int weekStart) {
        for (JsonElement element : data.getAsJsonArray("signedWeeks")) {
            JsonObject week = element.getAsJsonObject();
            if (week.get("personId").getAsInt() == personId && week.get("weekStartDate").getAsInt() == weekStart
                    && week.has("tcardSignOffAudit")) {
                return week.getAsJsonArray("tcardSignOffAudit");
            }
        }
        return new JsonArray();
    }

    private static boolean isSigned(JsonObject data, int personId, int weekStart) {
        for (JsonElement element : data.getAsJsonArray("signedWeeks")) {
            JsonObject week = element.getAsJsonObject();
            if (week.get("personId").getAsInt() == personId && week.get("weekStartDate").getAsInt() == weekStart) {
                return true;
            }
        }
        return false;
    }

    /** One timecard per associate and week: the person id and the week's day number since 1970. */
    static int timecardId(int personId, int weekStart) {
        long days = LocalDate.parse(String.valueOf(weekStart), DAY).toEpochDay();
        return (int) (personId * 100000L + days);
    }

    private static long lastUpdateTime(JsonObject data, int personId) {
        JsonElement time = data.getAsJsonObject("lastUpdateTime").get(String.valueOf(personId));
        return time == null ? 0L : time.getAsLong();
    }

    static JsonObject associate(StandInServer server, int personId) {
        for (JsonElement element : server.data().getAsJsonArray("associates")) {
            if (element.getAsJsonObject().get("personId").getAsInt() == personId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** ESSResponseMetaData: statusCode "1" is success; metaInfo maps the week start to the week's timecard. */
    private static StandInServer.Reply metaReply(StandInServer server, String personId, String weekStartDate,
                                                 String statusCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.addProperty("message", message);
        JsonObject metaInfo = new JsonObject();
        metaInfo.add(weekStartDate, timecard(server, personId, weekStartDate));
        body.add("metaInfo", metaInfo);
        return StandInServer.Reply.ok(body);
    }

    /** Add, edit or delete adjusted punches (ESSAddLunchData.actuals; edit and delete find theirs by adjPunchId). */
    private static StandInServer.Reply adjusted(StandInServer server, StandInServer.Request request, String action) {
        int personId = Integer.parseInt(request.params.get("personId"));
        String weekStartDate = request.params.get("weekStartDate");
        JsonObject body = request.json().getAsJsonObject();
        JsonArray actuals = body.has("actuals") ? body.getAsJsonArray("actuals") : new JsonArray();
        JsonArray punches = data(server).getAsJsonArray("punches");
        int done = 0;
        for (JsonElement element : actuals) {
            JsonObject actual = element.getAsJsonObject();
            if (action.equals("add")) {
                addPunch(server, personId, actual.get("transactionType").getAsInt(),
                        actual.get("actualTime").getAsLong(), string(actual, "unitId"), string(actual, "deptId"),
                        string(actual, "reasonCode"), string(actual, "activityCode"), "timecard", "");
                done++;
                continue;
            }
            int adjPunchId = actual.has("adjPunchId") ? actual.get("adjPunchId").getAsInt() : 0;
            for (int i = 0; i < punches.size(); i++) {
                JsonObject punch = punches.get(i).getAsJsonObject();
                if (punch.get("punchId").getAsInt() != adjPunchId || punch.get("personId").getAsInt() != personId) {
                    continue;
                }
                if (action.equals("delete")) {
                    punches.remove(i);
                } else {
                    long actualTime = actual.get("actualTime").getAsLong();
                    punch.add("transactionType", actual.get("transactionType"));
                    punch.addProperty("actualTime", actualTime);
                    punch.addProperty("punchDate", Integer.parseInt(String.valueOf(actualTime).substring(0, 8)));
                    punch.addProperty("unitId", string(actual, "unitId"));
                    punch.addProperty("deptId", string(actual, "deptId"));
                    punch.addProperty("reasonCode", string(actual, "reasonCode"));
                    punch.addProperty("activityCode", string(actual, "activityCode"));
                }
                done++;
                break;
            }
        }
        if (done == 0) {
            return metaReply(server, request.params.get("personId"), weekStartDate, "0",
                    action.equals("add") ? "No punch was given." : "The punch was not found.");
        }
        touch(server, personId);
        String message = action.equals("add") ? "Time added." : action.equals("edit") ? "Time updated." : "Time deleted.";
        return metaReply(server, request.params.get("personId"), weekStartDate, "1", message);
    }

    /** Saves the note of a day (noteType "D", dateSkey = the day) or of the week ("W", dateSkey = the week start). */
    private static StandInServer.Reply saveNote(StandInServer server, StandInServer.Request request) {
        int personId = Integer.parseInt(request.params.get("personId"));
        int dateSkey = Integer.parseInt(request.params.get("weekStartDate"));
        String noteType = request.params.get("noteType");
        String text = string(request.json().getAsJsonObject(), "notes");
        JsonArray notes = data(server).getAsJsonArray("notes");
        JsonObject note = null;
        for (JsonElement element : notes) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("personId").getAsInt() == personId && candidate.get("dateSkey").getAsInt() == dateSkey
                    && string(candidate, "noteType").equals(noteType)) {
                note = candidate;
            }
        }
        if (note == null) {
            note = new JsonObject();
            note.addProperty("personId", personId);
            note.addProperty("dateSkey", dateSkey);
            note.addProperty("noteType", noteType);
            note.add("auditDetails", new JsonArray());
            notes.add(note);
        }
        note.addProperty("noteValue", text);
        note.addProperty("lastEditUserId", request.user.get("userName").getAsString());
        note.addProperty("lastEditTime", Long.parseLong(LocalDateTime.now().format(TIME)));
        touch(server, personId);
        // metaInfo.notes: the notes of that date, the saved one first
        JsonArray dateNotes = new JsonArray();
        dateNotes.add(note);
        for (JsonElement element : notes) {
            JsonObject other = element.getAsJsonObject();
            if (other != note && other.get("personId").getAsInt() == personId
                    && other.get("dateSkey").getAsInt() == dateSkey) {
                dateNotes.add(other);
            }
        }
        JsonObject metaInfo = new JsonObject();
        metaInfo.add("notes", dateNotes);
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", "1");
        body.addProperty("message", "Note saved.");
        body.add("metaInfo", metaInfo);
        return StandInServer.Reply.ok(body);
    }

    /**
     * Sign status of each week that starts in the month, keyed by its start (yyyyMMdd). month is the 0-based month
     * the app sends (java.util.Calendar.MONTH).
     */
    private static StandInServer.Reply signingStatus(StandInServer server, StandInServer.Request request) {
        int personId = Integer.parseInt(request.params.get("personId"));
        int month = Integer.parseInt(request.params.get("month")) + 1;
        int year = Integer.parseInt(request.params.get("year"));
        int weekStart = server.data().getAsJsonObject("setup").get("weekStart").getAsInt();
        java.time.DayOfWeek first = java.time.DayOfWeek.SUNDAY.plus(weekStart - 1);
        LocalDate day = LocalDate.of(year, month, 1).with(TemporalAdjusters.previousOrSame(first));
        Map<String, JsonObject> statuses = new LinkedHashMap<>();
        for (; day.getYear() < year || (day.getYear() == year && day.getMonthValue() <= month); day = day.plusWeeks(1)) {
            JsonObject status = new JsonObject();
            status.addProperty("signed", isSigned(data(server), personId, Integer.parseInt(day.format(DAY))) ? "S" : "U");
            status.addProperty("tcardSignOffDisplay", true);
            statuses.put(day.format(DAY), status);
        }
        return StandInServer.Reply.ok(statuses);
    }

    private static StandInServer.Reply sign(StandInServer server, StandInServer.Request request) {
        int personId = Integer.parseInt(request.params.get("personId"));
        int weekStart = Integer.parseInt(request.params.get("weekStartDate"));
        JsonObject body = new JsonObject();
        if (timecardId(personId, weekStart) != Integer.parseInt(request.params.get("timecardId"))) {
            body.addProperty("statusCode", "0");
            body.addProperty("message", "The timecard is not the one of that week.");
            return StandInServer.Reply.ok(body);
        }
        if (!isSigned(data(server), personId, weekStart)) {
            JsonObject week = new JsonObject();
            week.addProperty("personId", personId);
            week.addProperty("weekStartDate", weekStart);
            JsonObject associate = associate(server, personId);
            JsonObject signOff = new JsonObject();
            signOff.addProperty("ActionType", "SELF_APPROVAL");
            signOff.addProperty("SignedBy", associate == null ? String.valueOf(personId) : string(associate, "displayName"));
            signOff.addProperty("SignedAt", LocalDateTime.now().format(TIME));
            JsonArray signOffAudit = new JsonArray();
            signOffAudit.add(signOff);
            week.add("tcardSignOffAudit", signOffAudit);
            data(server).getAsJsonArray("signedWeeks").add(week);
            touch(server, personId);
        }
        body.addProperty("statusCode", "1");
        body.addProperty("message", "Timecard signed.");
        return StandInServer.Reply.ok(body);
    }

    /**
     * ESSAuditApprovePost: sets eeReviewStatus of each audit detail named by auditId and seqNo; the reply's metaInfo
     * holds the week's audits again ("audits").
     */
    private static StandInServer.Reply reviewAudits(StandInServer server, StandInServer.Request request) {
        JsonObject post = request.json().getAsJsonObject();
        int personId = post.get("personId").getAsInt();
        int weekStart = post.get("weekStartDate").getAsInt();
        int reviewed = 0;
        JsonArray weekAudits = new JsonArray();
        for (JsonElement auditElement : data(server).getAsJsonArray("audits")) {
            JsonObject audit = auditElement.getAsJsonObject();
            if (audit.get("personId").getAsInt() != personId || audit.get("weekStartDate").getAsInt() != weekStart) {
                continue;
            }
            weekAudits.add(audit);
            JsonArray details = audit.has("auditDetails") ? audit.getAsJsonArray("auditDetails") : new JsonArray();
            for (JsonElement detailElement : details) {
                JsonObject detail = detailElement.getAsJsonObject();
                for (JsonElement element : post.getAsJsonArray("reviewAudits")) {
                    JsonObject review = element.getAsJsonObject();
                    if (string(audit, "auditId").equals(string(review, "auditId"))
                            && string(detail, "seqNo").equals(string(review, "seqNo"))) {
                        detail.add("eeReviewStatus", review.get("eeReviewStatus"));
                        reviewed++;
                    }
                }
            }
        }
        if (reviewed > 0) {
            touch(server, personId);
        }
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", reviewed > 0 ? "1" : "0");
        body.addProperty("message", reviewed > 0 ? "Audits reviewed." : "No audit was found.");
        JsonObject metaInfo = new JsonObject();
        metaInfo.add("audits", weekAudits);
        body.add("metaInfo", metaInfo);
        return StandInServer.Reply.ok(body);
    }

    private static Map<String, String> unitNames(StandInServer server, JsonArray unitIds) {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonElement element : unitIds) {
            String unitId = element.getAsString();
            for (JsonElement location : data(server).getAsJsonArray("locations")) {
                if (string(location.getAsJsonObject(), "unitId").equals(unitId)) {
                    names.put(unitId, string(location.getAsJsonObject(), "unitName"));
                }
            }
        }
        return names;
    }

    private static Map<String, String> userNames(StandInServer server, JsonArray ids) {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonElement element : ids) {
            JsonObject associate = associate(server, element.getAsInt());
            if (associate != null) {
                names.put(element.getAsString(), string(associate, "displayName"));
            }
        }
        return names;
    }

    private static JsonArray departments(StandInServer server, String unitId) {
        JsonObject store = server.data().getAsJsonObject("store");
        JsonArray departments = new JsonArray();
        if (string(store.getAsJsonObject("unitBasicDetailsBO"), "unitId").equals(unitId)) {
            departments.addAll(store.getAsJsonArray("departments"));
        }
        return departments;
    }
}
