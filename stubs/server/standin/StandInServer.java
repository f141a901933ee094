/*
 * Server stand-in, for tests and runs only (it is not built into the app). One small HTTP server on 127.0.0.1 that
 * plays the three servers the app talks to and that cannot be had here, with its data in memory, loaded from the seed
 * file stubs/server/seed.json (a file path: the system property standin.seed, else stubs/server/seed.json under the
 * working directory, which is the project directory under Maven):
 * - DAS device registry, {dasUrl}: register/{code} and register/migratedevice activate a licence (product key), so
 *   they are always refused.
 * - Kernel (single sign-on), {kernelUrl}: views/authenticate/M|C/{domain}[/{lang}].view gives the sign-in form (GET)
 *   and signs a user of the seed in (POST): the token JSON the app reads, or the form again with
 *   #invalidUserCredentials for a wrong user name or password; auth/validatejwt/{domain}.json and
 *   auth/validatedevice/{domain}.json. The licence list (auth/user/licensedproducts.json, auth/license/products.rest)
 *   is a licence check: always refused.
 * - ESS REST API, {essUrl}: every call needs the header authToken with a token the kernel issued, else 401. The start
 *   needs controller/ess/new/setupdata.json, the string resources (an empty table) and the dashboard (LandingCalls); other calls are
 *   added with ess(method, path, handler) and answer from data(), which they may change.
 * start() starts it at a free port; main() runs it as a process.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final String DAS = "/das/";
    public static final String KERNEL = "/kernel/";
    public static final String ESS = "/RWS/";
    /** Sessions of the kernel last this long. */
    private static final long SESSION_MILLIS = 12 * 60 * 60 * 1000L;
    private static final Pattern PARAMETER = Pattern.compile("\\{(\\w+)\\}");

    /** Answers one call. */
    public interface Handler {
        Reply answer(Request request) throws IOException;
    }

    /** One call: path parameters by name, query and form parameters, the body, and the signed-in user (ESS). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, List<String>> query;
        public final String body;
        /** The body as sent, for binary uploads (multipart pictures). */
        public final byte[] bytes;
        /** The seed user whose token came with an ESS call; null for DAS and kernel calls. */
        public final JsonObject user;

        Request(String method, String path, Map<String, String> params, Map<String, List<String>> query, byte[] bytes,
                JsonObject user) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
            this.user = user;
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }

        /** Form fields of a form-encoded body. */
        public Map<String, List<String>> form() {
            return decode(body);
        }
    }

    /** What a call answers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final String body;
        /** A binary body (pictures); null for text. */
        final byte[] bytes;

        private Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.bytes = null;
        }

        private Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.body = "";
            this.bytes = bytes;
        }

        public static Reply binary(int status, String contentType, byte[] bytes) {
            return new Reply(status, contentType, bytes);
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(value));
        }

        public static Reply ok(Object value) {
            return json(200, value);
        }

        /** The JSON error body the app reads its message from. */
        public static Reply error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            return json(status, body);
        }

        public static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=UTF-8", html);
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=UTF-8", text);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            names = new ArrayList<>();
            StringBuilder regex = new StringBuilder();
            Matcher m = PARAMETER.matcher(path);
            int end = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(end, m.start()))).append("([^/]+?)");
                names.add(m.group(1));
                end = m.end();
            }
            regex.append(Pattern.quote(path.substring(end)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private int open;
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;

    private StandInServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        this.data = seed.deepCopy();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One thread: calls are answered one after the other, so handlers need no locking of data().
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);

        // The settings screen checks a typed registry URL with an empty POST to it (PingUrlTask: 200 = reachable).
        route("POST", DAS.substring(0, DAS.length() - 1), request -> Reply.text(200, ""));
        route("*", DAS + "register/migratedevice", this::refuseRegistration);
        route("*", DAS + "register/{code}", this::refuseRegistration);
        route("GET", KERNEL + "views/authenticate/{mode}/{domain}.view", this::loginForm);
        route("GET", KERNEL + "views/authenticate/{mode}/{domain}/{lang}.view", this::loginForm);
        route("POST", KERNEL + "views/authenticate/{mode}/{domain}.view", this::login);
        route("POST", KERNEL + "views/authenticate/{mode}/{domain}/{lang}.view", this::login);
        route("*", KERNEL + "auth/user/licensedproducts.json", this::refuseLicenceList);
        route("*", KERNEL + "auth/license/products.rest", this::refuseLicenceList);
        route("POST", KERNEL + "auth/validatejwt/{domain}.json", this::validateJwt);
        route("POST", KERNEL + "auth/validatedevice/{domain}.json", this::validateDevice);
        ess("POST", "controller/ess/new/setupdata.json", this::setupData);
        ess("GET", "controller/rosom/mobile/resources/ESS/{locale}/{resourceLastModified}.json", this::stringResources);
        LandingCalls.install(this);
        RequestCalls.install(this);
        TimecardCalls.install(this);
        ClockCalls.install(this);
        TradeBoardCalls.install(this);
        ProfileCalls.install(this);
        ScheduleCalls.install(this);
        ChatbotCalls.install(this);
        AvailabilityCalls.install(this);
        WorkLocationCalls.install(this);
    }

    /** Starts the stand-in on 127.0.0.1 at a free port with the seed file. */
    public static StandInServer start() throws IOException {
        return start(0, defaultSeed());
    }

    public static StandInServer start(int port, Path seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StandInServer server = new StandInServer(port, seed);
        // Started from a daemon thread, the server's dispatcher thread is a daemon too, so a test JVM can end
        // without stopping it.
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /** The seed file: the system property standin.seed, else stubs/server/seed.json under the working directory. */
    public static Path defaultSeed() {
        return Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
    }

    /** Runs the stand-in as a process: arguments [port [seed file]]; port 0 or none takes a free one. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seedFile = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        StandInServer server = start(port, seedFile);
        System.out.println("DAS    " + server.dasUrl());
        System.out.println("kernel " + server.kernelUrl() + "  domain " + server.domain());
        System.out.println("ESS    " + server.essUrl());
        Thread.currentThread().join();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String dasUrl() {
        return url() + DAS.substring(0, DAS.length() - 1);
    }

    /** The kernel URL as UrlUtils keeps it (key 256), without a trailing slash. */
    public String kernelUrl() {
        return url() + KERNEL.substring(0, KERNEL.length() - 1);
    }

    /** The ESS URL (UrlUtils key 1792, NetworkConfig base URL), with its trailing slash. */
    public String essUrl() {
        return url() + ESS;
    }

    /** The domain key of the seed (UrlUtils key 2304). */
    public String domain() {
        return seed.get("domain").getAsString();
    }

    /** The data calls answer from and change; call it only from a handler, or while no call runs. */
    public JsonObject data() {
        return data;
    }

    /** Every call so far, as "METHOD /path". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Whether a call has come in that is not answered yet. */
    public synchronized boolean answering() {
        return open > 0;
    }

    /** Back to the seed: data as loaded, no tokens, no calls. */
    public synchronized void reset() {
        data = seed.deepCopy();
        tokens.clear();
        calls.clear();
    }

    /** The kernel sign-in: a new token for a seed user, or null for a wrong user name or password. */
    public synchronized String signIn(String userName, String password) {
        JsonObject user = user(userName);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return null;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), userName);
        return token.toString();
    }

    /** Ends the session of a token (logout): the token is no longer accepted. */
    public synchronized void signOut(String token) {
        tokens.remove(token);
    }

    /** The seed user a token was issued to, or null. */
    public synchronized JsonObject userOf(String token) {
        String userName = token == null ? null : tokens.get(token);
        return userName == null ? null : user(userName);
    }

    /** The associate (ESSAssociateBasicDetails) of a seed user. */
    public JsonObject associateOf(JsonObject user) {
        int personId = user.get("personId").getAsInt();
        for (JsonElement associate : data.getAsJsonArray("associates")) {
            if (associate.getAsJsonObject().get("personId").getAsInt() == personId) {
                return associate.getAsJsonObject();
            }
        }
        throw new IllegalStateException("seed: no associate with personId " + personId);
    }

    /** Adds an ESS call; path is relative to essUrl() and may hold {name} parameters. */
    public synchronized void ess(String method, String path, Handler handler) {
        route(method, ESS + path, handler);
    }

    private synchronized void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private JsonObject user(String userName) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userName").getAsString().equals(userName)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            open++;
        }
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        try {
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            synchronized (this) {
                open--;
            }
        }
    }

    private Reply answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, List<String>> query = decode(exchange.getRequestURI().getRawQuery());
        JsonObject user = null;
        List<Route> candidates;
        synchronized (this) {
            calls.add(method + " " + path);
            candidates = new ArrayList<>(routes);
            if (path.startsWith(ESS)) {
                String token = exchange.getRequestHeaders().getFirst("authToken");
                if (token == null && query.containsKey("authToken")) {
                    // pages the app opens by URL (the schedule report) carry the token in the query
                    token = query.get("authToken").get(0);
                }
                user = userOf(token);
                if (user == null) {
                    return Reply.error(401, "Not signed in: the authToken header holds no token the kernel issued.");
                }
            }
        }
        for (Route route : candidates) {
            Matcher m = route.pattern.matcher(path);
            if ((route.method.equals("*") || route.method.equals(method)) && m.matches()) {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                return route.handler.answer(new Request(method, path, params, query, body, user));
            }
        }
        return Reply.error(404, "The stand-in has no call " + method + " " + path);
    }

    private static Map<String, List<String>> decode(String encoded) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
        return values;
    }

    /** The last non-empty value of a form field (the form holds each input twice). */
    private static String lastFilled(Map<String, List<String>> form, String name) {
        List<String> values = new ArrayList<>(form.getOrDefault(name, Collections.emptyList()));
        Collections.reverse(values);
        for (String value : values) {
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    // DAS

    private Reply refuseRegistration(Request request) {
        JsonObject body = new JsonObject();
        // No message of its own: the app then shows its own refusal text (SELECT_CORRECT_QR_CODE).
        body.addProperty("status", "ER");
        return Reply.json(403, body);
    }

    // Kernel

    private Reply refuseLicenceList(Request request) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", "ER");
        meta.addProperty("message", "The licence list is a licence check; the stand-in refuses it.");
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        return Reply.json(403, body);
    }

    /**
     * The sign-in form. The web login fills every text and password input and clicks #loginButton; the fingerprint
     * helper fills the second of each ([1]) and clicks the first button, so each input stands twice.
     */
    private Reply loginForm(Request request) {
        if (!domain().equals(request.params.get("domain"))) {
            return Reply.html(404, "<!DOCTYPE html><html><body><p>Unknown domain</p></body></html>");
        }
        return Reply.html(200, form(false));
    }

    private static String form(boolean invalid) {
        return "<!DOCTYPE html>\n<html><head><title>Sign in</title></head><body>\n"
                + (invalid ? "<p id=\"invalidUserCredentials\">Invalid user name or password.</p>\n" : "")
                + "<form method=\"post\">\n"
                + "<div style=\"display:none\"><input type=\"text\" name=\"userName\">"
                + "<input type=\"password\" name=\"password\"></div>\n"
                + "<input type=\"text\" name=\"userName\"><input type=\"password\" name=\"password\">\n"
                + "<button type=\"submit\" id=\"loginButton\">Sign in</button>\n"
                + "</form>\n</body></html>\n";
    }

    /** The submit: the token JSON as the page body (text/html, which the web login reads), or the error form. */
    private Reply login(Request request) {
        if (!domain().equals(request.params.get("domain"))) {
            return Reply.html(404, "<!DOCTYPE html><html><body><p>Unknown domain</p></body></html>");
        }
        Map<String, List<String>> form = request.form();
        String userName = lastFilled(form, "userName");
        String token = signIn(userName, lastFilled(form, "password"));
        if (token == null) {
            return Reply.html(200, form(true));
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "OK");
        body.addProperty("authToken", token);
        body.addProperty("expiresOn", String.valueOf(System.currentTimeMillis() + SESSION_MILLIS));
        body.addProperty("localeCode", user(userName).get("localeCode").getAsString());
        return Reply.html(200, GSON.toJson(body));
    }

    private Reply validateJwt(Request request) {
        JsonObject body = new JsonObject();
        String token = request.json().getAsJsonObject().get("authToken").getAsString();
        body.addProperty("status", userOf(token) != null ? "OK" : "INVALID_AUTH_TOKEN");
        return Reply.ok(body);
    }

    private Reply validateDevice(Request request) {
        JsonObject body = new JsonObject();
        String token = request.json().getAsJsonObject().get("authToken").getAsString();
        if (userOf(token) == null) {
            body.addProperty("status", "ER");
            return Reply.json(401, body);
        }
        body.addProperty("status", "OK");
        return Reply.ok(body);
    }

    // ESS

    /** ESSSetupData of the signed-in associate: every field, whatever the request flags ask for. */
    private Reply setupData(Request request) {
        JsonObject store = data.getAsJsonObject("store");
        JsonObject setup = data.getAsJsonObject("setup").deepCopy();
        setup.add("associateBasicDetailsBO", associateOf(request.user));
        setup.add("loggedInUserProfileId", request.user.get("profileId"));
        setup.add("unitBasicDetailsBO", store.get("unitBasicDetailsBO"));
        setup.add("unitTimeZone", store.get("unitTimeZone"));
        setup.add("unitContactInfoDetails", store.get("unitContactInfoDetails"));
        setup.add("departments", store.get("departments"));
        setup.add("staffGroups", store.get("staffGroups"));
        setup.add("staffGrpToDeptIdMap", staffGroupDepartments(store));
        setup.add("resourceControlList", data.get("permissions"));
        setup.add("productFeatures", data.get("productFeatures"));
        setup.add("uicMap", data.get("uic"));
        setup.add("mobileWeeksCalendar",
                weeks(setup.get("weekStart").getAsInt(), store.get("unitTimeZone").getAsString()));
        setup.addProperty("lastUpdateTime", System.currentTimeMillis());
        ChatbotCalls.addUrl(this, setup);
        return Reply.ok(setup);
    }

    /** unitId -> staffGroupId -> deptId, from the staff groups. */
    private static JsonObject staffGroupDepartments(JsonObject store) {
        JsonObject map = new JsonObject();
        for (JsonElement element : store.getAsJsonArray("staffGroups")) {
            JsonObject group = element.getAsJsonObject();
            String unitId = group.get("unitId").getAsString();
            if (!map.has(unitId)) {
                map.add(unitId, new JsonObject());
            }
            map.getAsJsonObject(unitId).add(group.get("staffGroupId").getAsString(), group.get("deptId"));
        }
        return map;
    }

    /**
     * The weeks from a year before to a year after the current one, in the store's time zone; weekStart is the
     * java.util.Calendar day number (1 = Sunday). Dates are yyyyMMdd numbers.
     */
    private static JsonArray weeks(int weekStart, String timeZone) {
        DayOfWeek first = DayOfWeek.SUNDAY.plus(weekStart - 1);
        WeekFields fields = WeekFields.of(first, 1);
        DateTimeFormatter yyyyMMdd = DateTimeFormatter.BASIC_ISO_DATE;
        LocalDate current = LocalDate.now(ZoneId.of(timeZone)).with(TemporalAdjusters.previousOrSame(first));
        JsonArray weeks = new JsonArray();
        LocalDate last = current.plusWeeks(52);
        for (LocalDate start = current.minusWeeks(52); !start.isAfter(last); start = start.plusWeeks(1)) {
            JsonObject week = new JsonObject();
            week.addProperty("weekStartDate", Integer.parseInt(start.format(yyyyMMdd)));
            week.addProperty("weekEndDate", Integer.parseInt(start.plusDays(6).format(yyyyMMdd)));
            week.addProperty("fiscalWeek", start.get(fields.weekOfYear()));
            weeks.add(week);
        }
        return weeks;
    }

    /** No text is made up here: the table is empty and the app keeps its own strings. */
    private Reply stringResources(Request request) {
        JsonObject body = new JsonObject();
        body.add("resource", new JsonObject());
        body.addProperty("resourceLastModified", 0);
        body.addProperty("charset", "UTF-8");
        return Reply.ok(body);
    }
}
