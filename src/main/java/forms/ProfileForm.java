package forms;

import validation.Validator;

/** A form ValidationModule provides; it keeps the Validator it is given. */
public class ProfileForm {
    private final Validator validator;

    public ProfileForm(Validator validator) {
        this.validator = validator;
    }
}
