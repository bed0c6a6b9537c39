/*
 * Stand-in for the app's backend, which can't be had here: the REST API behind app.api.ParkingApi,
 * app.api.ParkingApi2 and app.api.AuthApi (its OAuth2 token endpoint included), the hosted
 * card-registration page, the e-mail links, and the signing app's side of a BankID order.
 * It runs on a loopback port and keeps all state in memory. The app reaches it through the
 * system property backend.url (e.g. http://127.0.0.1:PORT/), which stands for both placeholder
 * hosts, so auth and api paths are served on the same port.
 *
 * This core file holds the routing, JSON, errors, tokens and the per-user state; one handler file
 * per part registers that part's paths.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An embedded HTTP server on the loopback address sends every request through one root context to
 * routes registered with route(), and the constructor seeds a demo account only after all handlers
 * exist. A path is split into URL-decoded segments and matched by method, segment count and
 * literal parts compared case-insensitively; when several routes match, the one with the fewest
 * placeholders wins, so a literal path beats a {param} one. Each action runs while holding the
 * server's monitor, after the bearer token has been resolved to a live user, so handlers and the
 * synchronized public methods share users, tokens and mails without further locking. A handler's
 * return value becomes the reply: a Reply passes through, null gives 204, and anything else is
 * sent as JSON with 200; an ApiError keeps its own status, parse and number errors become 400, and
 * other failures become 500.
 */
public final class Server {
    /** Lifetime of issued access tokens; lower it to test the app's refresh on 401. */
    public static volatile long tokenLifetimeSeconds = 3600;
    /** The personal number the simulated BankID app signs orders with. */
    public static volatile String bankIdPersonalNumber = "199001010017";
    /** How many collect calls answer Pending before an order completes. */
    public static volatile int bankIdPendingCollects = 2;
    /** The server's clock (tariffs, session ends, token expiry); replace it to move time. */
    public static volatile Clock clock = Clock.systemUTC();

    static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    // State. Every request runs under the lock of this object.
    final List<User> users = new ArrayList<>();
    final Map<String, Token> accessTokens = new LinkedHashMap<>();
    final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    /** Mails the backend has sent: {to, subject, body}. */
    final List<String[]> mails = new ArrayList<>();
    private int nextId = 1000;

