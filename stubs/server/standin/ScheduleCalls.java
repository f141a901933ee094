/*
 * Server stand-in calls of my schedule, the store schedule, a shift's details with its notes (add, edit, delete),
 * sharing the schedule (SMS, e-mail, the PDF report) and shift feedback (schedule.api.EssScheduleApi, StoreScheduleApi,
 * ScheduleShareApi, EssApiService). Data under the seed key "schedule": whether the schedule is published, the store's
 * hours per weekday (ISO day 1 = Monday), the shifts of each associate, their days off, the shift notes, the shift
 * markers, the feedback given on shifts and the schedules sent by SMS or e-mail.
 * Seed shifts, days off and notes give their day as days from today (inDays) and get a real yyyyMMdd key (date) the
 * first time they are read, so the seed stays in the current weeks whatever the day.
 * A week's schedule id (genShiftId) is the iteration type followed by the week's start date, which is also how the
 * app builds it back from a feedback (iterationType, weekInd) when it deletes one.
 * Feedback added is returned with the schedule and can be updated; a deleted one is gone. A schedule sent is listed
 * under "sent" with what it held.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class ScheduleCalls {
    private static final DateTimeFormatter KEY = DateTimeFormatter.BASIC_ISO_DATE;

    private final StandInServer server;

    private ScheduleCalls(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        ScheduleCalls calls = new ScheduleCalls(server);
        server.ess("POST", "controller/ess/mySchedule/{shiftStartDate}.json", calls::mySchedule);
        server.ess("GET", "controller/ess/myschedule/daywisedetails/{effDatesKey}/{endDatesKey}.json",
                calls::dayWiseDetails);
        server.ess("GET", "controller/ess/mobile/weeklyschedule/{unitId}/{weekStartDate}.json", calls::storeWeek);
        server.ess("POST", "controller/rws/weekplan/mobile/schedule/employeefeedback/actions/add.json",
                request -> calls.saveFeedback(request, true));
        server.ess("POST", "controller/rws/weekplan/mobile/schedule/employeefeedback/actions/update.json",
                request -> calls.saveFeedback(request, false));
        server.ess("DELETE",
                "controller/rws/weekplan/mobile/schedule/employeefeedback/actions/delete/{unitId}/{genShiftId}/{shiftSeqNo}.json",
                calls::deleteFeedback);
        server.ess("POST", "controller/rws/weekplan/web/schedule/ess/smsmyschedule/{genShiftId}.json",
                request -> calls.send(request, "SMS", null));
        server.ess("POST", "controller/rws/weekplan/web/schedule/ess/emailmyschedule/{genShiftId}/{emailId}.json",
                request -> calls.send(request, "EMAIL", request.params.get("emailId")));
        server.ess("POST", "controller/ess/mobile/shift/details/new/{unitId}/{genShiftId}/{shiftSeqNo}.json",
                calls::shiftDetails);
        server.ess("POST", "controller/rws/weekplan/web/schedule/notes/list/shiftlvl/{unitId}/{genShiftId}.json",
                calls::saveNotes);
        server.ess("DELETE", "controller/rws/weekplan/web/schedule/notes/basic/deletenote/{unitId}/{genShiftId}/{noteId}.json",
                calls::deleteNote);
        server.ess("GET", "ess/ess_schedule_report_pdf.jsp", calls::pdf);
    }

    private JsonObject area() {
        return server.data().getAsJsonObject("schedule");
    }

    private ZoneId zone() {
        return ZoneId.of(server.data().getAsJsonObject("store").get("unitTimeZone").getAsString());
    }

    private LocalDate today() {
        return LocalDate.now(zone());
    }

    private static LocalDate date(String key) {
        return LocalDate.parse(key, KEY);
    }

    private static String key(LocalDate date) {
        return date.format(KEY);
    }

    /** The rows of a list of the area, seed rows given in days from today turned into a date key. */
    private List<JsonObject> rows(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : area().getAsJsonArray(name)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("inDays")) {
                row.addProperty("date", key(today().plusDays(row.remove("inDays").getAsLong())));
                if ("notes".equals(name)) {
                    // ESSShiftNoteData: its day, and the schedule (week) of its shift
                    LocalDate weekStart = weekStart(date(row.get("date").getAsString()));
                    row.addProperty("noteDay", row.get("date").getAsString());
                    row.addProperty("genShiftId", genShiftId(weekStart));
                    row.addProperty("weekInd", Integer.parseInt(key(weekStart)));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The first day of the week that holds day (setup weekStart: the java.util.Calendar day, 1 = Sunday). */
    private LocalDate weekStart(LocalDate day) {
        int calendarDay = server.data().getAsJsonObject("setup").get("weekStart").getAsInt();
        LocalDate start = day;
        while (start.getDayOfWeek().getValue() % 7 + 1 != calendarDay) {
            start = start.minusDays(1);
        }
        return start;
    }

    private static boolean within(JsonObject row, LocalDate start, LocalDate end) {
        LocalDate day = date(row.get("date").getAsString());
        return !day.isBefore(start) && !day.isAfter(end);
    }

    private int iterationType() {
        return area().get("iterationType").getAsInt();
    }

    /** The week's schedule id: the iteration type followed by the week start (yyyyMMdd). */
    private int genShiftId(LocalDate weekStart) {
        return Integer.parseInt(iterationType() + key(weekStart));
    }

    /** The unit key of the home store or of another unit of the seed (workLocations units); else the unit id. */
    private String unitSkey(String unitId) {
        JsonObject unit = server.data().getAsJsonObject("store").getAsJsonObject("unitBasicDetailsBO");
        for (JsonElement other : server.data().getAsJsonObject("workLocations").getAsJsonArray("units")) {
            if (!unit.get("unitId").getAsString().equals(unitId)
                    && other.getAsJsonObject().get("unitId").getAsString().equals(unitId)) {
                unit = other.getAsJsonObject();
            }
        }
        return unit.get("unitId").getAsString().equals(unitId) ? unit.get("unitSkey").getAsString() : unitId;
    }

    /** ESSShiftDetailData of a seed shift in the week that starts at weekStart. */
    private JsonObject shift(JsonObject row, LocalDate weekStart) {
        LocalDate day = date(row.get("date").getAsString());
        JsonObject shift = new JsonObject();
        shift.addProperty("staffGroupId", row.get("staffGroupId").getAsString());
        shift.addProperty("effectiveStaffGroupId", row.get("staffGroupId").getAsString());
        shift.addProperty("startDate", key(day));
        shift.addProperty("startDateSkey", key(day));
        shift.addProperty("startTime", row.get("startTime").getAsInt());
        shift.addProperty("duration", row.get("duration").getAsInt());
        shift.addProperty("effectiveDuration", row.get("duration").getAsInt());
        shift.addProperty("evaluatedEffectiveDuration", row.get("duration").getAsInt());
        shift.addProperty("assignedTo", row.get("personId").getAsInt());
        shift.addProperty("unitId", row.get("unitId").getAsString());
        shift.addProperty("unitSkey", Integer.parseInt(unitSkey(row.get("unitId").getAsString())));
        shift.addProperty("genShiftId", genShiftId(weekStart));
        shift.addProperty("iterationType", iterationType());
        shift.addProperty("weekInd", Integer.parseInt(key(weekStart)));
        shift.addProperty("shiftSeqNo", row.get("shiftSeqNo").getAsInt());
        shift.addProperty("shiftTag", "");
        shift.add("wtasks", row.has("wtasks") ? row.get("wtasks").deepCopy() : new JsonArray());
        return shift;
    }

    /** Rows of the list under name, in the week, for the person (or every one when personId is null), by day. */
    private JsonObject byDay(String name, Integer personId, LocalDate start, LocalDate end) {
        JsonObject days = new JsonObject();
        for (JsonObject row : rows(name)) {
            if (!within(row, start, end) || (personId != null && row.has("personId")
                    && row.get("personId").getAsInt() != personId)) {
                continue;
            }
            String day = row.get("date").getAsString();
            if (!days.has(day)) {
                days.add(day, new JsonArray());
            }
            days.getAsJsonArray(day).add(row);
        }
        return days;
    }

    /** ESSScheduleData: the signed-in associate's week that starts at shiftStartDate (yyyyMMdd). */
    private StandInServer.Reply mySchedule(StandInServer.Request request) {
        JsonObject flags = request.json().getAsJsonObject();
        int personId = request.user.get("personId").getAsInt();
        LocalDate start = date(request.params.get("shiftStartDate"));
        LocalDate end = start.plusDays(6);
        JsonObject body = new JsonObject();
        body.addProperty("schedulePublished", area().get("published").getAsBoolean());
        body.addProperty("genShiftId", genShiftId(start));
        if (flag(flags, "fetchScheduleContext")) {
            body.add("essScheduleContext", context(start, end));
        }
        JsonObject shifts = new JsonObject();
        JsonObject feedbacks = new JsonObject();
        for (JsonObject row : rows("shifts")) {
            if (row.get("personId").getAsInt() != personId || !within(row, start, end)) {
                continue;
            }
            String day = row.get("date").getAsString();
            if (!shifts.has(day)) {
                shifts.add(day, new JsonArray());
            }
            JsonObject shift = shift(row, start);
            shifts.getAsJsonArray(day).add(shift);
            JsonObject feedback = feedback(personId, shift.get("unitSkey").getAsInt(), iterationType(),
                    shift.get("weekInd").getAsInt(), shift.get("shiftSeqNo").getAsInt());
            if (feedback != null) {
                if (!feedbacks.has(day)) {
                    feedbacks.add(day, new JsonArray());
                }
                feedbacks.getAsJsonArray(day).add(feedback);
            }
        }
        body.add("shifts", flag(flags, "fetchShifts") ? shifts : new JsonObject());
        JsonArray dayOffs = new JsonArray();
        if (flag(flags, "fetchDayOffs")) {
            for (JsonObject row : rows("dayOffs")) {
                if (row.get("personId").getAsInt() == personId && within(row, start, end)) {
                    dayOffs.add(row.get("date").getAsString());
                }
            }
        }
        body.add("dayOffs", dayOffs);
        body.add("shiftNotes", byDay("notes", null, start, end));
        body.add("timeOffs", new JsonObject());
        body.add("releaseInfo", new JsonObject());
        body.add("transferInfo", new JsonObject());
        body.add("shiftFeedbacks", feedbacks);
        body.add("essRequests", new JsonObject());
        body.add("swapOnMyShifts", new JsonObject());
        JsonObject markers = new JsonObject();
        if (flag(flags, "fetchShiftMarkers")) {
            for (JsonObject row : rows("shifts")) {
                if (row.get("personId").getAsInt() == personId && within(row, start, end)) {
                    markersOf(row, markers);
                }
            }
        }
        body.add("shiftMarkers", markers);
        body.add("shiftTags", new JsonObject());
        return StandInServer.Reply.ok(body);
    }

    /** Adds the markers (ESSShiftMarkerData) of a seed shift to the markers of its day. */
    private void markersOf(JsonObject row, JsonObject markers) {
        String day = row.get("date").getAsString();
        for (JsonElement element : area().getAsJsonArray("markers")) {
            JsonObject marker = element.getAsJsonObject().deepCopy();
            if (marker.remove("shiftSeqNo").getAsInt() != row.get("shiftSeqNo").getAsInt()) {
                continue;
            }
            marker.addProperty("unitId", row.get("unitId").getAsString());
            marker.addProperty("dateSkey", Integer.parseInt(day));
            JsonObject markerShift = new JsonObject();
            markerShift.addProperty("shiftSequenceNo", row.get("shiftSeqNo").getAsInt());
            JsonArray markerShifts = new JsonArray();
            markerShifts.add(markerShift);
            marker.add("markerShifts", markerShifts);
            if (!markers.has(day)) {
                markers.add(day, new JsonArray());
            }
            markers.getAsJsonArray(day).add(marker);
        }
    }

    /** The seed shift of a unit with its schedule (genShiftId, the week) and sequence number, or null. */
    private JsonObject shiftRow(String unitId, int genShiftId, int shiftSeqNo) {
        for (JsonObject row : rows("shifts")) {
            if (row.get("unitId").getAsString().equals(unitId) && row.get("shiftSeqNo").getAsInt() == shiftSeqNo
                    && genShiftId(weekStart(date(row.get("date").getAsString()))) == genShiftId) {
                return row;
            }
        }
        return null;
    }

    /** ESSScheduleData of one shift: the shift on its day, with its notes, markers and feedback. */
    private StandInServer.Reply shiftDetails(StandInServer.Request request) {
        int genShiftId = Integer.parseInt(request.params.get("genShiftId"));
        int shiftSeqNo = Integer.parseInt(request.params.get("shiftSeqNo"));
        JsonObject row = shiftRow(request.params.get("unitId"), genShiftId, shiftSeqNo);
        if (row == null) {
            return StandInServer.Reply.error(404, "There is no shift " + shiftSeqNo + " in schedule " + genShiftId + ".");
        }
        String day = row.get("date").getAsString();
        JsonObject shift = shift(row, weekStart(date(day)));
        JsonObject body = new JsonObject();
        body.addProperty("schedulePublished", area().get("published").getAsBoolean());
        body.addProperty("genShiftId", genShiftId);
        JsonObject shifts = new JsonObject();
        shifts.add(day, new JsonArray());
        shifts.getAsJsonArray(day).add(shift);
        body.add("shifts", shifts);
        JsonObject notes = new JsonObject();
        notes.add(day, new JsonArray());
        for (JsonObject note : rows("notes")) {
            if (note.get("unitId").getAsString().equals(row.get("unitId").getAsString())
                    && note.get("genShiftId").getAsInt() == genShiftId && note.get("noteTypeId").getAsInt() == shiftSeqNo) {
                notes.getAsJsonArray(day).add(note);
            }
        }
        body.add("shiftNotes", notes);
        JsonObject markers = new JsonObject();
        markersOf(row, markers);
        body.add("shiftMarkers", markers);
        JsonObject feedbacks = new JsonObject();
        JsonObject feedback = feedback(row.get("personId").getAsInt(), shift.get("unitSkey").getAsInt(), iterationType(),
                shift.get("weekInd").getAsInt(), shiftSeqNo);
        if (feedback != null) {
            feedbacks.add(day, new JsonArray());
            feedbacks.getAsJsonArray(day).add(feedback);
        }
        body.add("shiftFeedbacks", feedbacks);
        body.add("dayOffs", new JsonArray());
        body.add("timeOffs", new JsonObject());
        body.add("essRequests", new JsonObject());
        body.add("shiftTags", new JsonObject());
        return StandInServer.Reply.ok(body);
    }

    /**
     * Adds or edits shift notes (ESSShiftNoteData) of a unit's schedule: a note with the id of a kept one changes its
     * text; any other is added to the shift whose sequence number is its noteTypeId, on that shift's day, with a new id.
     */
    private StandInServer.Reply saveNotes(StandInServer.Request request) {
        String unitId = request.params.get("unitId");
        int genShiftId = Integer.parseInt(request.params.get("genShiftId"));
        JsonArray added = new JsonArray();
        for (JsonElement element : request.json().getAsJsonArray()) {
            JsonObject note = element.getAsJsonObject();
            JsonObject kept = note(unitId, genShiftId, note.get("noteId").getAsInt());
            if (kept != null) {
                kept.addProperty("noteText", note.get("noteText").getAsString());
                continue;
            }
            JsonObject row = shiftRow(unitId, genShiftId, note.get("noteTypeId").getAsInt());
            if (row == null) {
                return meta("0", "There is no shift " + note.get("noteTypeId").getAsInt() + " in schedule " + genShiftId + ".", null);
            }
            int noteId = 0;
            for (JsonObject other : rows("notes")) {
                noteId = Math.max(noteId, other.get("noteId").getAsInt());
            }
            note.addProperty("noteId", noteId + 1);
            note.addProperty("unitId", unitId);
            note.addProperty("genShiftId", genShiftId);
            note.addProperty("iterationType", iterationType());
            note.addProperty("weekInd", Integer.parseInt(key(weekStart(date(row.get("date").getAsString())))));
            note.addProperty("date", row.get("date").getAsString());
            area().getAsJsonArray("notes").add(note);
            added.add(note);
        }
        JsonObject metaInfo = new JsonObject();
        metaInfo.addProperty("noteCount", added.size());
        metaInfo.add("notesAdded", added);
        return meta("1", added.size() > 0 ? "Note added." : "Note saved.", metaInfo);
    }

    private JsonObject note(String unitId, int genShiftId, int noteId) {
        for (JsonObject note : rows("notes")) {
            if (note.get("noteId").getAsInt() == noteId && note.get("unitId").getAsString().equals(unitId)
                    && note.get("genShiftId").getAsInt() == genShiftId) {
                return note;
            }
        }
        return null;
    }

    /** Deletes a shift note of a unit's schedule: it is gone. */
    private StandInServer.Reply deleteNote(StandInServer.Request request) {
        JsonObject note = note(request.params.get("unitId"), Integer.parseInt(request.params.get("genShiftId")),
                Integer.parseInt(request.params.get("noteId")));
        if (note == null) {
            return meta("0", "There is no such note.", null);
        }
        area().getAsJsonArray("notes").remove(note);
        return meta("1", "Note deleted.", null);
    }

    /**
     * The schedule report: a PDF of the associate's (personid) week that starts at scheduleDate (yyyyMMdd), one line
     * per shift; the detailed view (showDetailedView=Y) adds the unit and staff group of each shift.
     */
    private StandInServer.Reply pdf(StandInServer.Request request) {
        int personId = Integer.parseInt(request.query.get("personid").get(0));
        if (personId != request.user.get("personId").getAsInt()) {
            return StandInServer.Reply.error(403, "The report is of another associate.");
        }
        LocalDate start = date(request.query.get("scheduleDate").get(0));
        boolean detailed = "Y".equals(request.query.get("showDetailedView").get(0));
        JsonObject associate = server.associateOf(request.user);
        List<String> lines = new ArrayList<>();
        lines.add("Schedule of " + associate.get("displayName").getAsString() + ", week of " + start);
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject row : rows("shifts")) {
            if (row.get("personId").getAsInt() == personId && within(row, start, start.plusDays(6))) {
                shifts.add(row);
            }
        }
        shifts.sort(Comparator.comparing((JsonObject row) -> row.get("date").getAsString())
                .thenComparingInt(row -> row.get("startTime").getAsInt()));
        for (JsonObject row : shifts) {
            int from = row.get("startTime").getAsInt();
            int to = (from + row.get("duration").getAsInt()) % 1440;
            lines.add(date(row.get("date").getAsString()).getDayOfWeek().toString().substring(0, 3) + " "
                    + date(row.get("date").getAsString()) + "  " + String.format("%02d:%02d - %02d:%02d", from / 60,
                    from % 60, to / 60, to % 60) + (detailed ? "  " + row.get("unitId").getAsString() + "  "
                    + row.get("staffGroupId").getAsString() : ""));
        }
        if (shifts.isEmpty()) {
            lines.add("No shifts.");
        }
        return StandInServer.Reply.binary(200, "application/pdf", pdfOf(lines));
    }

    /** A one-page PDF (A4, Helvetica 11 pt) with the lines from the top, in the plain PDF 1.4 form. */
    static byte[] pdfOf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") '\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static boolean flag(JsonObject flags, String name) {
        return flags.has(name) && flags.get(name).getAsBoolean();
    }

    /** ESSScheduleContext: the store with its opening hours (event ST01) by day, its staff groups and departments. */
    private JsonObject context(LocalDate start, LocalDate end) {
        JsonObject store = server.data().getAsJsonObject("store");
        JsonObject hours = new JsonObject();
        JsonObject storeHours = area().getAsJsonObject("storeHours");
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            String weekday = String.valueOf(day.getDayOfWeek().getValue());
            if (storeHours.has(weekday)) {
                hours.add(key(day), storeHours.get(weekday).deepCopy());
            }
        }
        JsonObject events = new JsonObject();
        events.add("ST01", hours);
        JsonObject unit = new JsonObject();
        unit.add("unitEvents", events);
        unit.add("unitContactInfo", store.get("unitContactInfoDetails"));
        JsonObject units = new JsonObject();
        units.add(store.getAsJsonObject("unitBasicDetailsBO").get("unitId").getAsString(), unit);
        JsonObject staffGroups = new JsonObject();
        for (JsonElement group : store.getAsJsonArray("staffGroups")) {
            staffGroups.add(group.getAsJsonObject().get("staffGroupId").getAsString(), group);
        }
        JsonObject departments = new JsonObject();
        for (JsonElement department : store.getAsJsonArray("departments")) {
            departments.add(department.getAsJsonObject().get("deptId").getAsString(), department);
        }
        JsonObject context = new JsonObject();
        context.add("unitContext", units);
        context.add("staffGroups", staffGroups);
        context.add("departments", departments);
        return context;
    }

    /** ESSScheduleMonthlyDetailsData: publish status per week start, and per day whether it has a shift or a day off. */
    private StandInServer.Reply dayWiseDetails(StandInServer.Request request) {
        int personId = request.user.get("personId").getAsInt();
        LocalDate start = date(request.params.get("effDatesKey"));
        LocalDate end = date(request.params.get("endDatesKey"));
        int weekStart = server.data().getAsJsonObject("setup").get("weekStart").getAsInt();
        boolean published = area().get("published").getAsBoolean();
        JsonObject statuses = new JsonObject();
        JsonObject days = new JsonObject();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            // weekStart is the java.util.Calendar day number: 1 = Sunday
            if (day.getDayOfWeek().getValue() % 7 + 1 == weekStart) {
                statuses.addProperty(key(day), published);
            }
        }
        for (JsonObject row : rows("shifts")) {
            if (row.get("personId").getAsInt() == personId && within(row, start, end)) {
                day(days, row.get("date").getAsString()).addProperty("schedule", true);
            }
        }
        for (JsonObject row : rows("dayOffs")) {
            if (row.get("personId").getAsInt() == personId && within(row, start, end)) {
                day(days, row.get("date").getAsString()).addProperty("dayOff", true);
            }
        }
        JsonObject body = new JsonObject();
        body.add("publishStatuses", statuses);
        body.add("dayWiseDetails", days);
        return StandInServer.Reply.ok(body);
    }

    private static JsonObject day(JsonObject days, String key) {
        if (!days.has(key)) {
            JsonObject day = new JsonObject();
            day.addProperty("dayOff", false);
            day.addProperty("schedule", false);
            days.add(key, day);
        }
        return days.getAsJsonObject(key);
    }

    /** ESSStoreScheduleData: the week of every associate of the unit, with the unit's day notes. */
    private StandInServer.Reply storeWeek(StandInServer.Request request) {
        String unitId = request.params.get("unitId");
        LocalDate start = date(request.params.get("weekStartDate"));
        LocalDate end = start.plusDays(6);
        JsonObject shifts = new JsonObject();
        JsonArray associates = new JsonArray();
        for (JsonElement element : server.data().getAsJsonArray("associates")) {
            JsonObject associate = element.getAsJsonObject();
            int personId = associate.get("personId").getAsInt();
            JsonArray own = new JsonArray();
            for (JsonObject row : rows("shifts")) {
                if (row.get("personId").getAsInt() == personId && row.get("unitId").getAsString().equals(unitId)
                        && within(row, start, end)) {
                    own.add(shift(row, start));
                }
            }
            if (own.size() > 0 || associate.get("homeUnitId").getAsString().equals(unitId)) {
                JsonObject listed = associate.deepCopy();
                listed.add("contextinfo", contextInfo(personId, start, end));
                associates.add(listed);
                shifts.add(String.valueOf(personId), own);
            }
        }
        JsonObject notes = new JsonObject();
        for (JsonObject row : rows("notes")) {
            if (row.get("unitId").getAsString().equals(unitId) && within(row, start, end)) {
                String day = row.get("date").getAsString();
                if (!notes.has(day)) {
                    notes.add(day, new JsonArray());
                }
                notes.getAsJsonArray(day).add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("schedulePublished", area().get("published").getAsBoolean());
        body.add("shifts", shifts);
        body.add("associates", associates);
        body.add("shiftNotes", notes);
        return StandInServer.Reply.ok(body);
    }

    /** ESSAssociateContextInfo: the days off of the week, by day (ESSAssociateDayInfo eventType DAYOFF). */
    private JsonObject contextInfo(int personId, LocalDate start, LocalDate end) {
        JsonObject days = new JsonObject();
        for (JsonObject row : rows("dayOffs")) {
            if (row.get("personId").getAsInt() == personId && within(row, start, end)) {
                JsonObject day = new JsonObject();
                day.addProperty("eventType", "DAYOFF");
                day.add("eventTimes", new JsonArray());
                days.add(row.get("date").getAsString(), day);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("editable", false);
        info.add("dayinfo", days);
        return info;
    }

    private JsonObject feedback(int personId, int unitSkey, int iterationType, int weekInd, int shiftSeqNo) {
        for (JsonObject row : feedbacks()) {
            if (row.get("personId").getAsInt() == personId && row.get("unitSkey").getAsInt() == unitSkey
                    && row.get("iterationType").getAsInt() == iterationType
                    && row.get("weekInd").getAsInt() == weekInd && row.get("shiftSeqNo").getAsInt() == shiftSeqNo) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> feedbacks() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : area().getAsJsonArray("feedback")) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    /** Add (or update) an ESSShiftFeedbackData of the signed-in associate; metaInfo maps the shift to the saved one. */
    private StandInServer.Reply saveFeedback(StandInServer.Request request, boolean add) {
        JsonObject feedback = request.json().getAsJsonObject();
        int personId = request.user.get("personId").getAsInt();
        feedback.addProperty("personId", personId);
        feedback.addProperty("lastUser", request.user.get("userName").getAsString());
        feedback.addProperty("lastUpdateTime", System.currentTimeMillis());
        JsonObject existing = feedback(personId, feedback.get("unitSkey").getAsInt(),
                feedback.get("iterationType").getAsInt(), feedback.get("weekInd").getAsInt(),
                feedback.get("shiftSeqNo").getAsInt());
        if (add && existing != null) {
            return meta("0", "Feedback was already given for this shift.", null);
        }
        if (!add && existing == null) {
            return meta("0", "There is no feedback on this shift to update.", null);
        }
        if (existing != null) {
            area().getAsJsonArray("feedback").remove(existing);
        }
        area().getAsJsonArray("feedback").add(feedback);
        JsonObject metaInfo = new JsonObject();
        metaInfo.add(feedback.get("unitSkey").getAsString() + "_" + feedback.get("shiftSeqNo").getAsString(), feedback);
        return meta("1", add ? "Feedback added." : "Feedback updated.", metaInfo);
    }

    /** Delete the feedback of a shift: genShiftId is the iteration type followed by the week indicator. */
    private StandInServer.Reply deleteFeedback(StandInServer.Request request) {
        int personId = request.user.get("personId").getAsInt();
        String unitSkey = unitSkey(request.params.get("unitId"));
        String genShiftId = request.params.get("genShiftId");
        int shiftSeqNo = Integer.parseInt(request.params.get("shiftSeqNo"));
        Iterator<JsonElement> it = area().getAsJsonArray("feedback").iterator();
        while (it.hasNext()) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("personId").getAsInt() == personId && row.get("unitSkey").getAsString().equals(unitSkey)
                    && (row.get("iterationType").getAsString() + row.get("weekInd").getAsString()).equals(genShiftId)
                    && row.get("shiftSeqNo").getAsInt() == shiftSeqNo) {
                it.remove();
                return meta("1", "Feedback removed.", null);
            }
        }
        return meta("0", "There is no feedback on this shift.", null);
    }

    private static StandInServer.Reply meta(String statusCode, String message, JsonObject metaInfo) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.addProperty("message", message);
        if (metaInfo != null) {
            body.add("metaInfo", metaInfo);
        }
        return StandInServer.Reply.ok(body);
    }

    /** Sends the signed-in associate's week (genShiftId) by SMS or e-mail: it is listed under "sent". */
    private StandInServer.Reply send(StandInServer.Request request, String channel, String emailId) {
        int personId = request.user.get("personId").getAsInt();
        String genShiftId = request.params.get("genShiftId");
        String prefix = String.valueOf(iterationType());
        if (!genShiftId.startsWith(prefix) || genShiftId.length() != prefix.length() + 8) {
            return meta("0", "There is no schedule " + genShiftId + ".", null);
        }
        LocalDate start = date(genShiftId.substring(prefix.length()));
        JsonArray shifts = new JsonArray();
        for (JsonObject row : rows("shifts")) {
            if (row.get("personId").getAsInt() == personId && within(row, start, start.plusDays(6))) {
                shifts.add(shift(row, start));
            }
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("personId", personId);
        sent.addProperty("channel", channel);
        if (emailId != null) {
            sent.addProperty("emailId", emailId);
        }
        sent.addProperty("genShiftId", Integer.parseInt(genShiftId));
        sent.add("shifts", shifts);
        area().getAsJsonArray("sent").add(sent);
        return meta("1", ("SMS".equals(channel) ? "Your schedule was sent by text message" : "Your schedule was e-mailed to "
                + emailId) + " (" + shifts.size() + " shifts).", null);
    }
}
