/*
 * One validation error: a code and a message.
 */
package se.obtelix.pbolaget.android.service.models;

public class ModelStateError {
    public String errorCode;
    public String message;
}
