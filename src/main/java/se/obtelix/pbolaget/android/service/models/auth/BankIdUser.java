/*
 * User identified by an order, given only as a personal number.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class BankIdUser {
    public String personalNumber;
}
