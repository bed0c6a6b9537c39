package forms;

import validation.Validator;

/** A form ValidationModule provides; it keeps the Validator it is given. */
public class ContactForm {
    private final Validator validator;

    public ContactForm(Validator validator) {
        this.validator = validator;
    }
}
