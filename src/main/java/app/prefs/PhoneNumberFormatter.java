package app.prefs;

public abstract class PhoneNumberFormatter {
    // Turns a leading single "0" into the "+46" country prefix; "00" prefixes are left alone.
    public static String normalizePhoneNumber(String str) {
        if (!str.startsWith("0") || str.startsWith("00")) {
            return str;
        }
        // For example, "0701234567" becomes "+46701234567". A null argument throws at startsWith.
        return str.replaceFirst("0", "+46");
    }
}
