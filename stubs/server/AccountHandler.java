/*
 * Stand-in backend, account part: the OAuth2 token endpoint (AuthApi), sign-up, account lookup,
 * e-mail confirmation and password reset (with the pages their mailed links open), BankID orders
 * (completed after a few collect calls, as the signing app would), account changes and vehicles.
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Reply;
import stubs.server.Server.Req;
import stubs.server.Server.Token;
import stubs.server.Server.User;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.Server.obj;

final class AccountHandler {
    static final class Vehicle {
        final long vehicleId;
        final String regNumber;
        String name;
        int iconId;
        String hexColor;
        boolean deleted;

        Vehicle(long vehicleId, String regNumber, String name, int iconId, String hexColor) {
            this.vehicleId = vehicleId;
            this.regNumber = regNumber;
            this.name = name;
            this.iconId = iconId;
            this.hexColor = hexColor;
        }

        Map<String, Object> json() {
            return obj("vehicleId", vehicleId, "regNumber", regNumber, "name", name, "iconId", iconId, "hexColor", hexColor);
        }
    }

    static final class Order {
        final String orderRef = UUID.randomUUID().toString();
        final String autoStartToken = UUID.randomUUID().toString();
        final Instant created = Server.now();
        final String signer = Server.bankIdPersonalNumber;
        int collects;
        boolean cancelled;
        boolean used;

        /**
         * An order counts as signed once collects exceeds Server.bankIdPendingCollects, with no
         * one signing: with a value of 2, three collect calls answer Pending, Pending, then
         * Complete. The signer is whatever Server.bankIdPersonalNumber held when the order was
         * made, unlike BankID, where completion waits for the user and reports who signed.
         */
        boolean complete() {
            return !cancelled && collects > Server.bankIdPendingCollects;
        }
    }

    private final Server s;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, User> mailTokens = new LinkedHashMap<>();

    AccountHandler(Server s) {
        this.s = s;
        s.route("POST", "token", false, this::token);
        s.route("GET", "api/account/status", false, this::status);
        s.route("POST", "api/account/signup", false, this::signUp);
        s.route("POST", "api/account/signupBankId", false, this::signUpWithBankId);
        s.route("POST", "api/account/sendEmailConfirmation", false, this::sendEmailConfirmation);
        s.route("POST", "api/account/forgotPassword", false, this::forgotPassword);
        s.route("GET", "account/confirmEmail", false, this::confirmEmail);
        s.route("GET", "account/resetPassword", false, this::resetPasswordPage);
        s.route("POST", "account/resetPassword", false, this::resetPassword);
        s.route("POST", "api/bankid/auth", false, this::startOrder);
        s.route("POST", "api/bankid/collect", false, this::collect);
        s.route("POST", "api/bankid/cancel", false, this::cancel);
        s.route("GET", "api/account", true, r -> obj("email", r.user.email, "phoneNumber", r.user.phone));
        s.route("PUT", "api/v2/account/changeEmail", true, this::changeEmail);
        s.route("PUT", "api/account/changePassword", true, this::changePassword);
        s.route("PUT", "api/account/changePhoneNumber", true, this::changePhone);
        s.route("GET", "api/account/employeeInformation", true, r -> r.user.employers);
        s.route("DELETE", "api/account/delete", true, this::deleteAccount);
        s.route("POST", "api/account/enableBankId", true, this::enableBankId);
        s.route("GET", "api/vehicles", true, this::vehicles);
        s.route("POST", "api/vehicles", true, this::addVehicle);
        s.route("DELETE", "api/vehicles/{id}", true, this::deleteVehicle);
    }

    /** The demo account: demo@example.com / demo1234, BankID with the default signer's number. */
    User seed() {
        User u = newUser("demo@example.com", "+46701234567");
        u.password = "demo1234";
        u.personalNumber = Server.bankIdPersonalNumber;
        u.emailConfirmed = true;
        u.vehicles.add(new Vehicle(s.nextId(), "ABC123", "Familjebilen", 105, "#2E7D32"));
        u.vehicles.add(new Vehicle(s.nextId(), "XYZ98A", "Jobbet", 201, "#1565C0"));
        // An account from before sign-up asked for a phone number (nophone@example.com / demo1234): the app asks for it.
        User old = new User(UUID.randomUUID().toString(), "99001");
        old.email = "nophone@example.com";
        old.password = "demo1234";
        old.emailConfirmed = true;
        s.users.add(old);
        return u;
    }

    private User newUser(String email, String phone) {
        int id = s.nextId();
        User u = new User(UUID.randomUUID().toString(), String.valueOf(100000 + id));
        u.email = email;
        u.phone = phone;
        s.users.add(u);
        return u;
    }

    // ---- tokens ----

    private static ApiError oauth(int status, String error, String code, String message) {
        ApiError e = new ApiError(status, code, message, message);
        e.extra.put("error", error);
        e.extra.put("error_description", message);
        return e;
    }

    private Object token(Req r) {
        Map<String, String> f = r.form();
        String clientId = f.get("client_id");
        if (clientId == null || clientId.isEmpty()) throw oauth(400, "invalid_client", "PB307_1001", "client_id saknas.");
        String grant = String.valueOf(f.get("grant_type"));
        User user;
        String deviceId = f.get("device_id");
        switch (grant) {
            case "password": {
                user = s.findUser(f.get("username"));
                if (user == null || user.password == null || !user.password.equals(f.get("password"))) {
                    throw oauth(400, "invalid_grant", "PB307_1016", "Lösenordet stämmer inte.");
                }
                if (!user.emailConfirmed) throw oauth(400, "invalid_grant", "PB307_1029", "E-postadressen är inte bekräftad.");
                break;
            }
            case "bankid": {
                String pnr = f.get("personal_number");
                Order order;
                try {
                    order = useOrder(f.get("order_ref"), pnr);
                } catch (ApiError e) {
                    throw oauth(e.status, "invalid_grant", e.code, e.details);
                }
                user = s.findUser(pnr);
                if (user == null) throw oauth(404, "invalid_grant", "PB307_1028", "Inget konto har det här personnumret.");
                if (!user.emailConfirmed) throw oauth(404, "invalid_grant", "PB307_1029", "E-postadressen är inte bekräftad.");
                order.used = true;
                break;
            }
            case "refresh_token": {
                Token old = s.refreshTokens.remove(String.valueOf(f.get("refresh_token")));
                if (old == null || old.user.deleted) throw oauth(400, "invalid_grant", "PB307_1030", "Inloggningen har gått ut. Logga in igen.");
                user = old.user;
                if (deviceId == null) deviceId = old.deviceId;
                break;
            }
            default:
                throw oauth(400, "unsupported_grant_type", "PB307_1002", "grant_type " + grant + " stöds inte.");
        }
        return issue(user, clientId, deviceId);
    }

    private Map<String, Object> issue(User u, String clientId, String deviceId) {
        Instant issued = Server.now();
        Instant expires = issued.plusSeconds(Server.tokenLifetimeSeconds);
        Token t = new Token(u, clientId, deviceId, issued, expires);
        String access = Server.randomToken();
        String refresh = Server.randomToken();
        s.accessTokens.put(access, t);
        s.refreshTokens.put(refresh, t);
        DateTimeFormatter rfc = DateTimeFormatter.RFC_1123_DATE_TIME;
        return obj("access_token", access, "token_type", "bearer", "expires_in", Server.tokenLifetimeSeconds,
                "refresh_token", refresh, "username", u.email, "customerId", u.customerId, "phoneNumber", u.phone,
                "userId", u.id, "email", u.email, "personalNumber", u.personalNumber, "roles", "Customer",
                "as:client_id", clientId, "as:device_id", deviceId,
                ".issued", rfc.format(issued.atZone(ZoneOffset.UTC)), ".expires", rfc.format(expires.atZone(ZoneOffset.UTC)),
                ".issuedUtc", Server.isoUtc(issued), ".expiresUtc", Server.isoUtc(expires));
    }

    // ---- BankID ----

    private Object startOrder(Req r) {
        String ip = r.str("endUserIp");
        if (ip == null || ip.isBlank()) throw ApiError.invalid("endUserIp", "Användarens IP-adress krävs.");
        Order o = new Order();
        orders.put(o.orderRef, o);
        return obj("autoStartToken", o.autoStartToken, "orderRef", o.orderRef);
    }

    private Order order(String ref) {
        Order o = ref == null ? null : orders.get(ref);
        if (o == null) throw new ApiError(400, "PB307_1025", "BankID-ordern hittades inte", "Ingen BankID-order " + ref);
        return o;
    }

    private Object collect(Req r) {
        Order o = order(r.str("orderRef"));
        String status;
        String hint = null;
        if (o.cancelled) {
            status = "Failed";
            hint = "userCancel";
        } else if (Server.now().isAfter(o.created.plusSeconds(180)) && !o.complete()) {
            status = "Failed";
            hint = "expiredTransaction";
        } else {
            o.collects++;
            if (o.complete()) {
                status = "Complete";
            } else {
                status = "Pending";
                hint = o.collects == 1 ? "outstandingTransaction" : "userSign";
            }
        }
        Map<String, Object> state = obj("orderRef", o.orderRef, "status", status, "hintCode", hint);
        if (hint != null) state.put("hintMessage", hintMessage(hint));
        if (status.equals("Complete")) state.put("completionData", obj("user", obj("personalNumber", o.signer)));
        return state;
    }

    private static String hintMessage(String hint) {
        switch (hint) {
            case "outstandingTransaction": return "Starta BankID-appen.";
            case "userSign": return "Skriv in din säkerhetskod i BankID-appen och välj Identifiera.";
            case "userCancel": return "Åtgärden avbröts.";
            default: return "BankID-identifieringen tog för lång tid. Försök igen.";
        }
    }

    private Object cancel(Req r) {
        Order o = order(r.str("orderRef"));
        if (!o.complete()) o.cancelled = true;
        return null;
    }

    /** A completed, unused order signed with this personal number. */
    private Order useOrder(String ref, String personalNumber) {
        Order o = ref == null ? null : orders.get(ref);
        if (o == null || !o.complete() || o.used || personalNumber == null
                || !o.signer.equals(personalNumber.replace("-", ""))) {
            throw new ApiError(400, "PB307_1027", "Ogiltig BankID-order", "BankID-ordern gäller inte det här personnumret.");
        }
        return o;
    }

    // ---- sign-up, confirmation, reset ----

    private Object status(Req r) {
        User u = s.findUser(r.q("username"));
        if (u == null) throw Server.notFound("PB307_1028", "Kontot");
        return obj("bankIdEnabled", u.personalNumber != null, "emailConfirmed", u.emailConfirmed, "useablePassword", u.password != null);
    }

    static boolean validEmail(String e) {
        return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static boolean validPhone(String p) {
        return p != null && p.replaceAll("[\\s-]", "").matches("\\+?\\d{7,15}");
    }

    private void checkEmailFree(String email, User self) {
        User other = s.findUser(email);
        if (other != null && other != self) throw new ApiError(400, "PB307_1008", "Kontot finns redan", "Det finns redan ett konto med " + email + ".");
    }

    private Object signUp(Req r) {
        String email = r.str("email");
        String password = r.str("password");
        if (!validEmail(email)) throw ApiError.invalid("email", "E-postadressen är inte giltig.");
        if (!email.equalsIgnoreCase(String.valueOf(r.str("confirmedEmail")))) throw ApiError.invalid("confirmedEmail", "E-postadresserna stämmer inte överens.");
        if (password == null || password.length() < 8) throw ApiError.invalid("password", "Lösenordet måste ha minst 8 tecken.");
        if (!password.equals(r.str("confirmedPassword"))) throw ApiError.invalid("confirmedPassword", "Lösenorden stämmer inte överens.");
        if (!validPhone(r.str("phoneNumber"))) throw ApiError.invalid("phoneNumber", "Telefonnumret är inte giltigt.");
        checkEmailFree(email, null);
        User u = newUser(email.trim(), r.str("phoneNumber"));
        u.password = password;
        mailConfirmation(u, r.base);
        return null;
    }

    private Object signUpWithBankId(Req r) {
        String email = r.str("email");
        String pnr = r.str("personalNumber");
        if (!validEmail(email)) throw ApiError.invalid("email", "E-postadressen är inte giltig.");
        if (!validPhone(r.str("phoneNumber"))) throw ApiError.invalid("phoneNumber", "Telefonnumret är inte giltigt.");
        Order order = useOrder(r.str("orderRef"), pnr);
        if (s.findUser(pnr) != null) throw new ApiError(400, "PB307_1008", "Kontot finns redan", "Det finns redan ett konto med det här personnumret.");
        checkEmailFree(email, null);
        order.used = true;
        User u = newUser(email.trim(), r.str("phoneNumber"));
        u.personalNumber = order.signer;
        mailConfirmation(u, r.base);
        return null;
    }

    private void mailConfirmation(User u, String base) {
        String token = Server.randomToken();
        mailTokens.put(token, u);
        s.sendMail(u.email, "Bekräfta din e-postadress", "Bekräfta din e-postadress: " + base + "account/confirmEmail?token=" + token);
    }

    private Object sendEmailConfirmation(Req r) {
        User u = s.findUser(r.str("email"));
        if (u == null) throw Server.notFound("PB307_1028", "Kontot");
        mailConfirmation(u, r.base);
        return null;
    }

    private Object confirmEmail(Req r) {
        User u = mailTokens.remove(String.valueOf(r.q("token")));
        if (u == null) return Reply.html("Länken gäller inte längre", "<p>Begär en ny bekräftelse i appen.</p>");
        u.emailConfirmed = true;
        return Reply.html("E-postadressen är bekräftad", "<p>" + Server.esc(u.email) + " är bekräftad. Du kan nu logga in i appen.</p>");
    }

    private Object forgotPassword(Req r) {
        User u = s.findUser(r.str("email"));
        if (u == null) throw Server.notFound("PB307_1028", "Kontot");
        String token = Server.randomToken();
        mailTokens.put("reset:" + token, u);
        s.sendMail(u.email, "Återställ ditt lösenord", "Välj ett nytt lösenord: " + r.base + "account/resetPassword?token=" + token);
        return null;
    }

    private Object resetPasswordPage(Req r) {
        String token = String.valueOf(r.q("token"));
        if (!mailTokens.containsKey("reset:" + token)) return Reply.html("Länken gäller inte längre", "");
        return Reply.html("Nytt lösenord", "<form method=\"post\" action=\"resetPassword?token=" + Server.esc(token)
                + "\"><input type=\"password\" name=\"password\"><button type=\"submit\">Spara</button></form>");
    }

    private Object resetPassword(Req r) {
        String password = r.form().get("password");
        User u = mailTokens.get("reset:" + r.q("token"));
        if (u == null) return Reply.html("Länken gäller inte längre", "");
        if (password == null || password.length() < 8) return Reply.html("Lösenordet är för kort", "<p>Minst 8 tecken.</p>");
        mailTokens.remove("reset:" + r.q("token"));
        u.password = password;
        u.emailConfirmed = true;
        s.revokeTokens(u);
        return Reply.html("Lösenordet är bytt", "<p>Logga in i appen med ditt nya lösenord.</p>");
    }

    // ---- account changes ----

    private Object changeEmail(Req r) {
        String email = r.str("newEmail");
        if (!validEmail(email)) throw ApiError.invalid("newEmail", "E-postadressen är inte giltig.");
        if (!email.equalsIgnoreCase(String.valueOf(r.str("confirmedNewEmail")))) throw ApiError.invalid("confirmedNewEmail", "E-postadresserna stämmer inte överens.");
        checkEmailFree(email, r.user);
        if (!email.equalsIgnoreCase(r.user.email)) {
            r.user.email = email.trim();
            r.user.emailConfirmed = false;
            mailConfirmation(r.user, r.base);
        }
        return null;
    }

    private Object changePassword(Req r) {
        User u = r.user;
        if (u.password == null || !u.password.equals(r.str("currentPassword"))) throw ApiError.invalid("currentPassword", "Nuvarande lösenord stämmer inte.");
        String password = r.str("newPassword");
        if (password == null || password.length() < 8) throw ApiError.invalid("newPassword", "Lösenordet måste ha minst 8 tecken.");
        if (!password.equals(r.str("confirmedNewPassword"))) throw ApiError.invalid("confirmedNewPassword", "Lösenorden stämmer inte överens.");
        u.password = password;
        return null;
    }

    private Object changePhone(Req r) {
        String phone = r.str("newPhoneNumber");
        if (!validPhone(phone)) throw ApiError.invalid("newPhoneNumber", "Telefonnumret är inte giltigt.");
        r.user.phone = phone.trim();
        return null;
    }

    private Object deleteAccount(Req r) {
        if (!r.user.employers.isEmpty()) throw new ApiError(400, "PB307_1040", "Kontot kan inte raderas", "Kontot är kopplat till ett företag.");
        r.user.deleted = true;
        s.revokeTokens(r.user);
        return null;
    }

    private Object enableBankId(Req r) {
        User u = r.user;
        if (u.password == null || !u.password.equals(r.str("password"))) throw new ApiError(400, "PB307_1016", "Fel lösenord", "Lösenordet stämmer inte.");
        String pnr = r.str("personalNumber");
        Order order = useOrder(r.str("orderRef"), pnr);
        User other = s.findUser(pnr);
        if (other != null && other != u) throw new ApiError(400, "PB307_1008", "Kontot finns redan", "Ett annat konto har det här personnumret.");
        order.used = true;
        u.personalNumber = order.signer;
        return null;
    }

    // ---- vehicles ----

    Vehicle vehicle(User u, long id) {
        for (Vehicle v : u.vehicles) if (v.vehicleId == id) return v;
        return null;
    }

    private Object vehicles(Req r) {
        boolean withDeleted = Boolean.parseBoolean(r.q("deleted"));
        List<Object> out = new ArrayList<>();
        for (Vehicle v : r.user.vehicles) if (withDeleted || !v.deleted) out.add(v.json());
        return out;
    }

    private Object addVehicle(Req r) {
        String reg = String.valueOf(r.str("regNumber")).replaceAll("[\\s-]", "").toUpperCase();
        if (!reg.matches("[A-ZÅÄÖ0-9]{2,7}")) throw ApiError.invalid("regNumber", "Registreringsnumret är inte giltigt.");
        for (Vehicle v : r.user.vehicles) {
            if (!v.deleted && v.regNumber.equals(reg)) throw new ApiError(400, "PB302_1003", "Fordonet finns redan", reg + " är redan tillagt.");
        }
        Vehicle v = new Vehicle(s.nextId(), reg, r.str("name"), (int) r.num("iconId"), r.str("hexColor"));
        r.user.vehicles.add(v);
        return v.json();
    }

    private Object deleteVehicle(Req r) {
        Vehicle v = vehicle(r.user, r.intParam("id"));
        if (v == null || v.deleted) throw Server.notFound("PB302_1002", "Fordonet");
        v.deleted = true;
        return null;
    }
}
