/*
 * Server stand-in of the chatbot webhook (app.chat.api.ChatWebhookApi): POST {AIDA_URL}webhook with an ESSChatMessage
 * (sender, message, locale) answers an ESSChatReplyMessage (recipient_id, text). The chatbot is served under the ESS
 * URL at chatbot/, and the setup data gives that URL to the app as urlMap AIDA_URL (the app's CHATBOT_URL).
 * The app draws the reply text as HTML in its chat bubble, so a reply is text with, where it fits, buttons of requests
 * to try and a date choice. It is built from the message: the sign-in message ("register user ...") is greeted; a
 * schedule question (today, tomorrow, this or next week, a date, the week of a date, a range of dates in the setup's
 * date format) is answered from the schedule data (ScheduleCalls' seed key "schedule"); a schedule question without a
 * day asks for one; "help" lists requests; anything else says it was not understood. Every exchange is listed under
 * the seed key "chatbot" as a conversation row.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single handler, webhook, takes the message and chooses a reply in answer by testing the
 * lowercased text in a fixed order: sign-in first, then schedule, then help. It appends every
 * exchange to the chatbot conversations before it replies. range gives dates written in the text
 * precedence over words such as today or next week. The schedule reply reads the same seed shifts
 * and day-offs that ScheduleCalls uses and works out relative days itself, without rewriting the
 * rows.
 */
final class ChatbotCalls {
    static final String PATH = "chatbot/";
    private static final DateTimeFormatter KEY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final String[] SUGGESTIONS = {"My schedule for today", "My schedule for tomorrow",
            "My schedule for next week", "Help"};

    private final StandInServer server;

    private ChatbotCalls(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        ChatbotCalls calls = new ChatbotCalls(server);
        server.ess("POST", PATH + "webhook", calls::webhook);
    }

    /** The chatbot URL the setup data gives the app (urlMap AIDA_URL), with its trailing slash. */
    static void addUrl(StandInServer server, JsonObject setup) {
        setup.getAsJsonObject("urlMap").addProperty("AIDA_URL", server.essUrl() + PATH);
    }

    private StandInServer.Reply webhook(StandInServer.Request request) {
        JsonObject message = request.json().getAsJsonObject();
        String text = message.has("message") ? message.get("message").getAsString().trim() : "";
        JsonObject associate = server.associateOf(request.user);
        String reply = answer(associate, text);
        JsonObject conversation = new JsonObject();
        conversation.addProperty("personId", associate.get("personId").getAsInt());
        conversation.addProperty("message", text);
        conversation.addProperty("reply", reply);
        server.data().getAsJsonObject("chatbot").getAsJsonArray("conversations").add(conversation);
        JsonObject body = new JsonObject();
        body.addProperty("recipient_id", associate.get("personId").getAsString());
        body.addProperty("text", reply);
        return StandInServer.Reply.ok(body);
    }

    private String answer(JsonObject associate, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        String botName = server.data().getAsJsonObject("chatbot").get("botName").getAsString();
        if (lower.startsWith("register user")) {
            return "Hi " + escape(associate.get("firstName").getAsString()) + ", I am " + escape(botName)
                    + ", your virtual assistant. What can I do for you?" + buttons();
        }
        if (lower.contains("schedule")) {
            LocalDate[] range = range(lower);
            if (range == null) {
                return "Which day would you like to see your schedule for?"
                        + "<br><input type='date' class='jmrflx01-date-choice' name='scheduleDate'>" + buttons();
            }
            return schedule(associate.get("personId").getAsInt(), range[0], range[1]);
        }
        if (lower.equals("help") || lower.contains("what can you do")) {
            return "Here are a few things you can ask me:" + buttons();
        }
        return "Sorry, I did not understand \"" + escape(text) + "\". You can ask me about your schedule." + buttons();
    }

    private static String buttons() {
        StringBuilder html = new StringBuilder("<div class='jmrflx01-buttons'>");
        for (String suggestion : SUGGESTIONS) {
            html.append("<button class='jmrflx01-button' value='").append(suggestion).append("'>")
                    .append(suggestion).append("</button>");
        }
        return html.append("</div>").toString();
    }

    private LocalDate today() {
        return LocalDate.now(ZoneId.of(server.data().getAsJsonObject("store").get("unitTimeZone").getAsString()));
    }

    /** The first day of the week that holds day (setup weekStart: the java.util.Calendar day, 1 = Sunday). */
    private LocalDate weekStart(LocalDate day) {
        int calendarDay = server.data().getAsJsonObject("setup").get("weekStart").getAsInt();
        DayOfWeek first = DayOfWeek.SUNDAY.plus(calendarDay - 1);
        LocalDate start = day;
        while (start.getDayOfWeek() != first) {
            start = start.minusDays(1);
        }
        return start;
    }

