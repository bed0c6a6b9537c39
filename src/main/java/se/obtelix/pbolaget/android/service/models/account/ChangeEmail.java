/*
 * New email and its repeated confirmation; the no-argument constructor leaves both null so the
 * fields can be assigned one by one.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class ChangeEmail {

    public ChangeEmail(){}

    public ChangeEmail(String newEmail, String confirmedNewEmail){
        this.newEmail = newEmail;
        this.confirmedNewEmail = confirmedNewEmail;
    }
    public String newEmail;

    public String confirmedNewEmail;
}
