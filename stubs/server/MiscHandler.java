/*
 * Stand-in backend, remaining parts: service messages, the nearest public transport stop and its
 * departures (from the lines' timetables), push registrations, reminder intervals, and refunds
 * (cost with a corrected end time, and refund requests).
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
import java.util.List;
import java.util.Map;

import static stubs.server.Server.obj;

final class MiscHandler {
    /** Lines: short name, background, foreground, the two end stops, minutes between departures. */
    private static final Object[][] LINES = {
            {"1", "#FFFFFF", "#00394D", "Östra sjukhuset", "Tynnered", 10},
            {"2", "#FFF014", "#00394D", "Mölndal", "Högsbotorp", 10},
            {"3", "#004B89", "#FFFFFF", "Marklandsgatan", "Kålltorp", 10},
            {"5", "#EB1923", "#FFFFFF", "Västra Eriksberg", "Torp", 10},
            {"6", "#FA8719", "#00394D", "Länsmansgården", "Kortedala", 10},
            {"11", "#000000", "#FFFFFF", "Saltholmen", "Bergsjön", 12},
            {"16", "#004B89", "#FFFFFF", "Eriksberg", "Marklandsgatan", 15},
    };
    /** Stops: name, gid, latitude, longitude, lines. */
    private static final Object[][] STOPS = {
            {"Brunnsparken", "9021014001760000", 57.7068, 11.9690, "1 2 5 6 11"},
            {"Valand", "9021014007220000", 57.7003, 11.9745, "2 3 5"},
            {"Lindholmen", "9021014004490000", 57.7072, 11.9380, "16"},
            {"Korsvägen", "9021014003980000", 57.6965, 11.9870, "2 5 6"},
            {"Saltholmen", "9021014005650000", 57.6595, 11.8380, "11"},
            {"Järntorget", "9021014003640000", 57.6995, 11.9530, "1 3 6 11"},
    };

    private final Server s;
    private final List<Object[]> messages = new ArrayList<>();

    MiscHandler(Server s) {
        this.s = s;
        s.route("GET", "api/messages", false, r -> message());
        s.route("GET", "api/commuting/closestStopArea", false, this::closestStop);
        s.route("GET", "api/commuting/departures/{stopId}", false, this::departures);
        s.route("POST", "api/pushNotifications/registrations", true, this::register);
        s.route("DELETE", "api/pushNotifications/registrations", true, r -> {
            r.user.pushTokens.clear();
            return null;
        });
        s.route("GET", "api/pushNotifications/GetReminder", true, this::reminders);
        s.route("POST", "api/pushNotifications/UpdateReminderInterval/{minutes}/{id}", true, this::updateReminder);
        s.route("GET", "api/refunds/calculateCost/{code}", false, this::refundCost);
        s.route("POST", "api/refunds/create", true, this::createRefund);
    }

    void seed(User demo) {
        demo.reminders.put(3, 0);
        demo.reminders.put(4, 15);
    }

    /** A message stays current for a day after it is posted. */
    void postMessage(String title, String body) {
        messages.add(new Object[]{title, body, Server.now().plus(Duration.ofDays(1))});
    }

    /** The newest current message, or an empty one (no title, no body) when there is none. */
    private Object message() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Object[] m = messages.get(i);
            if (Server.now().isBefore((Instant) m[2])) return obj("title", m[0], "body", m[1]);
        }
        return obj();
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object closestStop(Req r) {
        double lat = Double.parseDouble(String.valueOf(r.q("latitude")));
        double lng = Double.parseDouble(String.valueOf(r.q("longitude")));
        Object[] best = null;
        for (Object[] stop : STOPS) {
            if (best == null || distance(lat, lng, (double) stop[2], (double) stop[3]) < distance(lat, lng, (double) best[2], (double) best[3])) best = stop;
        }
        if (distance(lat, lng, (double) best[2], (double) best[3]) > 3000) throw Server.notFound("PB330_1001", "En hållplats i närheten");
        return obj("name", best[0], "gid", best[1], "latitude", String.valueOf(best[2]), "longitude", String.valueOf(best[3]));
    }

    /** The next departures of the stop's lines in both directions over the coming hour. */
    private Object departures(Req r) {
        Object[] stop = null;
        for (Object[] x : STOPS) if (x[1].equals(r.param("stopId"))) stop = x;
        if (stop == null) throw Server.notFound("PB330_1002", "Hållplatsen");
        ZonedDateTime now = Server.now().atZone(Server.ZONE);
        long minuteOfDay = now.getHour() * 60L + now.getMinute();
        List<Object[]> found = new ArrayList<>();
        for (String name : ((String) stop[4]).split(" ")) {
            for (Object[] line : LINES) {
                if (!line[0].equals(name)) continue;
                int headway = (int) line[5];
                for (int dir = 0; dir < 2; dir++) {
                    int offset = (Integer.parseInt(name) * 3 + dir * headway / 2 + ((String) stop[1]).hashCode() % 5 + 5) % headway;
                    long first = minuteOfDay + Math.floorMod(offset - minuteOfDay, headway);
                    for (long m = first; m < minuteOfDay + 60; m += headway) {
                        ZonedDateTime at = now.truncatedTo(ChronoUnit.DAYS).plusMinutes(m);
                        found.add(new Object[]{at, line, line[3 + dir], dir == 0 ? "A" : "B"});
                    }
                }
            }
        }
        found.sort((a, b) -> ((ZonedDateTime) a[0]).compareTo((ZonedDateTime) b[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] d : found) {
            Object[] line = (Object[]) d[1];
            out.add(obj("estimatedOtherwisePlannedTime", Server.iso(((ZonedDateTime) d[0]).toInstant()), "platform", d[3],
                    "line", obj("direction", d[2], "isWheelchairAccessible", true,
                            "sign", obj("backgroundColor", line[1], "foregroundColor", line[2], "shortName", line[0]))));
        }
        return out;
    }

    private Object register(Req r) {
        String token = r.str("fcmToken");
        if (token == null || token.isBlank()) throw ApiError.invalid("fcmToken", "Token saknas.");
        if (!r.user.pushTokens.contains(token)) r.user.pushTokens.add(token);
        return null;
    }

    private Object reminders(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : r.user.reminders.entrySet()) out.add(obj("minutes", e.getValue(), "reminderType", e.getKey()));
        return out;
    }

    /** Type 3 repeats during a parking, type 4 warns before its end; showMessage when no device can get it. */
    private Object updateReminder(Req r) {
        int minutes = r.intParam("minutes");
        int type = r.intParam("id");
        if (type != 3 && type != 4) throw Server.notFound("PB340_1001", "Påminnelsetyp " + type);
        if (minutes < 0 || minutes > 24 * 60) throw ApiError.invalid("minutes", "Välj 0 till 1440 minuter.");
        r.user.reminders.put(type, minutes);
        return obj("showMessage", minutes > 0 && r.user.pushTokens.isEmpty());
    }

    private Object refundCost(Req r) {
        ParkingHandler.Code c = s.parking.code(r.intParam("code"));
        Instant start = Server.parseTime(r.q("startTime"));
        Instant end = Server.parseTime(r.q("endTime"));
        if (start == null || end == null || !end.isAfter(start)) throw ApiError.invalid("endTime", "Sluttiden måste vara efter starttiden.");
        return obj("amount", c.cost(start, end));
    }

    /** Refunds what the parking cost above parking on the requested code until the requested end. */
    private Object createRefund(Req r) {
        ParkingHandler.Session x = s.parking.session(r.user, (int) r.num("parkingSessionId"));
        if (!x.refundable()) throw new ApiError(400, "PB306_1001", "Kan inte återbetalas", "Parkeringen kan inte återbetalas.");
        ParkingHandler.Code code = s.parking.code((int) r.num("requestedParkingCode"));
        Instant end = Server.parseTime(r.str("requestedEndTime"));
        if (end == null || !end.isAfter(x.start) || end.isAfter(x.end)) {
            throw ApiError.invalid("requestedEndTime", "Sluttiden måste ligga mellan parkeringens start och slut.");
        }
        double refund = Server.round2(x.amount - code.cost(x.start, end));
        if (refund <= 0) throw new ApiError(400, "PB306_1002", "Inget att återbetala", "Den rättade parkeringen kostar lika mycket som den betalda.");
        x.refunded = true;
        r.user.refunds.add(obj("parkingSessionId", x.id, "amount", refund, "comment", r.str("comment"), "created", Server.iso(Server.now())));
        return null;
    }
}
