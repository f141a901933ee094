/*
 * Server stand-in, for tests and runs only (it is not built into the app): the mobile clock calls of the ESS REST API
 * (app.ess.api.LocationService). The data is the seed's "clock" object: the stores with their position and fence,
 * the clock device of each store, the activity codes, the messages and the names of the transaction types. A punch
 * (servlet/ClockRequestManager) is recorded among the associate's punches of the seed's "timecard" object, so it
 * shows on the timecard (TimecardCalls), and the clock context of the store then allows the punches that may follow.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Four routes are registered as lambdas over static helpers, so the class holds no state and every
 * call reads the seed clock object afresh. Store search and the fence test both use the haversine
 * distance on a sphere of radius 6371 km. The clock context and the punch handler share
 * nextTransactions, so a punch is accepted only when its type follows the associate's last punch
 * dated today. That day is judged in the time zone each handler picks.
 */
final class ClockCalls {
    /** Clock in, clock out, meal start, meal end, break start, break end, labour transfer. */
    static final int IN = 1, OUT = 2, MEAL_START = 3, MEAL_END = 4, BREAK_START = 5, BREAK_END = 6, TRANSFER = 9;

    private ClockCalls() {
    }

    static void install(StandInServer server) {
        server.ess("POST", "controller/rosom/unit/findGeoStores.json", request -> {
            JsonObject position = request.json().getAsJsonObject();
            JsonArray found = new JsonArray();
            for (JsonObject store : stores(server)) {
                if (inside(store, position)) {
                    found.add(store);
                }
            }
            return StandInServer.Reply.ok(found);
        });
        // The nearest store; a store without storeId when there is none.
        server.ess("POST", "controller/rosom/unit/search.json", request -> {
            JsonObject position = request.json().getAsJsonObject();
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject store : stores(server)) {
                double distance = metres(store, position);
                if (distance < best) {
                    best = distance;
                    nearest = store;
                }
            }
            if (nearest == null) {
                JsonObject none = new JsonObject();
                none.addProperty("statusCode", 1);
                return StandInServer.Reply.ok(none);
            }
            return StandInServer.Reply.ok(nearest);
        });
        server.ess("GET", "controller/rta/web/device/mobileclockcontext/{storeId}.json",
                request -> StandInServer.Reply.ok(context(server, request.user, request.params.get("storeId"))));
        server.ess("POST", "servlet/ClockRequestManager", request -> punch(server, request));
    }

    private static JsonObject clock(StandInServer server) {
        return server.data().getAsJsonObject("clock");
    }

    private static List<JsonObject> stores(StandInServer server) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : clock(server).getAsJsonArray("stores")) {
            stores.add(element.getAsJsonObject());
        }
        return stores;
    }

    private static JsonObject store(StandInServer server, String storeId) {
        for (JsonObject store : stores(server)) {
            if (TimecardCalls.string(store, "storeId").equals(storeId)) {
                return store;
            }
        }
        return null;
    }

    /** Distance in metres from the store to the "latitude" and "longitude" of the request (haversine). */
    private static double metres(JsonObject store, JsonObject position) {
        double lat1 = Math.toRadians(store.get("latitude").getAsDouble());
        double lon1 = Math.toRadians(store.get("longitude").getAsDouble());
        double lat2 = Math.toRadians(Double.parseDouble(TimecardCalls.string(position, "latitude")));
        double lon2 = Math.toRadians(Double.parseDouble(TimecardCalls.string(position, "longitude")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static boolean inside(JsonObject store, JsonObject position) {
        return metres(store, position) <= store.get("fenceRadius").getAsDouble();
    }

    /** The transaction types that may follow the associate's last punch of today. */
    static List<Integer> nextTransactions(StandInServer server, int personId, String timeZone) {
        int today = Integer.parseInt(LocalDateTime.now(ZoneId.of(timeZone)).format(TimecardCalls.DAY));
        int last = 0;
        for (JsonObject punch : TimecardCalls.punchesOf(server, personId)) {
            if (punch.get("punchDate").getAsInt() == today) {
                last = punch.get("transactionType").getAsInt();
            }
        }
        switch (last) {
            case IN:
            case MEAL_END:
            case BREAK_END:
            case TRANSFER:
                return Arrays.asList(OUT, MEAL_START, BREAK_START, TRANSFER);
            case MEAL_START:
                return Arrays.asList(MEAL_END);
            case BREAK_START:
                return Arrays.asList(BREAK_END);
            default:
                return Arrays.asList(IN);
        }
    }

    /** ESSTimeClockContextData of a store for the signed-in associate; device is null when none is bound. */
    private static JsonObject context(StandInServer server, JsonObject user, String storeId) {
        JsonObject clock = clock(server);
        JsonObject store = store(server, storeId);
        String timeZone = store == null ? server.data().getAsJsonObject("store").get("unitTimeZone").getAsString()
                : TimecardCalls.string(store, "timeZone");
        JsonObject context = new JsonObject();
        JsonElement device = null;
        for (JsonElement element : clock.getAsJsonArray("devices")) {
            if (TimecardCalls.string(element.getAsJsonObject(), "unitId").equals(storeId)) {
                device = element;
            }
        }
        context.add("device", device);
        JsonArray departments = new JsonArray();
        JsonObject home = server.data().getAsJsonObject("store");
        if (TimecardCalls.string(home.getAsJsonObject("unitBasicDetailsBO"), "unitId").equals(storeId)) {
            for (JsonElement element : home.getAsJsonArray("departments")) {
                JsonObject department = new JsonObject();
                department.add("deptId", element.getAsJsonObject().get("deptId"));
                departments.add(department);
            }
        }
        context.add("departments", departments);
        JsonArray activityCodes = new JsonArray();
        for (JsonElement element : clock.getAsJsonArray("activityCodes")) {
            if (TimecardCalls.string(element.getAsJsonObject(), "unitId").equals(storeId)) {
                activityCodes.add(element);
            }
        }
        context.add("activityCodes", activityCodes);
        context.add("uicMap", clock.get("uicMap"));
        context.addProperty("unitTimeZone", timeZone);
        JsonArray txnIds = new JsonArray();
        if (device != null) {
            for (int type : nextTransactions(server, user.get("personId").getAsInt(), timeZone)) {
                txnIds.add(type);
            }
        }
        context.add("txnIds", txnIds);
        context.add("productFeatures", clock.get("productFeatures"));
        context.add("storeMessages", store == null ? new JsonArray() : store.get("messages"));
        context.add("deviceMessages", device == null ? new JsonArray() : device.getAsJsonObject().get("messages"));
        context.add("transactionTypeDescriptionMap", clock.get("transactionTypeDescriptionMap"));
        return context;
    }

    private static String query(StandInServer.Request request, String name) {
        List<String> values = request.query.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    /**
     * A punch from the mobile clock: devid the store's clock device, txnId the transaction type, time
     * yyyyMMddHHmmss, txn the department, fld1 the activity code. Answers text with the result code under 1001
     * ("0" accepted) and the message under 1002 (see app.ess.clock.ClockActions.parseResponse).
     */
    private static StandInServer.Reply punch(StandInServer server, StandInServer.Request request) {
        String deviceId = query(request, "devid");
        JsonObject device = null;
        for (JsonElement element : clock(server).getAsJsonArray("devices")) {
            if (TimecardCalls.string(element.getAsJsonObject(), "device").equals(deviceId)) {
                device = element.getAsJsonObject();
            }
        }
        if (device == null) {
            return StandInServer.Reply.text(200, result("1", "No clock device " + deviceId + " is bound to a store."));
        }
        String storeId = TimecardCalls.string(device, "unitId");
        JsonObject store = store(server, storeId);
        int personId = request.user.get("personId").getAsInt();
        int type;
        long time;
        try {
            type = Integer.parseInt(query(request, "txnId"));
            time = Long.parseLong(query(request, "time"));
            LocalDateTime.parse(String.valueOf(time), TimecardCalls.TIME);
        } catch (RuntimeException e) {
            return StandInServer.Reply.text(200, result("1", "The punch has no valid type or time."));
        }
        String timeZone = store == null ? "UTC" : TimecardCalls.string(store, "timeZone");
        if (!nextTransactions(server, personId, timeZone).contains(type)) {
            return StandInServer.Reply.text(200, result("1", "This punch may not follow the last one."));
        }
        TimecardCalls.addPunch(server, personId, type, time, storeId, query(request, "txn"), "",
                query(request, "fld1"), "clock", deviceId);
        String name = TimecardCalls.string(clock(server).getAsJsonObject("transactionTypeDescriptionMap"),
                String.valueOf(type));
        return StandInServer.Reply.text(200, result("0", name + " recorded at "
                + LocalDateTime.parse(String.valueOf(time), TimecardCalls.TIME).toLocalTime() + "."));
    }

    private static String result(String code, String message) {
        return "1001=" + code + "\n1002=" + message + "\n";
    }
}
