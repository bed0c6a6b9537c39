package forms;

import validation.Validator;

/** A form ValidationModule provides; it keeps the Validator it is given. */
public class SignUpForm {
    private final Validator validator;

    public SignUpForm(Validator validator) {
        this.validator = validator;
    }
}
