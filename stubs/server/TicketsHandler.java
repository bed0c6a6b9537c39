/*
 * Stand-in backend, public transport tickets part: the ticket device key, product categories and
 * products, buying tickets with a payment card (tied to a parking), the user's valid tickets, the
 * ticket history and the selection id; and a ticket reader's check of the code the app signs with that key.
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Req;
import stubs.server.Server.User;

import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborEncoder;
import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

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
        s.route("POST", "api/melvenor/tickets/inspect", false, this::inspect);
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
        if (!CATEGORIES.containsKey(category)) throw Server.notFound("PB320_1001", "Produktkategorin");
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
        throw new ApiError(400, "PB320_1002", "Okänd produkt", "Produkt " + id + " finns inte.");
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
        if (!r.json().has("products") || !r.json().get("products").isJsonArray()) throw ApiError.invalid("products", "Välj en produkt.");
        for (com.google.gson.JsonElement e : r.json().getAsJsonArray("products")) {
            Object[] p = product(e.getAsJsonObject().get("productId").getAsString());
            int qty = e.getAsJsonObject().get("quantity").getAsInt();
            if (qty < 1 || qty > 10) throw ApiError.invalid("quantity", "Välj 1 till 10 biljetter.");
            if (p[1].equals("301") && (parking == 0 || !s.parking.session(u, (int) parking).active())) {
                throw new ApiError(400, "PB320_1003", "Park & Ride kräver en parkering", "Starta en parkering innan du köper Park & Ride.");
            }
            t.products.add(p);
            t.quantities.add(qty);
            for (int i = 0; i < qty; i++) t.ticketIds.add("T" + s.nextId());
            longest = Math.max(longest, (int) p[4]);
        }
        if (t.products.isEmpty()) throw ApiError.invalid("products", "Välj en produkt.");
        t.validTo = now.plus(Duration.ofMinutes(longest));
        PaymentHandler.Card card = s.payment.card(u, cardId);
        t.cardDescription = card.maskedCardNumber;
        t.cardType = card.creditCardType;
        t.mtb = envelope(t);
        u.tickets.add(t);
        return json(t, true);
    }

    /**
     * The ticket's code as the app receives it: URL-safe Base64 of a CBOR map {v: version, p: the ticket (a CBOR map
     * of issued ticket id, ticket ids and validity)}. The app signs it with its device key before showing it.
     */
    private static String envelope(Ticket t) {
        try {
            co.nstant.in.cbor.model.Map ticket = new co.nstant.in.cbor.model.Map();
            ticket.put(new UnicodeString("tid"), new UnsignedInteger(t.issuedTicketId));
            Array ids = new Array();
            for (String id : t.ticketIds) ids.add(new UnicodeString(id));
            ticket.put(new UnicodeString("ids"), ids);
            ticket.put(new UnicodeString("from"), new UnsignedInteger(t.validFrom.getEpochSecond()));
            ticket.put(new UnicodeString("to"), new UnsignedInteger(t.validTo.getEpochSecond()));
            co.nstant.in.cbor.model.Map env = new co.nstant.in.cbor.model.Map();
            env.put(new UnicodeString("v"), new ByteString("1".getBytes(StandardCharsets.US_ASCII)));
            env.put(new UnicodeString("p"), new ByteString(cbor(ticket)));
            return Base64.getUrlEncoder().encodeToString(cbor(env));
        } catch (CborException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] cbor(DataItem item) throws CborException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CborEncoder(out).encode(item);
        return out.toByteArray();
    }

    private static DataItem uncbor(byte[] bytes) throws CborException {
        return CborDecoder.decode(bytes).get(0);
    }

    private static DataItem field(DataItem map, String key) {
        DataItem v = ((co.nstant.in.cbor.model.Map) map).get(new UnicodeString(key));
        if (v == null) throw new ClassCastException("no " + key);
        return v;
    }

    /**
     * A ticket reader's check of the code the app shows: the deflated CBOR {v, p: [header, ticket, mac]} the device
     * signed. The header's key id must name a key this server gave (with its device id and algorithm), the mac must
     * be the HMAC of [header, ticket] with that key, and the ticket must be one of that user's, valid now.
     */
    private Object inspect(Req r) {
        byte[] signed;
        DataItem header;
        byte[] headerBytes;
        byte[] payload;
        byte[] mac;
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(Base64.getDecoder().decode(r.str("code")));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new DataFormatException("truncated");
                out.write(buf, 0, n);
            }
            inflater.end();
            signed = ((ByteString) field(uncbor(out.toByteArray()), "p")).getBytes();
            List<DataItem> parts = ((Array) uncbor(signed)).getDataItems();
            headerBytes = ((ByteString) parts.get(0)).getBytes();
            payload = ((ByteString) parts.get(1)).getBytes();
            mac = ((ByteString) parts.get(2)).getBytes();
            header = uncbor(headerBytes);
        } catch (CborException | DataFormatException | RuntimeException e) {
            throw new ApiError(400, "PB320_1004", "Oläslig biljett", "Koden kunde inte läsas.");
        }
        User owner = null;
        Map<String, Object> key = null;
        String kid = String.valueOf(field(header, "kid"));
        for (Map.Entry<User, Map<String, Object>> k : keys.entrySet()) {
            if (k.getValue().get("kid").equals(kid)) {
                owner = k.getKey();
                key = k.getValue();
            }
        }
        boolean signedRight = false;
        if (key != null && "HS256".equals(String.valueOf(field(header, "alg"))) && key.get("did").equals(String.valueOf(field(header, "did")))) {
            try {
                Array input = new Array();
                input.add(new ByteString(headerBytes));
                input.add(new ByteString(payload));
                Mac hmac = Mac.getInstance("HmacSHA256");
                hmac.init(new SecretKeySpec(Base64.getUrlDecoder().decode((String) key.get("k")), "HmacSHA256"));
                signedRight = MessageDigest.isEqual(hmac.doFinal(cbor(input)), mac);
            } catch (java.security.GeneralSecurityException | CborException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!signedRight) throw new ApiError(403, "PB320_1005", "Fel signatur", "Biljetten är inte signerad med en enhetsnyckel som tjänsten har gett ut.");
        long tid;
        try {
            tid = ((UnsignedInteger) field(uncbor(payload), "tid")).getValue().longValue();
        } catch (CborException | RuntimeException e) {
            throw new ApiError(400, "PB320_1004", "Oläslig biljett", "Koden kunde inte läsas.");
        }
        for (Ticket t : owner.tickets) {
            if (t.issuedTicketId == tid) {
                if (!Server.now().isBefore(t.validTo)) throw new ApiError(400, "PB320_1006", "Biljetten har gått ut", "Biljetten gällde till " + Server.iso(t.validTo) + ".");
                return obj("valid", true, "issuedTicketId", t.issuedTicketId, "productSetTitle", t.products.size() == 1 ? t.products.get(0)[2] : "Biljetter",
                        "validTo", Server.iso(t.validTo), "deviceId", key.get("did"));
            }
        }
        throw Server.notFound("PB320_1007", "Biljetten");
    }

    private Object tickets(User u, boolean validOnly) {
        List<Ticket> list = new ArrayList<>();
        for (Ticket t : u.tickets) if (!validOnly || Server.now().isBefore(t.validTo)) list.add(t);
        list.sort(Comparator.comparing((Ticket t) -> t.validFrom)); // oldest first: the app turns the history round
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
