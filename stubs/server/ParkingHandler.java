/*
 * Stand-in backend, parking part: parking areas with their codes and tariffs, vacancies,
 * restricted areas, max parking time, cost calculation, and the visitor parking sessions
 * (start, change end time, comment, stop, active list, history, latest used parkings).
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Req;
import stubs.server.Server.User;

import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.Server.obj;

final class ParkingHandler {
    /** A parking code with its tariff: dayRate kr/h within dayFrom..dayTo on days 1..lastDay, otherRate else. */
    static final class Code {
        final int code;
        final String parkingId;
        final boolean restricted;
        final double dayRate;
        final double otherRate;
        final int dayFrom;
        final int dayTo;
        final int lastDay;
        final int maxMinutes;
        Area area;

        Code(int code, boolean restricted, double dayRate, double otherRate, int dayFrom, int dayTo, int lastDay, int maxMinutes) {
            this.code = code;
            this.parkingId = "P" + code;
            this.restricted = restricted;
            this.dayRate = dayRate;
            this.otherRate = otherRate;
            this.dayFrom = dayFrom;
            this.dayTo = dayTo;
            this.lastDay = lastDay;
            this.maxMinutes = maxMinutes;
        }

        double ratePerHour(Instant t) {
            ZonedDateTime z = t.atZone(Server.ZONE);
            boolean day = z.getDayOfWeek().getValue() <= lastDay && z.getHour() >= dayFrom && z.getHour() < dayTo;
            return day ? dayRate : otherRate;
        }

        /** What parking from start to end costs, per started minute. */
        double cost(Instant start, Instant end) {
            double sum = 0;
            for (Instant t = start; t.isBefore(end); t = t.plus(1, ChronoUnit.MINUTES)) sum += ratePerHour(t) / 60.0;
            return Server.round2(sum);
        }

        String priceText() {
            String days = lastDay == 5 ? "vardagar" : lastDay == 6 ? "mån–lör" : "alla dagar";
            return fmt(dayRate) + " kr/tim " + days + " " + dayFrom + "–" + dayTo + ", övrig tid "
                    + (otherRate == 0 ? "avgiftsfritt" : fmt(otherRate) + " kr/tim");
        }

        String maxText() {
            return maxMinutes == 0 ? null : (maxMinutes / 60) + " tim";
        }

        private static String fmt(double v) {
            return v == Math.rint(v) ? String.valueOf((int) v) : String.format(Locale.ROOT, "%.2f", v).replace('.', ',');
        }
    }

    static final class Area {
        final int id;
        final String name;
        final double lat;
        final double lng;
        final int lots;
        final boolean vacancyData;
        final int chargingLots;
        final double kw;
        final double pricePerKwh;
        final List<String> plugs;
        final List<Code> codes = new ArrayList<>();

        Area(int id, String name, double lat, double lng, int lots, boolean vacancyData, int chargingLots, double kw, double pricePerKwh, List<String> plugs) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.lots = lots;
            this.vacancyData = vacancyData;
            this.chargingLots = chargingLots;
            this.kw = kw;
            this.pricePerKwh = pricePerKwh;
            this.plugs = plugs;
        }

        Area code(Code c) {
            c.area = this;
            codes.add(c);
            return this;
        }

        String chargingPrice() {
            return String.format(Locale.ROOT, "%.2f kr/kWh", pricePerKwh).replace('.', ',');
        }

        /** The area as GeographicArea JSON; geometry is a GeoJSON polygon about 150 m across. */
        Map<String, Object> json() {
            double dLat = 0.00065;
            double dLng = 0.0012;
            List<List<Double>> ring = new ArrayList<>();
            for (int i = 0; i <= 4; i++) {
                int corner = i % 4;
                ring.add(List.of(round6(corner == 1 || corner == 2 ? lng + dLng : lng - dLng), round6(corner >= 2 ? lat + dLat : lat - dLat)));
            }
            List<Object> codeJson = new ArrayList<>();
            for (Code c : codes) {
                codeJson.add(obj("id", c.code, "parkingId", c.parkingId, "price", c.priceText(), "maxParkingTime", c.maxText(),
                        "maxParkingTimeLimitation", c.maxMinutes == 0 ? null : "per parkering",
                        "public", !c.restricted, "restricted", c.restricted));
            }
            Map<String, Object> m = obj("id", id, "name", name, "latitude", lat, "longitude", lng, "costBearer", id,
                    "hasVacancyData", vacancyData, "visitorParking", obj("parkingCodes", codeJson, "numberOfLots", lots),
                    "geometry", obj("type", "Polygon", "coordinates", List.of(ring)));
            if (chargingLots > 0) {
                m.put("electricVehicleCharging", obj("chargingPower", List.of(fmtKw(kw)), "numberOfLots", chargingLots,
                        "price", chargingPrice(), "typeOfPlugs", plugs));
            }
            return m;
        }

        private static double round6(double v) {
            return Math.round(v * 1e6) / 1e6;
        }

        static String fmtKw(double kw) {
            return ((int) kw) + " kW";
        }
    }

    /** A visitor parking session; paymentType is CreditCard or Invoice. */
    static final class Session {
        final int id;
        final Code code;
        final long vehicleId;
        final String paymentType;
        final long paymentId;
        final Instant start;
        Instant autoEnd;
        Instant end;
        String comment;
        boolean paid;
        boolean refunded;
        double amount;

        Session(int id, Code code, long vehicleId, String paymentType, long paymentId, Instant start, Instant autoEnd) {
            this.id = id;
            this.code = code;
            this.vehicleId = vehicleId;
            this.paymentType = paymentType;
            this.paymentId = paymentId;
            this.start = start;
            this.autoEnd = autoEnd;
        }

        boolean active() {
            return end == null;
        }

        Instant maxEnd() {
            return code.maxMinutes == 0 ? null : start.plus(Duration.ofMinutes(code.maxMinutes));
        }

        double currentAmount() {
            if (end != null) return amount;
            Instant now = Server.now();
            return code.cost(start, autoEnd != null && autoEnd.isBefore(now) ? autoEnd : now);
        }

        boolean refundable() {
            return end != null && paid && !refunded && amount > 0 && end.isAfter(Server.now().minus(Duration.ofDays(30)));
        }
    }

    final List<Area> areas = new ArrayList<>();
    private final Map<Integer, Code> codes = new LinkedHashMap<>();
    private final Server s;

    ParkingHandler(Server s) {
        this.s = s;
        List<String> type2 = List.of("Typ 2");
        add(new Area(1001, "Nordstaden", 57.7089, 11.9698, 120, true, 0, 0, 0, null)
                .code(new Code(1010, false, 30, 10, 8, 20, 6, 0)));
        add(new Area(1002, "Heden", 57.7003, 11.9780, 200, true, 6, 22, 4, type2)
                .code(new Code(1020, false, 20, 0, 8, 18, 5, 0)));
        add(new Area(1003, "Lindholmen", 57.7069, 11.9385, 80, false, 0, 0, 0, null)
                .code(new Code(1030, false, 15, 5, 7, 19, 7, 240))
                .code(new Code(1031, true, 0, 0, 0, 24, 7, 0)));
        add(new Area(1004, "Liseberg", 57.6952, 11.9925, 150, true, 4, 50, 5, List.of("CCS", "Typ 2"))
                .code(new Code(1040, false, 25, 10, 9, 22, 7, 180)));
        add(new Area(1005, "Saltholmen", 57.6597, 11.8383, 60, true, 0, 0, 0, null)
                .code(new Code(1050, false, 10, 0, 8, 20, 5, 0)));
        add(new Area(1006, "Järntorget", 57.6998, 11.9532, 40, false, 2, 11, 4, type2)
                .code(new Code(1060, false, 35, 15, 8, 22, 7, 120)));

        s.route("GET", "api/v2/geographicAreas", false, r -> json(areas));
        s.route("POST", "api/v2/geographicAreas/vacancies", false, this::vacancies);
        s.route("GET", "api/v2/getRestrictedParkings", true, this::restricted);
        s.route("GET", "api/parkingMaxTime/{code}", true, this::maxTime);
        s.route("GET", "api/parkingcost/calculate/{code}", false, this::calculate);
        s.route("GET", "api/parkingcost/{id}", true, r -> obj("cost", session(r.user, r.intParam("id")).currentAmount()));
        s.route("POST", "api/parkingSessions/creditCard", true, r -> start(r, "CreditCard", r.num("creditCardId")));
        s.route("POST", "api/parkingSessions/invoice", true, r -> start(r, "Invoice", r.num("invoiceId")));
        s.route("GET", "api/parkingSessions/active", true, r -> list(r.user, true));
        s.route("GET", "api/parkingSessions/history", true, r -> list(r.user, false));
        s.route("GET", "api/v4/parkingSessions/history", true, r -> historyPage(r, ended(r.user)));
        s.route("GET", "api/parkingSessions/refundable", true, this::refundable);
        s.route("GET", "api/parkingSessions/latest", true, this::latest);
        s.route("GET", "api/parkingSessions/{id}", true, r -> history(r.user, session(r.user, r.intParam("id"))));
        s.route("PUT", "api/parkingSessions/comment/{id}", true, this::comment);
        s.route("PUT", "api/parkingSessions/changeEndTime/{id}", true, this::changeEndTime);
        s.route("DELETE", "api/parkingSessions/{id}", true, this::stop);
    }

    private void add(Area a) {
        areas.add(a);
        for (Code c : a.codes) codes.put(c.code, c);
    }

    void seed(User demo) {
        Instant now = Server.now();
        long card = demo.cards.get(0).creditCardId;
        long invoice = demo.invoicees.get(0).invoiceId;
        long car = demo.vehicles.get(0).vehicleId;
        Session a = new Session(s.nextId(), codes.get(1010), car, "CreditCard", card, now.minus(Duration.ofDays(3)).minus(Duration.ofHours(2)), null);
        finish(demo, a, a.start.plus(Duration.ofMinutes(95)));
        demo.sessions.add(a);
        Session b = new Session(s.nextId(), codes.get(1020), car, "Invoice", invoice, now.minus(Duration.ofDays(10)), null);
        finish(demo, b, b.start.plus(Duration.ofHours(3)));
        demo.sessions.add(b);
    }

    Area area(long id) {
        for (Area a : areas) if (a.id == id) return a;
        return null;
    }

    Code code(int code) {
        Code c = codes.get(code);
        if (c == null) throw new ApiError(404, "PB301_1004", "Okänd parkeringskod", "Parkeringskod " + code + " finns inte.");
        return c;
    }

    private static List<Object> json(List<Area> list) {
        List<Object> out = new ArrayList<>();
        for (Area a : list) out.add(a.json());
        return out;
    }

    /** Free lots: the lots minus a share taken by the hour of day and the sessions running there. */
    private Object vacancies(Req r) {
        ZonedDateTime now = Server.now().atZone(Server.ZONE);
        int h = now.getHour();
        double share = h >= 9 && h < 17 ? 0.8 : h >= 7 && h < 20 ? 0.55 : 0.25;
        List<Object> out = new ArrayList<>();
        for (long id : r.nums("geographicAreaIds")) {
            Area a = area(id);
            if (a == null) continue;
            if (!a.vacancyData) {
                out.add(obj("geographicAreaId", a.id, "freeLots", 0, "fillRatio", "NoSupport"));
                continue;
            }
            int taken = (int) Math.round(a.lots * Math.min(1.0, share + (a.id % 5) * 0.04));
            for (User u : s.users) for (Session x : u.sessions) if (x.active() && x.code.area == a) taken++;
            int free = Math.max(0, a.lots - taken);
            String ratio = free == 0 ? "Alltaken" : free < a.lots / 5 ? "FewAvailable" : "Free";
            out.add(obj("geographicAreaId", a.id, "freeLots", free, "fillRatio", ratio));
        }
        return out;
    }

    /** Restricted codes the caller may park on: those in areas that one of their permits covers. */
    private Object restricted(Req r) {
        List<Object> out = new ArrayList<>();
        for (Code c : codes.values()) {
            if (c.restricted && s.permits.permitCovers(r.user, c.area.id) != null) {
                out.add(obj("geographicAreaId", c.area.id, "parkingCode", c.code));
            }
        }
        return out;
    }

    private Object maxTime(Req r) {
        Code c = code(r.intParam("code"));
        if (c.maxMinutes == 0) return obj("endDate", null, "reasonType", "None");
        return obj("endDate", Server.iso(Server.now().plus(Duration.ofMinutes(c.maxMinutes))), "reasonType", "MaxParkingTime");
    }

    /** The cost of parking on a code from startTime (default now) to endTime. */
    private Object calculate(Req r) {
        Code c = code(r.intParam("code"));
        Instant start = Server.parseTime(r.q("startTime"));
        Instant end = Server.parseTime(r.q("endTime"));
        if (start == null) start = Server.now();
        if (end == null || !end.isAfter(start)) throw ApiError.invalid("endTime", "Sluttiden måste vara efter starttiden.");
        return obj("amount", c.cost(start, end));
    }

    // ---- sessions ----

    /** Ends a session at the given time and pays it with its payment method. */
    void finish(User u, Session x, Instant end) {
        x.end = end;
        x.amount = x.code.cost(x.start, end);
        x.paid = x.amount == 0 || s.payment.debit(u, x.paymentType, x.paymentId);
    }

    /** Ends the sessions whose automatic end time has passed. */
    void settle(User u) {
        Instant now = Server.now();
        for (Session x : u.sessions) if (x.active() && x.autoEnd != null && !now.isBefore(x.autoEnd)) finish(u, x, x.autoEnd);
    }

    Session session(User u, int id) {
        settle(u);
        for (Session x : u.sessions) if (x.id == id) return x;
        throw new ApiError(404, "PB301_1002", "Parkeringen hittades inte", "Parkering " + id + " hittades inte.");
    }

    List<Session> ended(User u) {
        settle(u);
        List<Session> out = new ArrayList<>();
        for (Session x : u.sessions) if (!x.active()) out.add(x);
        out.sort(Comparator.comparing((Session x) -> x.end).reversed());
        return out;
    }

    private Object start(Req r, String paymentType, long paymentId) {
        User u = r.user;
        settle(u);
        Code c = code((int) r.num("parkingCode"));
        String parkingId = r.str("parkingId");
        if (parkingId != null && !parkingId.isEmpty() && !parkingId.equals(c.parkingId)) {
            throw new ApiError(400, "PB301_1004", "Okänd parkering", parkingId + " är inte parkeringskod " + c.code + ".");
        }
        if (c.restricted && s.permits.permitCovers(u, c.area.id) == null) {
            throw new ApiError(403, "PB301_1010", "Inte tillåtet", "Du har inget tillstånd för parkeringskod " + c.code + ".");
        }
        AccountHandler.Vehicle v = s.account.vehicle(u, r.num("vehicleId"));
        if (v == null || v.deleted) throw new ApiError(400, "PB302_1002", "Okänt fordon", "Välj ett av dina fordon.");
        for (Session x : u.sessions) {
            if (x.active() && x.vehicleId == v.vehicleId) throw new ApiError(400, "PB301_1005", "Redan parkerad", v.regNumber + " har redan en aktiv parkering.");
        }
        s.payment.checkPayable(u, paymentType, paymentId);
        Instant now = Server.now();
        Session x = new Session(s.nextId(), c, v.vehicleId, paymentType, paymentId, now, null);
        x.autoEnd = checkEnd(x, Server.parseTime(r.str("automaticEndTime")));
        if (x.autoEnd == null) x.autoEnd = x.maxEnd();
        u.sessions.add(x);
        return obj("parkingSessionId", x.id, "parkingCode", c.code, "parkingId", c.parkingId, "active", true,
                "startTime", Server.iso(x.start), "endTime", Server.iso(x.autoEnd), "automaticEndTime", Server.iso(x.autoEnd),
                "currentAmount", x.currentAmount(), "paymentId", paymentId, "paymentType", paymentType,
                "vehicleId", v.vehicleId, "areaName", c.area.name);
    }

    private static Instant checkEnd(Session x, Instant end) {
        if (end == null) return null;
        if (!end.isAfter(Server.now())) throw new ApiError(400, "PB301_1006", "Ogiltig sluttid", "Sluttiden måste vara i framtiden.");
        if (x.maxEnd() != null && end.isAfter(x.maxEnd())) {
            throw new ApiError(400, "PB301_1007", "Ogiltig sluttid", "Den längsta parkeringen här slutar " + Server.iso(x.maxEnd()) + ".");
        }
        return end;
    }

    /** An active parking's endTime is when it will end (its automatic end), a stopped one's when it stopped. */
    Map<String, Object> parking(Session x) {
        return obj("parkingSessionId", x.id, "parkingId", x.code.parkingId, "areaName", x.code.area.name, "parkingCode", x.code.code,
                "active", x.active(), "startTime", Server.iso(x.start), "endTime", Server.iso(x.end != null ? x.end : x.autoEnd),
                "automaticEndTime", Server.iso(x.autoEnd), "currentAmount", x.currentAmount(),
                "amount", x.end != null ? x.amount : x.code.cost(x.start, x.autoEnd != null ? x.autoEnd : Server.now()),
                "paymentId", x.paymentId, "paymentType", x.paymentType, "paymentComment", x.comment,
                "vehicleId", x.vehicleId, "isRefundable", x.refundable(), "maxEndTime", Server.iso(x.maxEnd()));
    }

    Map<String, Object> history(User u, Session x) {
        Map<String, Object> m = parking(x);
        m.remove("maxEndTime");
        AccountHandler.Vehicle v = s.account.vehicle(u, x.vehicleId);
        m.put("paymentTypeName", x.paymentType.equals("Invoice") ? "Faktura" : "Betalkort");
        m.put("paymentTitle", s.payment.title(u, x.paymentType, x.paymentId));
        m.put("regNumber", v != null ? v.regNumber : null);
        m.put("isPaid", x.paid);
        return m;
    }

    private Object list(User u, boolean active) {
        settle(u);
        List<Object> out = new ArrayList<>();
        if (active) {
            for (Session x : u.sessions) if (x.active()) out.add(parking(x));
        } else {
            for (Session x : ended(u)) out.add(parking(x));
        }
        return out;
    }

    Object historyPage(Req r, List<Session> list) {
        List<Object> out = new ArrayList<>();
        for (Session x : Server.page(list, r.qInt("skip", 0), r.qInt("take", 20))) out.add(history(r.user, x));
        return obj("sessions", out, "totalNum", list.size());
    }

    private Object refundable(Req r) {
        List<Session> list = new ArrayList<>();
        for (Session x : ended(r.user)) if (x.refundable()) list.add(x);
        return historyPage(r, list);
    }

    /** The parking codes of the user's sessions, most recent first, one entry per session (paged by skip/take). */
    private Object latest(Req r) {
        settle(r.user);
        List<Session> all = new ArrayList<>(r.user.sessions);
        all.sort(Comparator.comparing((Session x) -> x.start).reversed());
        List<Object> used = new ArrayList<>();
        for (Session x : all) {
            used.add(obj("parkingId", x.code.parkingId, "parkingCode", x.code.code, "areaName", x.code.area.name));
        }
        return obj("parkings", Server.page(used, r.qInt("skip", 0), r.qInt("take", 10)), "totalNum", used.size());
    }

    private Object comment(Req r) {
        Session x = session(r.user, r.intParam("id"));
        x.comment = r.str("comment");
        return null;
    }

    private Session activeSession(Req r) {
        Session x = session(r.user, r.intParam("id"));
        if (!x.active()) throw new ApiError(404, "PB301_1002", "Parkeringen har avslutats", "Parkering " + x.id + " är inte längre aktiv.");
        return x;
    }

    private Object changeEndTime(Req r) {
        Session x = activeSession(r);
        Instant end = Server.parseTime(r.str("automaticEndTime"));
        x.autoEnd = end == null ? x.maxEnd() : checkEnd(x, end);
        return parking(x);
    }

    private Object stop(Req r) {
        Session x = activeSession(r);
        finish(r.user, x, Server.now());
        AccountHandler.Vehicle v = s.account.vehicle(r.user, x.vehicleId);
        return obj("areaCode", x.code.code, "areaString", x.code.area.name, "startTime", Server.iso(x.start),
                "stopTime", Server.iso(x.end), "vehicleRegistrationNo", v != null ? v.regNumber : null, "sum", x.amount);
    }
}
