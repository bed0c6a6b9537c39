/*
 * Stand-in backend, charging part: charge points (connectors) in the charging areas, area charging
 * info and capability, charging sessions started for a parking or a permit, their metrics
 * (energy and cost grow with time at the point's power), stopping, history, and paying afterwards.
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Req;
import stubs.server.Server.User;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.server.Server.obj;

final class ChargingHandler {
    /** Statuses are sent as these names: PENDING_START, STARTED, START_FAILED, PENDING_STOPPED, STOPPED, COMPLETED. */
    static final class Charge {
        final String id;
        final String chargeCode;
        final ParkingHandler.Area area;
        final String productType;
        final long productId;
        final long vehicleId;
        final String permitCategory;
        final long cardId;
        final Instant start = Server.now();
        final int receiptNumber;
        Instant end;
        String status = "PENDING_START";
        boolean paid;

        Charge(String id, String chargeCode, ParkingHandler.Area area, String productType, long productId, long vehicleId, String permitCategory, long cardId, int receiptNumber) {
            this.id = id;
            this.chargeCode = chargeCode;
            this.area = area;
            this.productType = productType;
            this.productId = productId;
            this.vehicleId = vehicleId;
            this.permitCategory = permitCategory;
            this.cardId = cardId;
            this.receiptNumber = receiptNumber;
        }

        boolean running() {
            return end == null;
        }

        /** kWh at the point's power since the start (the car takes at most 75 kWh). */
        double kwh() {
            if (status.equals("PENDING_START") || status.equals("START_FAILED")) return 0;
            long seconds = Duration.between(start, end != null ? end : Server.now()).getSeconds();
            return Server.round2(Math.min(75.0, area.kw * seconds / 3600.0));
        }

        double cost() {
            return Server.round2(kwh() * area.pricePerKwh);
        }
    }

    private final Server s;
    /** Charge points out of order: a charging started there fails to start until the point is mended. */
    private final java.util.Set<String> outOfOrder = new java.util.HashSet<>();

    void setOutOfOrder(String chargeCode, boolean out) {
        if (out) outOfOrder.add(chargeCode);
        else outOfOrder.remove(chargeCode);
    }

    ChargingHandler(Server s) {
        this.s = s;
        s.route("GET", "api/chargingAreas/{areaNumber}/info", false, this::info);
        s.route("POST", "api/areas/validateChargingCapability", true, this::capable);
        s.route("GET", "api/chargingAreas/connectors/{chargeCode}", true, this::connector);
        s.route("POST", "api/permits/{id}/chargingSessions/paymentCard", true, this::startWithPermit);
        s.route("POST", "api/parkingSessions/{psid}/chargingSessions/paymentCard", true, this::startForParking);
        s.route("GET", "api/v3/chargingSessions/active", true, r -> active(r.user));
        s.route("GET", "api/v3/chargingSessions/history", true, r -> historyPage(r, ended(r.user, false), "chargingSessions", "totalNumberOfChargingSessions"));
        s.route("GET", "api/chargingSessions/unpaid", true, r -> historyPage(r, unpaid(r.user), "unpaidChargingSessions", "totalNumberOfUnpaidChargingSessions"));
        s.route("GET", "api/v3/chargingSessions/{id}", true, r -> json(r.user, charge(r.user, r.param("id"))));
        s.route("GET", "api/v3/parkingSessions/{psid}/chargingSession", true, this::forParking);
        s.route("GET", "api/chargingSessions/{id}/metrics", true, this::metrics);
        s.route("DELETE", "api/chargingSessions/{id}", true, this::stop);
        s.route("POST", "api/chargingSessions/{id}/retryStart", true, this::retryStart);
        s.route("POST", "api/chargingSessions/retryDebit", true, this::retryDebit);
    }

    private ParkingHandler.Area chargingArea(long number) {
        ParkingHandler.Area a = s.parking.area(number);
        return a != null && a.chargingLots > 0 ? a : null;
    }

    private Object info(Req r) {
        ParkingHandler.Area a = chargingArea(r.intParam("areaNumber"));
        if (a == null) throw Server.notFound("PB100_1010", "Laddning i område " + r.param("areaNumber"));
        return obj("numberOfChargingLots", a.chargingLots, "maxChargingPower", ParkingHandler.Area.fmtKw(a.kw),
                "price", a.chargingPrice(), "typeOfPlugs", a.plugs, "areaNumber", a.id);
    }

    private Object capable(Req r) {
        List<Integer> out = new ArrayList<>();
        for (long n : r.nums(null)) if (chargingArea(n) != null && !out.contains((int) n)) out.add((int) n);
        return obj("areaNumbers", out);
    }

    /** Charge point codes have four digits (the app's code field has one box a digit): 2, the area id's last two digits, the lot 1..number of lots, e.g. 2021 for lot 1 in area 1002. */
    private ParkingHandler.Area areaOfCode(String code) {
        if (code == null || !code.matches("2\\d{3}")) return null;
        long n = Long.parseLong(code);
        ParkingHandler.Area a = chargingArea(1000 + n / 10 % 100);
        return a != null && n % 10 >= 1 && n % 10 <= a.chargingLots ? a : null;
    }

    private boolean inUse(String code) {
        for (User u : s.users) {
            for (Charge c : u.charges) {
                advance(u, c);
                if (c.running() && c.chargeCode.equals(code)) return true;
            }
        }
        return false;
    }

    private Object connector(Req r) {
        String code = r.param("chargeCode");
        ParkingHandler.Area a = areaOfCode(code);
        if (a == null) throw new ApiError(404, "PB100_1011", "Okänd laddpunkt", "Laddpunkt " + code + " finns inte.");
        return obj("areaName", a.name, "areaNumber", a.id, "price", (int) a.pricePerKwh, "typeOfPlug", a.plugs.get((int) (Long.parseLong(code) % a.plugs.size())),
                "chargingPower", ParkingHandler.Area.fmtKw(a.kw), "chargeCode", code,
                "description", a.name + ", laddplats " + (Long.parseLong(code) % 10), "available", !inUse(code));
    }

    private Charge begin(Req r, ParkingHandler.Area expected, String productType, long productId, long vehicleId, String category) {
        String code = r.str("chargeCode");
        ParkingHandler.Area a = areaOfCode(code);
        if (a == null) throw new ApiError(400, "PB100_1011", "Okänd laddpunkt", "Laddpunkt " + code + " finns inte.");
        if (expected != null && a != expected) throw new ApiError(400, "PB100_1012", "Fel område", "Laddpunkt " + code + " finns inte i " + expected.name + ".");
        if (inUse(code)) throw new ApiError(400, "PB100_1013", "Laddpunkten är upptagen", "Laddpunkt " + code + " används redan.");
        long card = r.num("paymentCardId");
        s.payment.checkPayable(r.user, "CreditCard", card);
        Charge c = new Charge("CS-" + s.nextId(), code, a, productType, productId, vehicleId, category, card, s.nextId());
        r.user.charges.add(c);
        return c;
    }

    private Object startForParking(Req r) {
        ParkingHandler.Session p = s.parking.session(r.user, r.intParam("psid"));
        if (!p.active()) throw new ApiError(400, "PB301_1002", "Parkeringen har avslutats", "Starta en parkering först.");
        Charge c = begin(r, p.code.area, "VisitorParking", p.id, p.vehicleId, null);
        return obj("chargingSessionId", c.id, "status", c.status);
    }

    private Object startWithPermit(Req r) {
        PermitsHandler.Permit p = s.permits.permit(r.user, r.intParam("id"));
        if (p == null || !p.valid()) throw new ApiError(400, "PB304_1013", "Inget giltigt tillstånd", "Tillståndet gäller inte nu.");
        ParkingHandler.Area a = areaOfCode(r.str("chargeCode"));
        if (a != null && !p.areas.contains(a.id)) throw new ApiError(400, "PB100_1012", "Fel område", "Tillståndet gäller inte " + a.name + ".");
        Charge c = begin(r, null, p.pool != null ? "ParkingPool" : "ParkingPermit", p.id, p.vehicleId, p.category);
        return obj("chargingSessionId", c.id, "status", c.status);
    }

    /** Moves a session on as the charge point would report it. */
    private void advance(User u, Charge c) {
        if (c.status.equals("PENDING_START")) c.status = outOfOrder.contains(c.chargeCode) ? "START_FAILED" : "STARTED";
        if (c.running() && c.productType.equals("VisitorParking")) {
            s.parking.settle(u);
            for (ParkingHandler.Session p : u.sessions) {
                if (p.id == c.productId && !p.active()) {
                    c.end = p.end;
                    c.status = "PENDING_STOPPED";
                }
            }
        }
        if (c.status.equals("PENDING_STOPPED")) {
            c.paid = c.cost() == 0 || s.payment.debit(u, "CreditCard", c.cardId);
            c.status = c.paid ? "COMPLETED" : "STOPPED";
        }
    }

    Charge charge(User u, String id) {
        for (Charge c : u.charges) {
            if (c.id.equals(id)) {
                advance(u, c);
                return c;
            }
        }
        throw new ApiError(404, "PB100_1002", "Laddningen hittades inte", "Laddning " + id + " hittades inte.");
    }

    private List<Object> active(User u) {
        List<Object> out = new ArrayList<>();
        for (Charge c : u.charges) {
            advance(u, c);
            if (c.running()) out.add(json(u, c));
        }
        return out;
    }

    List<Charge> ended(User u, boolean unpaidOnly) {
        List<Charge> out = new ArrayList<>();
        for (Charge c : u.charges) {
            advance(u, c);
            if (!c.running() && !(unpaidOnly && c.paid)) out.add(c);
        }
        out.sort(Comparator.comparing((Charge c) -> c.end).reversed());
        return out;
    }

    List<Charge> unpaid(User u) {
        return ended(u, true);
    }

    private Object historyPage(Req r, List<Charge> list, String listKey, String countKey) {
        List<Object> out = new ArrayList<>();
        for (Charge c : Server.page(list, r.qInt("skip", 0), r.qInt("take", 20))) out.add(json(r.user, c));
        return obj(listKey, out, countKey, list.size());
    }

    private Map<String, Object> json(User u, Charge c) {
        Map<String, Object> m = obj("chargingSessionId", c.id, "chargeCode", c.chargeCode, "geographicAreaId", c.area.id,
                "cost", c.cost(), "costBearer", c.area.id, "chargeAreaName", c.area.name, "consumedEnergyInKwh", c.kwh(),
                "start", Server.iso(c.start), "end", Server.iso(c.end), "status", c.status, "associatedProductType", c.productType,
                "paymentId", c.cardId, "paymentTitle", s.payment.title(u, "CreditCard", c.cardId),
                "isPaid", c.paid, "paymentType", "CreditCard", "paymentTypeName", "Betalkort", "receiptNumber", c.receiptNumber);
        if (c.productType.equals("VisitorParking")) {
            Integer code = null;
            for (ParkingHandler.Session p : u.sessions) if (p.id == c.productId) code = p.code.code;
            m.put("associatedVisitorParkingInfo", obj("id", c.productId, "parkingCode", code, "vehicleId", c.vehicleId));
        } else {
            m.put("associatedParkingPermitInfo", obj("category", c.permitCategory, "id", c.productId, "vehicleId", c.vehicleId));
        }
        return m;
    }

    private Object forParking(Req r) {
        int psid = r.intParam("psid");
        s.parking.session(r.user, psid);
        Charge found = null;
        for (Charge c : r.user.charges) if (c.productType.equals("VisitorParking") && c.productId == psid) found = c;
        if (found == null) throw new ApiError(404, "PB100_1002", "Ingen laddning", "Parkeringen har ingen laddning.");
        advance(r.user, found);
        return json(r.user, found);
    }

    private Object metrics(Req r) {
        Charge c = charge(r.user, r.param("id"));
        return obj("chargingSessionId", c.id, "consumedEnergyInKwh", c.kwh(), "cost", c.cost(), "status", c.status);
    }

    private Object stop(Req r) {
        Charge c = charge(r.user, r.param("id"));
        if (!c.running()) throw new ApiError(404, "PB100_1002", "Laddningen har avslutats", "Laddning " + c.id + " är redan stoppad.");
        c.end = Server.now();
        c.status = "PENDING_STOPPED";
        return obj("chargingSessionId", c.id, "status", c.status);
    }

    private Object retryStart(Req r) {
        Charge c = charge(r.user, r.param("id"));
        if (!c.running() || c.status.equals("PENDING_STOPPED")) throw new ApiError(400, "PB100_1014", "Kan inte starta", "Laddning " + c.id + " har avslutats.");
        if (outOfOrder.contains(c.chargeCode)) throw new ApiError(400, "PB100_1015", "Laddpunkten startade inte", "Laddpunkt " + c.chargeCode + " är ur funktion.");
        c.status = "STARTED";
        return null;
    }

    private Object retryDebit(Req r) {
        long cardId = r.num("paymentCardId");
        PaymentHandler.Card card = s.payment.card(r.user, cardId);
        List<Object> ok = new ArrayList<>();
        List<Object> failed = new ArrayList<>();
        for (String id : r.strs("chargingSessionIds")) {
            String message;
            Charge c = null;
            for (Charge x : r.user.charges) if (x.id.equals(id)) c = x;
            if (c == null) message = "Laddningen hittades inte.";
            else if (c.running() || c.paid) message = "Inget att betala.";
            else if (card == null || card.expired()) message = "Kortet kan inte debiteras.";
            else {
                c.paid = true;
                c.status = "COMPLETED";
                ok.add(obj("chargingSessionId", id, "message", "Betalt " + c.cost() + " kr."));
                continue;
            }
            failed.add(obj("chargingSessionId", id, "message", message));
        }
        return obj("succeededPayments", ok, "failedPayments", failed);
    }
}
