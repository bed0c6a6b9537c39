/*
 * Per-field validation errors: one list each for phoneNumber and email.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public class ModelState {
    public List<ModelStateError> phoneNumber;
    public List<ModelStateError> email;
}
