package app.validation;

import android.util.Patterns;

/**
 * Checks the sign-up and log-in form fields: e-mail address, password rules and Swedish personal
 * number (10 or 12 digits, optional dash, the last digit a Luhn check digit).
 */
public class Validator {

    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public ValidationState validatePassword(String password) {
        String p = password == null ? "" : password;
        return new ValidationState(p.length() >= 6, p.matches(".*\\d.*"), p.matches(".*\\p{L}.*"));
    }

    /** A personal number: YYMMDD-NNNC or YYYYMMDDNNNC. */
    public boolean isValid(String personalNumber) {
        if (personalNumber == null) return false;
        String digits = personalNumber.trim().replace("-", "");
        if (!digits.matches("\\d{10}|\\d{12}")) return false;
        if (digits.length() == 12) digits = digits.substring(2);
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            int d = (digits.charAt(i) - '0') * (i % 2 == 0 ? 2 : 1);
            sum += d > 9 ? d - 9 : d;
        }
        return sum % 10 == 0;
    }
}