    final AccountHandler account;
    final ParkingHandler parking;
    final PaymentHandler payment;
    final ChargingHandler charging;
    final PermitsHandler permits;
    final TicketsHandler tickets;
    final MiscHandler misc;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        account = new AccountHandler(this);
        parking = new ParkingHandler(this);
        payment = new PaymentHandler(this);
        charging = new ChargingHandler(this);
        permits = new PermitsHandler(this);
        tickets = new TicketsHandler(this);
        misc = new MiscHandler(this);
        new PlacesHandler(this);
        User demo = account.seed();
        payment.seed(demo);
        parking.seed(demo);
        permits.seed(demo);
        misc.seed(demo);
    }

    /** Starts the server on a loopback port; 0 picks a free one. */
    public static Server start(int port) throws IOException {
        Server server = new Server(port);
        server.http.start();
        return server;
    }

    /** The base URL to give the app as backend.url, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last mail sent to this address (subject and body with its link), or null. */
    public synchronized String lastMailTo(String email) {
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i)[0].equalsIgnoreCase(email)) return mails.get(i)[1] + "\n" + mails.get(i)[2];
        }
        return null;
    }

    /** Publishes a service message; the app shows it on its tab screens for the next day. */
    public synchronized void postMessage(String title, String body) {
        misc.postMessage(title, body);
    }

    /** A charge point goes out of order (it fails to start charging) or is mended. */
    public synchronized void setChargePointOutOfOrder(String chargeCode, boolean outOfOrder) {
        charging.setOutOfOrder(chargeCode, outOfOrder);
    }

    /** The push tokens registered for this account (a copy). */
    public synchronized List<String> pushTokens(String email) {
        return new ArrayList<>(findUser(email).pushTokens);
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    // ---- routing ----

    interface Action {
        Object run(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Action action;
        final int params;

        Route(String method, String path, boolean auth, Action action) {
            this.method = method;
            this.parts = trim(path).split("/");
            this.auth = auth;
            this.action = action;
            int n = 0;
            for (String p : parts) if (p.startsWith("{")) n++;
            this.params = n;
        }

        Map<String, String> match(String method, String[] segments) {
            if (!this.method.equals(method) || segments.length != parts.length) return null;
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) values.put(parts[i].substring(1, parts[i].length() - 1), segments[i]);
                else if (!parts[i].equalsIgnoreCase(segments[i])) return null;
            }
            return values;
        }
    }

    /** Registers a path; auth=true answers 401 unless a live bearer token comes with the call. */
    void route(String method, String path, boolean auth, Action action) {
        routes.add(new Route(method, path, auth, action));
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String[] segments = trim(ex.getRequestURI().getRawPath()).split("/");
            for (int i = 0; i < segments.length; i++) segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
            Route found = null;
            Map<String, String> params = null;
            for (Route route : routes) {
                Map<String, String> m = route.match(ex.getRequestMethod(), segments);
                if (m != null && (found == null || route.params < found.params)) {
                    found = route;
                    params = m;
                }
            }
            Req req = new Req(ex, params, readAll(ex.getRequestBody()));
            if (found == null) throw new ApiError(404, "PB404", "Resursen finns inte", ex.getRequestURI().getPath());
            synchronized (this) {
                req.user = userFor(ex.getRequestHeaders().getFirst("Authorization"));
                if (found.auth && req.user == null) {
                    reply = Reply.json(401, obj("message", "Behörighet saknas för den här begäran."));
                } else {
                    reply = Reply.of(found.action.run(req));
                }
            }
        } catch (ApiError e) {
            reply = Reply.json(e.status, e.body());
        } catch (JsonParseException | NumberFormatException | IllegalStateException | UnsupportedOperationException e) {
            reply = Reply.json(400, new ApiError(400, "PB400", "Felaktig begäran", String.valueOf(e.getMessage())).body());
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
            reply = Reply.json(500, new ApiError(500, "PB500", "Internt serverfel", String.valueOf(e)).body());
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** One call: path values, query, body (JSON or form) and the caller's account. */
    static final class Req {
        final Map<String, String> path;
        final Map<String, String> query;
        final String body;
        final String base;
        User user;
        private JsonObject json;

        Req(HttpExchange ex, Map<String, String> path, String body) {
            this.path = path;
            this.query = form(ex.getRequestURI().getRawQuery());
            this.body = body;
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        }

        String param(String name) {
            return path.get(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "PB400", "Felaktig begäran", name + " måste vara ett tal");
            }
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        Map<String, String> form() {
            return form(body);
        }

        JsonElement tree() {
            if (body == null || body.isBlank()) throw new ApiError(400, "PB400", "Felaktig begäran", "Begäran saknar innehåll");
            return GSON.fromJson(body, JsonElement.class);
        }

        JsonObject json() {
            if (json == null) {
                JsonElement e = tree();
                if (!e.isJsonObject()) throw new ApiError(400, "PB400", "Felaktig begäran", "Innehållet måste vara ett objekt");
                json = e.getAsJsonObject();
            }
            return json;
        }

        String str(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long num(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }

        boolean bool(String name) {
            JsonElement e = json().get(name);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        List<Long> nums(String name) {
            JsonElement e = name == null ? tree() : json().get(name);
            List<Long> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsLong());
            return out;
        }

        List<String> strs(String name) {
            JsonElement e = json().get(name);
            List<String> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
            return out;
        }

        static Map<String, String> form(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return out;
        }
    }

    /** An answer with its status; any other value a handler returns is sent as JSON with 200. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply of(Object value) {
            if (value instanceof Reply) return (Reply) value;
            if (value == null) return new Reply(204, null, null);
            return json(200, value);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title><meta name=\"viewport\" content=\"width=device-width\"></head><body><h1>" + title
                    + "</h1>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, null, null);
            r.headers.put("Location", location);
            return r;
        }
    }

    /**
     * An error answer. Body: {errorId, errorCode, message, errorDetails:[{errorCode, message}],
     * modelState:{field:[{errorCode, message}]}} (the app's ParkingServiceError). errorId carries
     * the code too, as the BankID login reads the code from errorId.
     */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final String details;
        final Map<String, Object> modelState = new LinkedHashMap<>();
        final Map<String, Object> extra = new LinkedHashMap<>();

        ApiError(int status, String code, String message, String details) {
            super(message);
            this.status = status;
            this.code = code;
            this.details = details;
        }

        /** A 400 with one invalid field under modelState. */
        static ApiError invalid(String field, String message) {
            return new ApiError(400, "PB400_1000", "Begäran är ogiltig.", message).field(field, message);
        }

        ApiError field(String field, String message) {
            modelState.put(field, List.of(obj("errorCode", code, "message", message)));
            return this;
        }

        Map<String, Object> body() {
            Map<String, Object> b = obj("errorId", code, "errorCode", code, "message", getMessage(),
                    "errorDetails", List.of(obj("errorCode", code, "message", details)));
            if (!modelState.isEmpty()) b.put("modelState", modelState);
            b.putAll(extra);
            return b;
        }
    }

    static ApiError notFound(String code, String what) {
        return new ApiError(404, code, "Hittades inte", what + " hittades inte");
    }

    // ---- accounts and tokens ----

    static final class User {
        final String id;
        final String customerId;
        String email;
        String phone;
        String password;
        String personalNumber;
        boolean emailConfirmed;
        boolean deleted;
        final List<AccountHandler.Vehicle> vehicles = new ArrayList<>();
        final List<PaymentHandler.Card> cards = new ArrayList<>();
        final List<PaymentHandler.Invoicee> invoicees = new ArrayList<>();
        final List<ParkingHandler.Session> sessions = new ArrayList<>();
        final List<ChargingHandler.Charge> charges = new ArrayList<>();
        final List<PermitsHandler.Permit> permits = new ArrayList<>();
        final List<PermitsHandler.Rental> rentals = new ArrayList<>();
        final List<PermitsHandler.Pool> pools = new ArrayList<>();
        final List<Map<String, Object>> employers = new ArrayList<>();
        final List<TicketsHandler.Ticket> tickets = new ArrayList<>();
        final List<Map<String, Object>> refunds = new ArrayList<>();
        final List<String> pushTokens = new ArrayList<>();
        final Map<Integer, Integer> reminders = new LinkedHashMap<>();

        User(String id, String customerId) {
            this.id = id;
            this.customerId = customerId;
        }
    }

    static final class Token {
        final User user;
        final String clientId;
        final String deviceId;
        final Instant issued;
        final Instant expires;

        Token(User user, String clientId, String deviceId, Instant issued, Instant expires) {
            this.user = user;
            this.clientId = clientId;
            this.deviceId = deviceId;
            this.issued = issued;
            this.expires = expires;
        }
    }

    private User userFor(String authorization) {
        if (authorization == null) return null;
        String[] parts = authorization.trim().split("\\s+");
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("bearer")) return null;
        Token token = accessTokens.get(parts[1]);
        if (token == null || !now().isBefore(token.expires) || token.user.deleted) return null;
        return token.user;
    }

    User findUser(String emailOrPersonalNumber) {
        if (emailOrPersonalNumber == null) return null;
        String key = emailOrPersonalNumber.trim();
        for (User u : users) {
            if (u.deleted) continue;
            if (key.equalsIgnoreCase(u.email) || key.replace("-", "").equals(u.personalNumber)) return u;
        }
        return null;
    }

    /** Ends every token of this user (account deleted). */
    void revokeTokens(User user) {
        accessTokens.values().removeIf(t -> t.user == user);
        refreshTokens.values().removeIf(t -> t.user == user);
    }

    void sendMail(String to, String subject, String body) {
        mails.add(new String[]{to, subject, body});
    }

    // ---- helpers ----

    synchronized int nextId() {
        return ++nextId;
    }

    static String randomToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Instant now() {
        return clock.instant();
    }

    /** ISO-8601 with the local offset, e.g. 2024-05-02T14:05:00+02:00; null stays null. */
    static String iso(Instant t) {
        return t == null ? null : OffsetDateTime.ofInstant(t.truncatedTo(ChronoUnit.SECONDS), ZONE).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String isoUtc(Instant t) {
        return OffsetDateTime.ofInstant(t.truncatedTo(ChronoUnit.SECONDS), ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** Reads ISO-8601 (with or without offset; local time is Swedish), or epoch milliseconds. */
    static Instant parseTime(String s) {
        if (s == null || s.isBlank() || s.equals("null")) return null;
        s = s.trim().replaceAll(" (\\d\\d:?\\d\\d)$", "+$1");
        try {
            if (s.matches("-?\\d{9,}")) return Instant.ofEpochMilli(Long.parseLong(s));
            if (s.matches(".*(Z|[+-]\\d\\d:?\\d\\d)$")) return OffsetDateTime.parse(s.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant();
            return LocalDateTime.parse(s.replace(' ', 'T')).atZone(ZONE).toInstant();
        } catch (RuntimeException e) {
            throw new ApiError(400, "PB400_1001", "Ogiltig tid", "Kunde inte läsa tiden " + s);
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** The page skip..skip+take of a list. */
    static <T> List<T> page(List<T> all, int skip, int take) {
        int from = Math.min(Math.max(skip, 0), all.size());
        int to = take <= 0 ? all.size() : Math.min(from + take, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
