/*
 * Stand-in backend, payment part: payment cards (listed, renamed, removed, and registered through
 * a hosted card-registration web page), invoice payers, debiting, the unpaid summary and paying
 * unpaid parkings afterwards.
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Reply;
import stubs.server.Server.Req;
import stubs.server.Server.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.Server.obj;

final class PaymentHandler {
    /** Unpaid sums above this many kronor block new parkings and charging. */
    static final double UNPAID_LIMIT = 300;

    static final class Card {
        final long creditCardId;
        final String maskedCardNumber;
        final String customerName;
        final int expMonth;
        final int expYear;
        final String creditCardType;
        String customCreditCardName = ""; // empty while the card has no name of its own
        boolean deleted;

        Card(long id, String number, String customerName, int expMonth, int expYear) {
            this.creditCardId = id;
            this.maskedCardNumber = "•••• •••• •••• " + number.substring(number.length() - 4);
            this.customerName = customerName;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.creditCardType = number.startsWith("4") ? "Visa" : number.startsWith("5") || number.startsWith("2") ? "MasterCard"
                    : number.startsWith("3") ? "AmericanExpress" : "Okänt kort";
        }

        boolean expired() {
            ZonedDateTime now = Server.now().atZone(Server.ZONE);
            return expYear < now.getYear() || (expYear == now.getYear() && expMonth < now.getMonthValue());
        }
    }

    static final class Invoicee {
        final long invoiceId;
        final String invoiceName;
        final String invoiceReference;
        boolean deleted;

        Invoicee(long invoiceId, String invoiceName, String invoiceReference) {
            this.invoiceId = invoiceId;
            this.invoiceName = invoiceName;
            this.invoiceReference = invoiceReference;
        }
    }

    private final Server s;
    private final Map<String, User> registrations = new LinkedHashMap<>();

    PaymentHandler(Server s) {
        this.s = s;
        s.route("GET", "api/payments/creditCards", true, this::cards);
        s.route("PUT", "api/payments/creditCards/{id}", true, this::renameCard);
        s.route("DELETE", "api/payments/creditCards/{id}", true, this::deleteCard);
        s.route("GET", "api/payments/invoiceAssigned", true, this::invoicees);
        s.route("GET", "api/payments/unpaidSummary", true, this::unpaidSummary);
        s.route("GET", "api/parkingSessions/unpaid", true, r -> s.parking.historyPage(r, unpaidParkings(r.user)));
        s.route("POST", "api/parkingSessions/debit/creditCard", true, r -> {
            payParking(r.user, r.num("creditCardId"), r.num("sessionId"));
            return null;
        });
        s.route("POST", "api/parkingSessions/debit/multipleParkingsCreditCard", true, this::payMultiple);
        s.route("POST", "api/v2/paymentcard/register/prepare", true, this::prepare);
        s.route("GET", "payments/cardRegistration/{order}", false, this::page);
        s.route("POST", "payments/cardRegistration/{order}", false, this::register);
        s.route("GET", "payments/cardRegistration/{order}/status", false, r -> r.q("error") == null
                ? Reply.html("Kortet är registrerat", "<p>Du kan nu betala med kortet i appen.</p>")
                : Reply.html("Kortet kunde inte registreras", "<p>" + Server.esc(r.q("error")) + "</p>"));
    }

    void seed(User demo) {
        int year = Server.now().atZone(Server.ZONE).getYear();
        Card card = new Card(s.nextId(), "4111111111111111", "Demo Demosson", 12, year + 2);
        card.customCreditCardName = "Privatkortet";
        demo.cards.add(card);
        demo.invoicees.add(new Invoicee(s.nextId(), "Exempelbolaget AB", "Kostnadsställe 42"));
    }

    Card card(User u, long id) {
        for (Card c : u.cards) if (c.creditCardId == id && !c.deleted) return c;
        return null;
    }

    /** Throws unless a new parking or charging can be paid with this method. */
    void checkPayable(User u, String type, long id) {
        if (unpaidAmount(u) > UNPAID_LIMIT) {
            throw new ApiError(400, "PB303_1010", "Obetalda parkeringar", "Betala dina obetalda parkeringar och laddningar först.");
        }
        if (type.equals("Invoice")) {
            for (Invoicee i : u.invoicees) if (i.invoiceId == id && !i.deleted) return;
            throw new ApiError(400, "PB303_1003", "Okänd fakturamottagare", "Välj ett annat betalsätt.");
        }
        Card c = card(u, id);
        if (c == null) throw new ApiError(400, "PB303_1002", "Okänt betalkort", "Välj ett annat betalkort.");
        if (c.expired()) throw new ApiError(400, "PB303_1004", "Kortet har gått ut", "Välj ett annat betalkort.");
    }

    /** Charges the method; invoices always succeed, cards unless removed or expired. */
    boolean debit(User u, String type, long id) {
        if (type.equals("Invoice")) return true;
        Card c = card(u, id);
        return c != null && !c.expired();
    }

    String title(User u, String type, long id) {
        if (type.equals("Invoice")) {
            for (Invoicee i : u.invoicees) if (i.invoiceId == id) return i.invoiceName;
            return "Faktura";
        }
        for (Card c : u.cards) {
            if (c.creditCardId == id) return !c.customCreditCardName.isEmpty() ? c.customCreditCardName : c.creditCardType + " " + c.maskedCardNumber;
        }
        return "Betalkort";
    }

    private Object cards(Req r) {
        boolean withDeleted = Boolean.parseBoolean(r.q("deleted"));
        List<Card> out = new ArrayList<>();
        for (Card c : r.user.cards) if (withDeleted || !c.deleted) out.add(c);
        return out;
    }

    private Card ownCard(Req r) {
        Card c = card(r.user, r.intParam("id"));
        if (c == null) throw Server.notFound("PB303_1002", "Betalkortet");
        return c;
    }

    private Object renameCard(Req r) {
        Card c = ownCard(r);
        String name = r.str("customCreditCardName");
        c.customCreditCardName = name == null ? "" : name.trim();
        return obj("creditCardId", c.creditCardId, "customCreditCardName", c.customCreditCardName);
    }

    private Object deleteCard(Req r) {
        ownCard(r).deleted = true;
        return null;
    }

    private Object invoicees(Req r) {
        List<Invoicee> out = new ArrayList<>();
        for (Invoicee i : r.user.invoicees) if (!i.deleted) out.add(i);
        return out;
    }

    // ---- unpaid ----

    List<ParkingHandler.Session> unpaidParkings(User u) {
        List<ParkingHandler.Session> out = new ArrayList<>();
        for (ParkingHandler.Session x : s.parking.ended(u)) if (!x.paid) out.add(x);
        return out;
    }

    double unpaidAmount(User u) {
        double sum = 0;
        for (ParkingHandler.Session x : unpaidParkings(u)) sum += x.amount;
        for (ChargingHandler.Charge c : s.charging.unpaid(u)) sum += c.cost();
        return sum;
    }

    private Object unpaidSummary(Req r) {
        double parkings = 0;
        List<ParkingHandler.Session> p = unpaidParkings(r.user);
        for (ParkingHandler.Session x : p) parkings += x.amount;
        double charges = 0;
        List<ChargingHandler.Charge> c = s.charging.unpaid(r.user);
        for (ChargingHandler.Charge x : c) charges += x.cost();
        return obj("totalNumberOfUnpaidParkingSessions", p.size(), "totalAmountOfUnpaidParkingSessions", Server.round2(parkings),
                "totalNumberOfUnpaidChargingSessions", c.size(), "totalAmountOfUnpaidChargingSessions", Server.round2(charges),
                "hasExceededUnpaidLimit", parkings + charges > UNPAID_LIMIT);
    }

    /** Pays one unpaid parking with a card. */
    private void payParking(User u, long cardId, long sessionId) {
        ParkingHandler.Session x = s.parking.session(u, (int) sessionId);
        if (x.active() || x.paid) throw new ApiError(400, "PB303_1006", "Inget att betala", "Parkering " + sessionId + " har inget obetalt belopp.");
        Card c = card(u, cardId);
        if (c == null) throw new ApiError(400, "PB303_1002", "Okänt betalkort", "Välj ett annat betalkort.");
        if (c.expired()) throw new ApiError(400, "PB303_1004", "Kortet har gått ut", "Välj ett annat betalkort.");
        x.paid = true;
    }

    private Object payMultiple(Req r) {
        com.google.gson.JsonElement list = r.json().get("chargeParkingList");
        if (list == null || !list.isJsonArray()) throw ApiError.invalid("chargeParkingList", "Inga parkeringar att betala.");
        List<String> failed = new ArrayList<>();
        for (com.google.gson.JsonElement e : list.getAsJsonArray()) {
            long session = e.getAsJsonObject().get("sessionId").getAsLong();
            try {
                payParking(r.user, e.getAsJsonObject().get("creditCardId").getAsLong(), session);
            } catch (ApiError err) {
                failed.add(session + ": " + err.details);
            }
        }
        if (!failed.isEmpty()) throw new ApiError(400, "PB303_1005", "Några parkeringar betalades inte", String.join("; ", failed));
        return null;
    }

    // ---- card registration ----

    private Object prepare(Req r) {
        int active = 0;
        for (Card c : r.user.cards) if (!c.deleted) active++;
        if (active >= 4) throw new ApiError(400, "PB303_1008", "För många kort", "Du kan ha högst 4 betalkort.");
        String order = UUID.randomUUID().toString();
        registrations.put(order, r.user);
        return obj("url", r.base + "payments/cardRegistration/" + order);
    }

    private Object page(Req r) {
        if (!registrations.containsKey(r.param("order"))) return Reply.html("Sidan har gått ut", "");
        return Reply.html("Lägg till betalkort", "<form method=\"post\" action=\"" + Server.esc(r.param("order")) + "\">"
                + "<label>Kortnummer <input name=\"cardNumber\" inputmode=\"numeric\"></label>"
                + "<label>Månad <input name=\"expMonth\" size=\"2\"></label><label>År <input name=\"expYear\" size=\"4\"></label>"
                + "<label>Namn <input name=\"name\"></label><button type=\"submit\">Spara kortet</button></form>");
    }

    private Object register(Req r) {
        String order = r.param("order");
        User u = registrations.remove(order);
        String status = r.base + "payments/cardRegistration/" + order + "/status";
        if (u == null) return Reply.redirect(status + "?error=" + enc("Registreringen har gått ut."));
        Map<String, String> f = r.form();
        String number = String.valueOf(f.get("cardNumber")).replaceAll("[\\s-]", "");
        int month;
        int year;
        try {
            month = Integer.parseInt(String.valueOf(f.get("expMonth")).trim());
            year = Integer.parseInt(String.valueOf(f.get("expYear")).trim());
        } catch (NumberFormatException e) {
            return Reply.redirect(status + "?error=" + enc("Ogiltigt utgångsdatum."));
        }
        if (year < 100) year += 2000;
        if (!number.matches("\\d{12,19}") || !luhn(number)) return Reply.redirect(status + "?error=" + enc("Ogiltigt kortnummer."));
        Card card = new Card(s.nextId(), number, f.get("name"), month, year);
        if (month < 1 || month > 12 || card.expired()) return Reply.redirect(status + "?error=" + enc("Kortet har gått ut."));
        u.cards.add(card);
        return Reply.redirect(status);
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
