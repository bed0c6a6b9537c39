/*
 * Immutable registration data: email and password are each given twice for confirmation, plus a
 * phone number. The constructor takes the five Strings in field order, so swapping two arguments
 * still compiles.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class Signup {
    public final String email;

    public final String confirmedEmail;

    public final String phoneNumber;

    public final String password;

    public final String confirmedPassword;

    public Signup(String email, String confirmedEmail, String phoneNumber, String password, String confirmedPassword) {
        this.email = email;
        this.confirmedEmail = confirmedEmail;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.confirmedPassword = confirmedPassword;
    }
}
