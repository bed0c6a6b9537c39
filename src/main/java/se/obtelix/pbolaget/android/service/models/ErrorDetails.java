/*
 * One entry of ParkingServiceError.errorDetails: a code and a message.
 */
package se.obtelix.pbolaget.android.service.models;

public class ErrorDetails {
    public String errorCode;
    public String message;
}
