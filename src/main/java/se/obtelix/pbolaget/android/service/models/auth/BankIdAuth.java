/*
 * Request holding only the end user's IP address, fixed at construction.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class BankIdAuth {
    public final String endUserIp;

    public BankIdAuth(String endUserIp) {
        this.endUserIp = endUserIp;
    }
}
