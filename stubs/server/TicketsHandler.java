/*
 * Stand-in backend, public transport tickets part: the ticket device key, product categories and
 * products, buying tickets with a payment card (tied to a parking), the user's valid tickets, the
 * ticket history and the selection id.
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Req;
import stubs.server.Server.User;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubs.server.Server.obj;

final class TicketsHandler {
    /** A product: category, title, price in kronor incl. 6 % VAT, validity in minutes. */
    private static final Object[][] PRODUCTS = {
            {"1", "101", "Vuxen enkelbiljett", 36.0, 90},
            {"1", "102", "Ungdom enkelbiljett", 27.0, 90},
            {"2", "201", "Vuxen 24 timmar", 120.0, 1440},
            {"2", "202", "Ungdom 24 timmar", 90.0, 1440},
            {"3", "301", "Park & Ride dygnsbiljett", 65.0, 1440},
    };
    private static final Map<String, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("1", "Enkelbiljett");
        CATEGORIES.put("2", "Dygnsbiljett");
        CATEGORIES.put("3", "Park & Ride");
    }

    static final class Ticket {
        final long issuedTicketId;
        final long parkingSessionId;
        final Instant validFrom;
        Instant validTo;
        final List<Object[]> products = new ArrayList<>();
        final List<Integer> quantities = new ArrayList<>();
        final List<String> ticketIds = new ArrayList<>();
        String cardDescription;
        String cardType;
        String mtb;

        Ticket(long issuedTicketId, long parkingSessionId, Instant validFrom, Instant validTo) {
            this.issuedTicketId = issuedTicketId;
            this.parkingSessionId = parkingSessionId;
            this.validFrom = validFrom;
            this.validTo = validTo;
        }
    }

    private final Server s;
    private final Map<User, Map<String, Object>> keys = new LinkedHashMap<>();

    TicketsHandler(Server s) {
        this.s = s;
        s.route("GET", "api/v2/melvenor/device/key", true, r -> key(r.user));
        s.route("GET", "api/v2/vasttrafik/productCategories", true, r -> categories());
        s.route("GET", "api/melvenor/products", true, this::products);
        s.route("POST", "api/v2/vasttrafik/tickets/paymentCard", true, this::issue);
        s.route("GET", "api/melvenor/tickets", true, r -> tickets(r.user, true));
        s.route("GET", "api/melvenor/tickets/history", true, r -> tickets(r.user, false));
        s.route("GET", "api/v2/vasttrafik/selectionId", false, r -> selectionId());
    }

    /** Names the current product selection; it changes whenever the products do. */
    private static String selectionId() {
        return "SEL-" + Integer.toHexString(java.util.Arrays.deepHashCode(PRODUCTS) ^ CATEGORIES.hashCode());
    }

    /** The user's HMAC key for signing ticket requests; a new one once the old has expired. */
    private Map<String, Object> key(User u) {
        Map<String, Object> k = keys.get(u);
        long now = Server.now().getEpochSecond();
        if (k == null || (long) k.get("exp") <= now) {
            byte[] secret = Server.randomToken().substring(0, 32).getBytes(StandardCharsets.US_ASCII);
            k = obj("k", Base64.getUrlEncoder().withoutPadding().encodeToString(secret), "exp", now + 30L * 24 * 3600, "iat", now,
                    "kty", "oct", "did", "DEV-" + u.customerId, "kid", "K" + s.nextId());
            keys.put(u, k);
        }
        return k;
    }

    private static List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> c : CATEGORIES.entrySet()) out.add(obj("productCategoryId", c.getKey(), "productCategoryDescription", c.getValue()));
        return out;
    }

    private static Map<String, Object> fare(double incVat) {
        double vat = Server.round2(incVat * 6 / 106);
        return obj("amount", Server.round2(incVat - vat), "vatPercent", 6.0, "vatAmount", vat, "amountIncVat", incVat, "currency", "SEK");
    }

    private static String validity(int minutes) {
        return minutes < 120 ? minutes + " min" : minutes / 60 + " tim";
    }

    private Object products(Req r) {
        String category = r.q("productCategoryId");
        if (!CATEGORIES.containsKey(category)) throw Server.notFound("PB320_1001", "The product category");
        List<Object> out = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(category)) {
                out.add(obj("fares", List.of(fare((double) p[3])), "productId", p[1], "productTitle", p[2],
                        "validityPeriod", validity((int) p[4]), "zoneNames", List.of("Göteborg")));
            }
        }
        return out;
    }

    private static Object[] product(String id) {
        for (Object[] p : PRODUCTS) if (p[1].equals(id)) return p;
        throw new ApiError(400, "PB320_1002", "Unknown product", "Product " + id + " does not exist.");
    }

    private Object issue(Req r) {
        User u = r.user;
        long parking = r.num("parkingSessionId");
        if (parking != 0) s.parking.session(u, (int) parking);
        long cardId = r.num("paymentCardId");
        s.payment.checkPayable(u, "CreditCard", cardId);
        Instant now = Server.now();
        int longest = 0;
        Ticket t = new Ticket(s.nextId(), parking, now, now);
        if (!r.json().has("products") || !r.json().get("products").isJsonArray()) throw ApiError.invalid("products", "Choose a product.");
        for (com.google.gson.JsonElement e : r.json().getAsJsonArray("products")) {
            Object[] p = product(e.getAsJsonObject().get("productId").getAsString());
            int qty = e.getAsJsonObject().get("quantity").getAsInt();
            if (qty < 1 || qty > 10) throw ApiError.invalid("quantity", "Choose 1 to 10 tickets.");
            if (p[1].equals("301") && (parking == 0 || !s.parking.session(u, (int) parking).active())) {
                throw new ApiError(400, "PB320_1003", "Park & Ride needs a parking", "Start a parking before buying Park & Ride.");
            }
            t.products.add(p);
            t.quantities.add(qty);
            for (int i = 0; i < qty; i++) t.ticketIds.add("T" + s.nextId());
            longest = Math.max(longest, (int) p[4]);
        }
        if (t.products.isEmpty()) throw ApiError.invalid("products", "Choose a product.");
        t.validTo = now.plus(Duration.ofMinutes(longest));
        PaymentHandler.Card card = s.payment.card(u, cardId);
        t.cardDescription = card.maskedCardNumber;
        t.cardType = card.creditCardType;
        t.mtb = barcode(u, t);
        u.tickets.add(t);
        return json(t, true);
    }

    /** The ticket's barcode text, signed with the user's current key. */
    private String barcode(User u, Ticket t) {
        String payload = t.issuedTicketId + "|" + String.join(",", t.ticketIds) + "|" + t.validFrom.getEpochSecond() + "|" + t.validTo.getEpochSecond();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getUrlDecoder().decode((String) key(u).get("k")), "HmacSHA256"));
            byte[] sig = mac.doFinal(payload.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString((payload + "|" + Base64.getUrlEncoder().withoutPadding().encodeToString(sig)).getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object tickets(User u, boolean validOnly) {
        List<Ticket> list = new ArrayList<>();
        for (Ticket t : u.tickets) if (!validOnly || Server.now().isBefore(t.validTo)) list.add(t);
        list.sort(Comparator.comparing((Ticket t) -> t.validFrom).reversed());
        List<Object> out = new ArrayList<>();
        for (Ticket t : list) out.add(json(t, validOnly));
        return out;
    }

    private Map<String, Object> json(Ticket t, boolean full) {
        List<Object> products = new ArrayList<>();
        List<Object> fares = new ArrayList<>();
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < t.products.size(); i++) {
            Object[] p = t.products.get(i);
            int qty = t.quantities.get(i);
            products.add(obj("productCategoryDescription", CATEGORIES.get((String) p[0]), "productId", p[1], "productTitle", p[2],
                    "travellersPerCategories", List.of(obj("category", ((String) p[2]).startsWith("Ungdom") ? "Ungdom" : "Vuxen", "numberOfTravellers", qty))));
            fares.add(fare(Server.round2((double) p[3] * qty)));
            description.append(description.length() == 0 ? "" : ", ").append(qty).append(" × ").append(p[2]);
        }
        Map<String, Object> m = obj("parkingSessionId", t.parkingSessionId, "products", products, "fares", fares,
                "validFrom", Server.iso(t.validFrom), "validTo", Server.iso(t.validTo), "ticketIds", t.ticketIds,
                "paymentCardTransaction", obj("paymentCardDescription", t.cardDescription, "paymentCardType", t.cardType),
                "productSetTitle", t.products.size() == 1 ? t.products.get(0)[2] : "Biljetter", "issuedTicketId", t.issuedTicketId);
        if (full) {
            m.put("productSetDescription", description.toString());
            m.put("mtb", t.mtb);
        }
        return m;
    }
}