    /** The days a schedule question asks for, or null when it names none. */
    private LocalDate[] range(String lower) {
        List<LocalDate> dates = dates(lower);
        if (dates.size() >= 2) {
            return dates.get(0).isAfter(dates.get(1)) ? new LocalDate[] {dates.get(1), dates.get(0)}
                    : new LocalDate[] {dates.get(0), dates.get(1)};
        }
        if (dates.size() == 1) {
            LocalDate day = dates.get(0);
            if (lower.contains("week of")) {
                return new LocalDate[] {weekStart(day), weekStart(day).plusDays(6)};
            }
            return new LocalDate[] {day, day};
        }
        LocalDate today = today();
        if (lower.contains("today")) {
            return new LocalDate[] {today, today};
        }
        if (lower.contains("tomorrow")) {
            return new LocalDate[] {today.plusDays(1), today.plusDays(1)};
        }
        if (lower.contains("next week")) {
            LocalDate start = weekStart(today).plusDays(7);
            return new LocalDate[] {start, start.plusDays(6)};
        }
        if (lower.contains("this week") || lower.contains("upcoming")) {
            return new LocalDate[] {today, weekStart(today).plusDays(6)};
        }
        return null;
    }

    /** The dates written in the text in the setup's date format (dateFormat, e.g. MM/dd/yyyy). */
    private List<LocalDate> dates(String lower) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern(
                server.data().getAsJsonObject("setup").get("dateFormat").getAsString());
        List<LocalDate> dates = new ArrayList<>();
        Matcher m = Pattern.compile("\\d{1,4}[/.-]\\d{1,2}[/.-]\\d{1,4}").matcher(lower);
        while (m.find()) {
            try {
                dates.add(LocalDate.parse(m.group(), format));
            } catch (DateTimeParseException e) {
                // not a date of the setup's format
            }
        }
        return dates;
    }

    /** The associate's shifts and days off from start to end, one line a day that has one. */
    private String schedule(int personId, LocalDate start, LocalDate end) {
        JsonObject schedule = server.data().getAsJsonObject("schedule");
        DateTimeFormatter dayFormat = DateTimeFormatter.ofPattern(
                "EEE " + server.data().getAsJsonObject("setup").get("dateFormat").getAsString(), Locale.US);
        StringBuilder html = new StringBuilder();
        int shifts = 0;
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            String key = day.format(KEY);
            StringBuilder line = new StringBuilder();
            for (JsonElement element : schedule.getAsJsonArray("shifts")) {
                JsonObject shift = element.getAsJsonObject();
                if (shift.get("personId").getAsInt() == personId && key.equals(dateOf(shift))) {
                    int startTime = shift.get("startTime").getAsInt();
                    line.append(line.length() == 0 ? "" : ", ").append(time(startTime)).append(" - ")
                            .append(time(startTime + shift.get("duration").getAsInt())).append(" (")
                            .append(escape(staffGroupName(shift.get("staffGroupId").getAsString()))).append(", ")
                            .append(escape(shift.get("unitId").getAsString())).append(")");
                    shifts++;
                }
            }
            for (JsonElement element : schedule.getAsJsonArray("dayOffs")) {
                JsonObject dayOff = element.getAsJsonObject();
                if (dayOff.get("personId").getAsInt() == personId && key.equals(dateOf(dayOff))) {
                    line.append(line.length() == 0 ? "" : ", ").append("day off");
                }
            }
            if (line.length() > 0) {
                html.append("<br><b>").append(day.format(dayFormat)).append("</b>: ").append(line);
            }
        }
        String period = start.equals(end) ? start.format(dayFormat) : start.format(dayFormat) + " to " + end.format(dayFormat);
        if (!schedule.get("published").getAsBoolean()) {
            return "The schedule for " + period + " is not published yet.";
        }
        if (html.length() == 0) {
            return "You are not scheduled for " + period + ".";
        }
        return "You have " + shifts + (shifts == 1 ? " shift" : " shifts") + " for " + period + ":" + html;
    }

    /** A seed row's day: its date key, or the one its days from today give when ScheduleCalls has not read it yet. */
    private String dateOf(JsonObject row) {
        if (row.has("date")) {
            return row.get("date").getAsString();
        }
        return today().plusDays(row.get("inDays").getAsLong()).format(KEY);
    }

    private String staffGroupName(String staffGroupId) {
        for (JsonElement element : server.data().getAsJsonObject("store").getAsJsonArray("staffGroups")) {
            JsonObject group = element.getAsJsonObject();
            if (group.get("staffGroupId").getAsString().equals(staffGroupId)) {
                return group.get("name").getAsString();
            }
        }
        return staffGroupId;
    }

    private static String time(int minutes) {
        int hours = minutes / 60 % 24;
        return String.format(Locale.US, "%d:%02d %s", hours % 12 == 0 ? 12 : hours % 12, minutes % 60,
                hours < 12 ? "am" : "pm");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;")
                .replace("\"", "&quot;");
    }
}
