package forms;

import validation.Validator;

/** A form ValidationModule provides; it keeps the Validator it is given. */
public class SignInForm {
    private final Validator validator;

    public SignInForm(Validator validator) {
        this.validator = validator;
    }
}
