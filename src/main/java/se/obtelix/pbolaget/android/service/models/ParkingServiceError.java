/*
 * Mutable error body: id, code, message, optional detail entries and per-field validation errors.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

@SuppressWarnings("unused")
public class ParkingServiceError {
    /**
     * Code strings to compare against errorCode with equals.
     */
    public static final String MODEL_STATE_ERROR = "PB100_1000";
    public static final String BUSINESS_RULE_ERROR = "PB100_1001";

    public String errorId;
    public String errorCode;
    public String message;
    public List<ErrorDetails> errorDetails;
    public ModelState modelState;
}
