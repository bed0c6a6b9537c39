package forms;

import validation.Validator;

/** A form ValidationModule provides; it keeps the Validator it is given. */
public class PasswordForm {
    private final Validator validator;

    public PasswordForm(Validator validator) {
        this.validator = validator;
    }
}
