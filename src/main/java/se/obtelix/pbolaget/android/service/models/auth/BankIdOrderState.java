/*
 * State of an order: status, a hint code and message, and completionData carrying the user.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class BankIdOrderState {
    public String orderRef;
    public String status;
    public String hintCode;
    public String hintMessage;
    public BankIdCompletionData completionData;
}
