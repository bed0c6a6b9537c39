/*
 * Completion data of an order, holding only the identified user.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class BankIdCompletionData {
    public BankIdUser user;
}
