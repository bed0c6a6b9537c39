package app.validation;

import android.util.Patterns;

/**
 * Checks the sign-up and log-in form fields: e-mail address, password rules and phone number;
 * and the add-vehicle form's plate and name.
 */
public class Validator {

    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public ValidationState validatePassword(String password) {
        String p = password == null ? "" : password;
        return new ValidationState(p.length() >= 8, p.matches(".*\\d.*"), p.matches(".*\\p{L}.*"));
    }

    /** The new password of the change-password form, against the same rules. */
    public ValidationState checkPhone(String password) {
        return validatePassword(password);
    }

    /** The sign-up forms' e-mail field. */
    public boolean isValid(String email) {
        return isValidEmail(email);
    }

    /** A phone number: 7 to 15 digits, an optional leading plus, spaces and dashes allowed. */
    public boolean validate(String phoneNumber) {
        return phoneNumber != null && phoneNumber.replaceAll("[\\s-]", "").matches("\\+?\\d{7,15}");
    }

    /** A plate that is not checked as domestic: 2 to 15 characters (the form's plateLengthError). */
    public boolean isValidPlate(String plate) {
        return plate != null && plate.trim().length() >= 2 && plate.trim().length() <= 15;
    }

    /** The vehicle's optional name: at most 10 characters (the form's ownerLengthError). */
    public boolean isValidName(String name) {
        return name == null || name.trim().length() <= 10;
    }
}
